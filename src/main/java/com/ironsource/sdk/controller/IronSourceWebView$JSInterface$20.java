/*
 * Runnable that routes an ad-closed event to the listener of the product named in the string,
 * compared case-insensitively against the RewardedVideo, Interstitial and OfferWall names.
 */
package com.ironsource.sdk.controller;

import com.ironsource.sdk.data.SSAEnums;

class IronSourceWebView$JSInterface$20
  implements Runnable
{
  final IronSourceWebView$JSInterface jsInterface;
  final String product;
  final String demandSourceName;

  IronSourceWebView$JSInterface$20(IronSourceWebView$JSInterface jsInterface, String product, String demandSourceName)
  {
    this.jsInterface = jsInterface;
    this.product = product;
    this.demandSourceName = demandSourceName;
  }
  
  public void run()
  {
    // At most one listener is called because each branch returns; a product matching none of the
    // three is ignored, and only the rewarded-video callback receives demandSourceName.
    if (this.product.equalsIgnoreCase(SSAEnums.ProductType.RewardedVideo.toString()))
    {
      this.jsInterface.this$0.mOnRewardedVideoListener.onRVAdClosed(this.demandSourceName);
      return;
    }
    if (this.product.equalsIgnoreCase(SSAEnums.ProductType.Interstitial.toString()))
    {
      this.jsInterface.this$0.mOnInitInterstitialListener.onInterstitialClose();
      return;
    }
    if (this.product.equalsIgnoreCase(SSAEnums.ProductType.OfferWall.toString()))
    {
      this.jsInterface.this$0.mOnOfferWallListener.onOWAdClosed();
      return;
    }
  }
}
