/*
 * Runnable that tells mOnInitInterstitialListener the interstitial opened and then that its show
 * succeeded, always in that order and without arguments.
 */
package com.ironsource.sdk.controller;

class IronSourceWebView$JSInterface$11
  implements Runnable
{
  final IronSourceWebView$JSInterface jsInterface;

  IronSourceWebView$JSInterface$11(IronSourceWebView$JSInterface jsInterface)
  {
    this.jsInterface = jsInterface;
  }
  
  public void run()
  {
    this.jsInterface.this$0.mOnInitInterstitialListener.onInterstitialOpen();
    this.jsInterface.this$0.mOnInitInterstitialListener.onInterstitialShowSuccess();
  }
}
