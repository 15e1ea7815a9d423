/*
 * Runnable that reports an offerwall initialization failure to mOnOfferWallListener, logging the
 * message first.
 */
package com.ironsource.sdk.controller;

import android.util.Log;

class IronSourceWebView$JSInterface$13
  implements Runnable
{
  final IronSourceWebView$JSInterface jsInterface;
  final String message;

  IronSourceWebView$JSInterface$13(IronSourceWebView$JSInterface jsInterface, String message)
  {
    this.jsInterface = jsInterface;
    this.message = message;
  }
  
  public void run()
  {
    // A null message is replaced by a fixed apology text, so both the log line and the listener
    // receive a non-null string.
    String str = this.message;
    if (str == null) {
      str = "We're sorry, some error occurred. we will investigate it";
    }
    Log.d(this.jsInterface.this$0.TAG, "onOfferWallInitFail(message:" + str + ")");
    this.jsInterface.this$0.mOnOfferWallListener.onOfferwallInitFail(str);
  }
}
