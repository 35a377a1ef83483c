/*
 * Wraps a Kotlin no-argument function as a Runnable and discards whatever the function returns.
 */
package com.calmedor.videodownloader.browser.activity;

import kotlin.jvm.functions.Function0;

final class InvokeRunnable implements Runnable {
    private final Function0 function;

    InvokeRunnable(Function0 function) {
        this.function = function;
    }

    @Override
    public final void run() {
        function.invoke();
    }
}
