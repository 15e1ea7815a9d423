/*
 * Runnable that delivers a credit event to the listener of its product and, for offerwall credits,
 * stores the latest completion time and answers the web side through responseBack. Rewarded-video
 * credits go straight to mOnRewardedVideoListener. Offerwall credits pass a chain of checks first,
 * and only when every check passes is the timestamp saved in shared preferences under appKey and
 * userId.
 */
package com.ironsource.sdk.controller;

import android.text.TextUtils;

import com.ironsource.sdk.data.SSAEnums;
import com.ironsource.sdk.utils.IronSourceSharedPrefHelper;

class IronSourceWebView$JSInterface$2
  implements Runnable
{
  final IronSourceWebView$JSInterface jsInterface;
  final String product;
  final int credits;
  final String demandSourceName;
  final boolean mMd5Signature;
  final int totalCredits;
  final boolean mTotalCreditsFlag;
  final String mlatestCompeltionsTime;
  final String appKey;
  final String userId;
  final String value;

  IronSourceWebView$JSInterface$2(IronSourceWebView$JSInterface jsInterface, String product, int credits, String demandSourceName, boolean mMd5Signature, int totalCredits, boolean mTotalCreditsFlag, String mlatestCompeltionsTime, String appKey, String userId, String value)
  {
    this.jsInterface = jsInterface;
    this.product = product;
    this.credits = credits;
    this.demandSourceName = demandSourceName;
    this.mMd5Signature = mMd5Signature;
    this.totalCredits = totalCredits;
    this.mTotalCreditsFlag = mTotalCreditsFlag;
    this.mlatestCompeltionsTime = mlatestCompeltionsTime;
    this.appKey = appKey;
    this.userId = userId;
    this.value = value;
  }
  
  public void run()
  {
    // This branch does not return, so the offerwall check below still runs; a RewardedVideo
    // product simply fails the first condition there and returns.
    if (this.product.equalsIgnoreCase(SSAEnums.ProductType.RewardedVideo.toString())) {
      this.jsInterface.this$0.mOnRewardedVideoListener.onRVAdCredited(this.credits, this.demandSourceName);
    }
    // Short-circuit order matters: onOWAdCredited is invoked only for an OfferWall product with
    // mMd5Signature true, and its boolean result decides whether the timestamp step runs. A null
    // or empty completion time also ends here, with no responseBack sent.
    if ((!this.product.equalsIgnoreCase(SSAEnums.ProductType.OfferWall.toString())) || (!this.mMd5Signature) || (!this.jsInterface.this$0.mOnOfferWallListener.onOWAdCredited(this.credits, this.totalCredits, this.mTotalCreditsFlag)) || (TextUtils.isEmpty(this.mlatestCompeltionsTime))) {
      return;
    }
    // The result of storing the timestamp picks which answer is sent back for the same value.
    boolean stored = IronSourceSharedPrefHelper.getSupersonicPrefHelper().setLatestCompeltionsTime(this.mlatestCompeltionsTime, this.appKey, this.userId);
    if (stored)
    {
      this.jsInterface.this$0.responseBack(this.value, true, null, null);
      return;
    }
    // A failed store answers with false and a fixed error text instead of the success reply.
    this.jsInterface.this$0.responseBack(this.value, false, "Time Stamp could not be stored", null);
  }
}
