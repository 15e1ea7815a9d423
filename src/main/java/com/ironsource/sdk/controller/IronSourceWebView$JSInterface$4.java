/*
 * Runnable that logs and reports a rewarded-video show failure for one demand source to
 * mOnRewardedVideoListener.
 */
package com.ironsource.sdk.controller;

import android.util.Log;

class IronSourceWebView$JSInterface$4
  implements Runnable
{
  final IronSourceWebView$JSInterface jsInterface;
  final String message;
  final String demandSourceName;

  IronSourceWebView$JSInterface$4(IronSourceWebView$JSInterface jsInterface, String message, String demandSourceName)
  {
    this.jsInterface = jsInterface;
    this.message = message;
    this.demandSourceName = demandSourceName;
  }
  
  public void run()
  {
    // The listener receives the fixed apology text when message is null, while the log line below
    // is built from the message field itself, so it can show null.
    String str = this.message;
    if (str == null) {
      str = "We're sorry, some error occurred. we will investigate it";
    }
    Log.d(this.jsInterface.this$0.TAG, "onRVShowFail(message:" + this.message + ")");
    this.jsInterface.this$0.mOnRewardedVideoListener.onRVShowFail(str, this.demandSourceName);
  }
}
