/*
 * Runnable that forwards an interstitial click to mOnInitInterstitialListener on
 * jsInterface.this$0.
 */
package com.ironsource.sdk.controller;

class IronSourceWebView$JSInterface$9
  implements Runnable
{
  final IronSourceWebView$JSInterface jsInterface;

  IronSourceWebView$JSInterface$9(IronSourceWebView$JSInterface jsInterface)
  {
    this.jsInterface = jsInterface;
  }
  
  public void run()
  {
    this.jsInterface.this$0.mOnInitInterstitialListener.onInterstitialClick();
  }
}
