/*
 * Wraps a BrowserView as a no-argument Kotlin function, so invoking it runs handleDownloadDeleted
 * on that view and returns Unit.
 */
package com.calmedor.videodownloader.dialog;

import com.calmedor.videodownloader.browser.BrowserView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class HandleDownloadDeletedAction extends FunctionReferenceImpl implements Function0 {
  HandleDownloadDeletedAction(BrowserView browserView) {
    // Arity zero, the bound receiver, and the method's name and JVM signature.
    super(0, browserView, BrowserView.class, "handleDownloadDeleted", "handleDownloadDeleted()V", 0);
  }

  @Override
  public Object invoke() {
    ((BrowserView) this.receiver).handleDownloadDeleted();

    return Unit.INSTANCE;
  }
}
