/*
 * Wraps a BrowserView as a no-argument Kotlin function, so invoking it runs handleHistoryChange on
 * that view and returns Unit.
 */
package com.calmedor.videodownloader.dialog;

import com.calmedor.videodownloader.browser.BrowserView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class HandleHistoryChangeAction extends FunctionReferenceImpl implements Function0 {
  HandleHistoryChangeAction(BrowserView browserView) {
    // Arity zero, the bound receiver, and the method's name and JVM signature.
    super(0, browserView, BrowserView.class, "handleHistoryChange", "handleHistoryChange()V", 0);
  }

  @Override
  public Object invoke() {
    ((BrowserView) this.receiver).handleHistoryChange();

    return Unit.INSTANCE;
  }
}
