/*
 * Runnable that reports a successful interstitial load to mOnInitInterstitialListener on
 * jsInterface.this$0.
 */
package com.ironsource.sdk.controller;

class IronSourceWebView$JSInterface$14
  implements Runnable
{
  final IronSourceWebView$JSInterface jsInterface;

  IronSourceWebView$JSInterface$14(IronSourceWebView$JSInterface jsInterface)
  {
    this.jsInterface = jsInterface;
  }
  
  public void run()
  {
    this.jsInterface.this$0.mOnInitInterstitialListener.onInterstitialLoadSuccess();
  }
}
