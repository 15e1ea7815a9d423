package com.ironsource.sdk.controller;

import android.text.TextUtils;

import com.ironsource.sdk.data.SSAEnums;
import com.ironsource.sdk.utils.IronSourceSharedPrefHelper;

/**
 * Applies a credit event. Rewarded video is credited at once. Offerwall credits may also store the
 * latest completion time and answer back through value.
 */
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

  IronSourceWebView$JSInterface$2(IronSourceWebView$JSInterface paramJSInterface, String paramString1, int paramInt1, String paramString2, boolean paramBoolean1, int paramInt2, boolean paramBoolean2, String paramString3, String paramString4, String paramString5, String paramString6)
  {
    this.jsInterface = paramJSInterface;
    this.product = paramString1;
    this.credits = paramInt1;
    this.demandSourceName = paramString2;
    this.mMd5Signature = paramBoolean1;
    this.totalCredits = paramInt2;
    this.mTotalCreditsFlag = paramBoolean2;
    this.mlatestCompeltionsTime = paramString3;
    this.appKey = paramString4;
    this.userId = paramString5;
    this.value = paramString6;
  }
  
  public void run()
  {
    if (this.product.equalsIgnoreCase(SSAEnums.ProductType.RewardedVideo.toString())) {
      this.jsInterface.this$0.mOnRewardedVideoListener.onRVAdCredited(this.credits, this.demandSourceName);
    }
    // Continues only for offerwall when mMd5Signature is true, the listener accepts the credit and
    // the completion time is non-empty. onOWAdCredited is called only when the first two hold.
    while ((!this.product.equalsIgnoreCase(SSAEnums.ProductType.OfferWall.toString())) || (!this.mMd5Signature) || (!this.jsInterface.this$0.mOnOfferWallListener.onOWAdCredited(this.credits, this.totalCredits, this.mTotalCreditsFlag)) || (TextUtils.isEmpty(this.mlatestCompeltionsTime))) {
      return;
    }
    // The answer sent for value reports whether the time was stored. On failure it carries an
    // error text.
    boolean bool = IronSourceSharedPrefHelper.getSupersonicPrefHelper().setLatestCompeltionsTime(this.mlatestCompeltionsTime, this.appKey, this.userId);
    if (bool)
    {
      this.jsInterface.this$0.responseBack(this.value, true, null, null);
      return;
    }
    this.jsInterface.this$0.responseBack(this.value, false, "Time Stamp could not be stored", null);
  }
}
