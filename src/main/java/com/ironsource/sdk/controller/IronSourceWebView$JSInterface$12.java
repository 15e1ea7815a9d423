/*
 * Runnable that logs under the TAG of jsInterface.this$0 and then reports offerwall initialization
 * success to mOnOfferWallListener.
 */
package com.ironsource.sdk.controller;

import android.util.Log;

class IronSourceWebView$JSInterface$12
  implements Runnable
{
  final IronSourceWebView$JSInterface jsInterface;

  IronSourceWebView$JSInterface$12(IronSourceWebView$JSInterface jsInterface)
  {
    this.jsInterface = jsInterface;
  }
  
  public void run()
  {
    Log.d(this.jsInterface.this$0.TAG, "onOfferWallInitSuccess()");
    this.jsInterface.this$0.mOnOfferWallListener.onOfferwallInitSuccess();
  }
}
