package com.ironsource.sdk.controller;

class IronSourceWebView$JSInterface$5
  implements Runnable
{
  final IronSourceWebView$JSInterface jsInterface;
  final String placementId;

  IronSourceWebView$JSInterface$5(IronSourceWebView$JSInterface paramJSInterface, String paramString)
  {
    this.jsInterface = paramJSInterface;
    this.placementId = paramString;
  }
  
  public void run()
  {
    // The placement id is forwarded unchanged. This runnable makes no null check.
    this.jsInterface.this$0.mOnOfferWallListener.onOWShowSuccess(this.placementId);
  }
}
