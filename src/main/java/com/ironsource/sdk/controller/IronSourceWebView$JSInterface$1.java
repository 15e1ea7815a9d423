package com.ironsource.sdk.controller;

import android.util.Log;

import com.ironsource.sdk.data.AdUnitsReady;
import com.ironsource.sdk.data.SSAEnums;

/**
 * Reports the rewarded-video init outcome for one demand source, based on how many ad units are
 * ready.
 */
class IronSourceWebView$JSInterface$1
  implements Runnable
{
  final IronSourceWebView$JSInterface jsInterface;
  final AdUnitsReady adUnitsReady;
  final String product;
  final String demandSourceName;

  IronSourceWebView$JSInterface$1(IronSourceWebView$JSInterface paramJSInterface, AdUnitsReady paramAdUnitsReady, String paramString1, String paramString2)
  {
    this.jsInterface = paramJSInterface;
    this.adUnitsReady = paramAdUnitsReady;
    this.product = paramString1;
    this.demandSourceName = paramString2;
  }
  
  public void run()
  {
    boolean bool = false;
    // getNumOfAdUnits must hold a decimal integer string, or parseInt throws and no listener is
    // called. A count of zero or below means no offers.
    int i = Integer.parseInt(this.adUnitsReady.getNumOfAdUnits());
    if (i > 0) {
      bool = true;
    }
    // Only rewarded video is handled here. Any other product is ignored.
    if (this.product.equalsIgnoreCase(SSAEnums.ProductType.RewardedVideo.toString())) {
      if (bool)
      {
        Log.d(this.jsInterface.this$0.TAG, "onRVInitSuccess()");
        this.jsInterface.this$0.mOnRewardedVideoListener.onRVInitSuccess(this.adUnitsReady, this.demandSourceName);
      }
      else
      {
        this.jsInterface.this$0.mOnRewardedVideoListener.onRVNoMoreOffers(this.demandSourceName);
      }
    }
  }
}
