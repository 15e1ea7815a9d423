/*
 * Runnable that signals success of a generic function call to mOnGenericFunctionListener on
 * jsInterface.this$0.
 */
package com.ironsource.sdk.controller;

class IronSourceWebView$JSInterface$17
  implements Runnable
{
  final IronSourceWebView$JSInterface jsInterface;

  IronSourceWebView$JSInterface$17(IronSourceWebView$JSInterface jsInterface)
  {
    this.jsInterface = jsInterface;
  }
  
  public void run()
  {
    this.jsInterface.this$0.mOnGenericFunctionListener.onGFSuccess();
  }
}
