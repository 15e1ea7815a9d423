/*
 * Runnable that reports a failed offerwall credits request to mOnOfferWallListener.
 */
package com.ironsource.sdk.controller;

class IronSourceWebView$JSInterface$19
  implements Runnable
{
  final IronSourceWebView$JSInterface jsInterface;
  final String message;

  IronSourceWebView$JSInterface$19(IronSourceWebView$JSInterface jsInterface, String message)
  {
    this.jsInterface = jsInterface;
    this.message = message;
  }
  
  public void run()
  {
    // A null message becomes the fixed apology text, so onGetOWCreditsFailed never receives null
    // from here.
    String str = this.message;
    if (str == null) {
      str = "We're sorry, some error occurred. we will investigate it";
    }
    this.jsInterface.this$0.mOnOfferWallListener.onGetOWCreditsFailed(str);
  }
}
