/*
 * Runnable that reports a failed interstitial show, with its message, to
 * mOnInitInterstitialListener.
 */
package com.ironsource.sdk.controller;

class IronSourceWebView$JSInterface$16
  implements Runnable
{
  final IronSourceWebView$JSInterface jsInterface;
  final String message;

  IronSourceWebView$JSInterface$16(IronSourceWebView$JSInterface jsInterface, String message)
  {
    this.jsInterface = jsInterface;
    this.message = message;
  }
  
  public void run()
  {
    // A null message becomes the fixed apology text, so onInterstitialShowFailed never receives
    // null from here.
    String str = this.message;
    if (str == null) {
      str = "We're sorry, some error occurred. we will investigate it";
    }
    this.jsInterface.this$0.mOnInitInterstitialListener.onInterstitialShowFailed(str);
  }
}
