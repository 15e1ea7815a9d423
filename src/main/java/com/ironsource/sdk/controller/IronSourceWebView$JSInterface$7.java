/*
 * Runnable that logs under the TAG of jsInterface.this$0 and then reports interstitial
 * initialization success to mOnInitInterstitialListener.
 */
package com.ironsource.sdk.controller;

import android.util.Log;

class IronSourceWebView$JSInterface$7
  implements Runnable
{
  final IronSourceWebView$JSInterface jsInterface;

  IronSourceWebView$JSInterface$7(IronSourceWebView$JSInterface jsInterface)
  {
    this.jsInterface = jsInterface;
  }
  
  public void run()
  {
    Log.d(this.jsInterface.this$0.TAG, "onInterstitialInitSuccess()");
    this.jsInterface.this$0.mOnInitInterstitialListener.onInterstitialInitSuccess();
  }
}
