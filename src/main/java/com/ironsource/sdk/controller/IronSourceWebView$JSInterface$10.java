/*
 * Runnable that forwards a rewarded-video ad click for one demand source to
 * mOnRewardedVideoListener on jsInterface.this$0, doing nothing else.
 */
package com.ironsource.sdk.controller;

class IronSourceWebView$JSInterface$10
  implements Runnable
{
  final IronSourceWebView$JSInterface jsInterface;
  final String demandSourceName;

  IronSourceWebView$JSInterface$10(IronSourceWebView$JSInterface jsInterface, String demandSourceName)
  {
    this.jsInterface = jsInterface;
    this.demandSourceName = demandSourceName;
  }
  
  public void run()
  {
    this.jsInterface.this$0.mOnRewardedVideoListener.onRVAdClicked(this.demandSourceName);
  }
}
