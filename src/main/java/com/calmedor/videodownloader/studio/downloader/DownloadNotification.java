/*
 * Read-only carrier of a download's tag, target file and description, built through the nested
 * Builder.
 */
package com.calmedor.videodownloader.studio.downloader;

import java.io.File;

public class DownloadNotification {
    private CharSequence description;
    private File file;
    private String tag;

    /**
     * Package-private, so code in other packages goes through Builder; of the arguments, only tag,
     * file and description are stored.
     */
    DownloadNotification(String tag, File file, CharSequence description, CharSequence title, boolean indeterminate, NotificationStyle notificationStyle) {
        this.tag = tag;
        this.file = file;
        this.description = description;
    }

    public File getFile() {
        return file;
    }

    public CharSequence getDescription() {
        return description;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Fluent builder in which each setter returns the builder and any field left unset stays null.
     */
    public static class Builder {
        private CharSequence description;
        private File file;
        private String tag;

        public DownloadNotification build() {
            // Passes a null title, false for indeterminate and a null style alongside the three
            // set fields.
            return new DownloadNotification(tag, file, description, null, false, null);
        }

        public Builder setFile(File file) {
            this.file = file;
            return this;
        }

        public Builder setDescription(CharSequence description) {
            this.description = description;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }
    }
}
