/*
 * Runnable that reports an interstitial initialization failure to mOnInitInterstitialListener,
 * logging the message first.
 */
package com.ironsource.sdk.controller;

import android.util.Log;

class IronSourceWebView$JSInterface$8
  implements Runnable
{
  final IronSourceWebView$JSInterface jsInterface;
  final String message;

  IronSourceWebView$JSInterface$8(IronSourceWebView$JSInterface jsInterface, String message)
  {
    this.jsInterface = jsInterface;
    this.message = message;
  }
  
  public void run()
  {
    // A null message is replaced by the fixed apology text before logging, so the log line and the
    // listener get the same non-null string.
    String str = this.message;
    if (str == null) {
      str = "We're sorry, some error occurred. we will investigate it";
    }
    Log.d(this.jsInterface.this$0.TAG, "onInterstitialInitFail(message:" + str + ")");
    this.jsInterface.this$0.mOnInitInterstitialListener.onInterstitialInitFailed(str);
  }
}
