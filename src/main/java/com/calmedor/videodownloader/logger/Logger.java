/*
 * Defines a logging contract: tagged messages, and tagged errors that carry a throwable.
 */
package com.calmedor.videodownloader.logger;

public interface Logger {
    void logMessage(String tag, String message);
    void logError(String tag, String message, Throwable throwable);
}
