package com.calmedor.videodownloader.logger;

import i.r.c.k_2;

/**
 * Drops everything it receives. Only the argument calls at the top of each method run.
 */
public final class NoOpLogger implements Logger {
    @Override
    public void logMessage(String tag, String message) {
        k_2.e(tag, "tag");
        k_2.e(message, "message");
    }

    @Override
    public void logError(String tag, String message, Throwable throwable) {
        k_2.e(tag, "tag");
        k_2.e(message, "message");
        k_2.e(throwable, "throwable");
    }
}
