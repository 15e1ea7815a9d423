package com.ironsource.sdk.controller;

class IronSourceWebView$JSInterface$19
  implements Runnable
{
  final IronSourceWebView$JSInterface jsInterface;
  final String message;

  IronSourceWebView$JSInterface$19(IronSourceWebView$JSInterface paramJSInterface, String paramString)
  {
    this.jsInterface = paramJSInterface;
    this.message = paramString;
  }
  
  public void run()
  {
    String str = this.message;
    // A null message becomes the fixed fallback text before the credits-failure callback fires.
    if (str == null) {
      str = "We're sorry, some error occurred. we will investigate it";
    }
    this.jsInterface.this$0.mOnOfferWallListener.onGetOWCreditsFailed(str);
  }
}
