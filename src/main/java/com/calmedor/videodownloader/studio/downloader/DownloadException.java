/*
 * Checked exception for download failures that carries an integer error code alongside the usual
 * message and cause.
 */
package com.calmedor.videodownloader.studio.downloader;

public class DownloadException extends Exception {
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public DownloadException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    /**
     * Leaves errorCode at 0 and the message and cause null.
     */
    public DownloadException() {
    }

    public DownloadException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public DownloadException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }
}
