/*
 * Runnable that reports a failed interstitial load, with its message, to
 * mOnInitInterstitialListener.
 */
package com.ironsource.sdk.controller;

class IronSourceWebView$JSInterface$15
  implements Runnable
{
  final IronSourceWebView$JSInterface jsInterface;
  final String message;

  IronSourceWebView$JSInterface$15(IronSourceWebView$JSInterface jsInterface, String message)
  {
    this.jsInterface = jsInterface;
    this.message = message;
  }
  
  public void run()
  {
    // A null message becomes the fixed apology text, so onInterstitialLoadFailed never receives
    // null from here.
    String str = this.message;
    if (str == null) {
      str = "We're sorry, some error occurred. we will investigate it";
    }
    this.jsInterface.this$0.mOnInitInterstitialListener.onInterstitialLoadFailed(str);
  }
}
