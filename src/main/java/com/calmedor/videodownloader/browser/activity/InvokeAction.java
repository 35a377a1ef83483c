/*
 * Adapts a Kotlin no-argument function to an RxJava Action; run calls the function and discards
 * its return value.
 */
package com.calmedor.videodownloader.browser.activity;

import io.reactivex.functions.Action;

import kotlin.jvm.functions.Function0;

public final class InvokeAction implements Action {
    private final Function0 function;

    public InvokeAction(Function0 function) {
        this.function = function;
    }

    @Override
    public final void run() {
        function.invoke();
    }
}
