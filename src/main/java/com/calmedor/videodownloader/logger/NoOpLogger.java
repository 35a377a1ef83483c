/*
 * Implements Logger by discarding every call; each method only checks that its arguments are
 * non-null, so passing null still throws even though nothing is logged.
 */
package com.calmedor.videodownloader.logger;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpLogger implements Logger {
    @Override
    public void logMessage(String tag, String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
    }

    @Override
    public void logError(String tag, String message, Throwable throwable) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
    }
}
