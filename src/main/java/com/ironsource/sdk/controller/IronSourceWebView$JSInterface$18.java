/*
 * Runnable that reports a failed generic function call to mOnGenericFunctionListener.
 */
package com.ironsource.sdk.controller;

class IronSourceWebView$JSInterface$18
  implements Runnable
{
  final IronSourceWebView$JSInterface jsInterface;
  final String message;

  IronSourceWebView$JSInterface$18(IronSourceWebView$JSInterface jsInterface, String message)
  {
    this.jsInterface = jsInterface;
    this.message = message;
  }
  
  public void run()
  {
    // The message is passed through unchanged, with no fallback text, so a null message reaches
    // onGFFail as null.
    this.jsInterface.this$0.mOnGenericFunctionListener.onGFFail(this.message);
  }
}
