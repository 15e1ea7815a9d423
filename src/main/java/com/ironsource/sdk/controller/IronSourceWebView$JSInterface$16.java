package com.ironsource.sdk.controller;

class IronSourceWebView$JSInterface$16
  implements Runnable
{
  final IronSourceWebView$JSInterface jsInterface;
  final String message;

  IronSourceWebView$JSInterface$16(IronSourceWebView$JSInterface paramJSInterface, String paramString)
  {
    this.jsInterface = paramJSInterface;
    this.message = paramString;
  }
  
  public void run()
  {
    String str = this.message;
    // A null message becomes a fixed text, so onInterstitialShowFailed never receives null.
    if (str == null) {
      str = "We're sorry, some error occurred. we will investigate it";
    }
    this.jsInterface.this$0.mOnInitInterstitialListener.onInterstitialShowFailed(str);
  }
}
