/*
 * Wraps a BrowserView as a no-argument Kotlin function, so invoking it runs handleBookmarksChange
 * on that view and returns Unit.
 */
package com.calmedor.videodownloader.dialog;

import com.calmedor.videodownloader.browser.BrowserView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class HandleBookmarksChangeAction extends FunctionReferenceImpl implements Function0 {
  HandleBookmarksChangeAction(BrowserView browserView) {
    // Arity zero, the bound receiver, and the method's name and JVM signature.
    super(0, browserView, BrowserView.class, "handleBookmarksChange", "handleBookmarksChange()V", 0);
  }

  @Override
  public Object invoke() {
    ((BrowserView) this.receiver).handleBookmarksChange();
    return Unit.INSTANCE;
  }
}
