/*
 * Runnable that reports a successful offerwall show for the given placement id to
 * mOnOfferWallListener on jsInterface.this$0.
 */
package com.ironsource.sdk.controller;

class IronSourceWebView$JSInterface$5
  implements Runnable
{
  final IronSourceWebView$JSInterface jsInterface;
  final String placementId;

  IronSourceWebView$JSInterface$5(IronSourceWebView$JSInterface jsInterface, String placementId)
  {
    this.jsInterface = jsInterface;
    this.placementId = placementId;
  }
  
  public void run()
  {
    this.jsInterface.this$0.mOnOfferWallListener.onOWShowSuccess(this.placementId);
  }
}
