/*
 * Runnable that reports a rewarded-video init result for one demand source to
 * mOnRewardedVideoListener on jsInterface.this$0, choosing success or no-more-offers from the
 * count of ad units.
 */
package com.ironsource.sdk.controller;

import android.util.Log;

import com.ironsource.sdk.data.AdUnitsReady;
import com.ironsource.sdk.data.SSAEnums;

class IronSourceWebView$JSInterface$1
  implements Runnable
{
  final IronSourceWebView$JSInterface jsInterface;
  final AdUnitsReady adUnitsReady;
  final String product;
  final String demandSourceName;

  IronSourceWebView$JSInterface$1(IronSourceWebView$JSInterface jsInterface, AdUnitsReady adUnitsReady, String product, String demandSourceName)
  {
    this.jsInterface = jsInterface;
    this.adUnitsReady = adUnitsReady;
    this.product = product;
    this.demandSourceName = demandSourceName;
  }
  
  public void run()
  {
    boolean hasAdUnits = false;
    // getNumOfAdUnits yields a string, so it is parsed here; a non-numeric value makes parseInt
    // throw NumberFormatException before any listener is called. For example "3" leads to
    // onRVInitSuccess and "0" to onRVNoMoreOffers.
    int numOfAdUnits = Integer.parseInt(this.adUnitsReady.getNumOfAdUnits());
    if (numOfAdUnits > 0) {
      hasAdUnits = true;
    }
    // Products other than RewardedVideo, compared case-insensitively, produce no callback at all.
    if (this.product.equalsIgnoreCase(SSAEnums.ProductType.RewardedVideo.toString())) {
      if (hasAdUnits)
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
