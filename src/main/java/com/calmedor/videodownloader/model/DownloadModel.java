/*
 * Holds one downloadable item: a required url, plus title, quality and size text and a numeric
 * length. Only size and length can change after construction. equals and hashCode cover all five
 * fields, so an instance used as a hash key or set member gets a different hash once size or
 * length is set.
 */
package com.calmedor.videodownloader.model;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadModel {

    private long length;
    private String quality;
    private String size;
    private String title;
    private String url;

    public final long getLength() {
        return this.length;
    }

    public final String getQuality() {
        return this.quality;
    }

    public final String getSize() {
        return this.size;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    public DownloadModel(String url, String title, String quality, String size, long length) {
        // Only url is null-checked; title, quality and size may be null, and equals, hashCode and
        // toString all accept that.
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
        this.title = title;
        this.quality = quality;
        this.size = size;
        this.length = length;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DownloadModel) {
                DownloadModel downloadModel = (DownloadModel) obj;
                return Intrinsics.areEqual(this.url, downloadModel.url) && Intrinsics.areEqual(this.title, downloadModel.title) && Intrinsics.areEqual(this.quality, downloadModel.quality) && Intrinsics.areEqual(this.size, downloadModel.size) && this.length == downloadModel.length;
            }
            return false;
        }
        return true;
    }

    public final void setLength(long length) {
        this.length = length;
    }

    public final void setSize(String size) {
        this.size = size;
    }

    public int hashCode() {
        // Folds the fields in the order url, title, quality, size, length, multiplying by 31
        // between steps; with every string null and length 5, each step stays 0 and the result is
        // Long.hashCode(5) = 5.
        String url = this.url;
        int sizeHash = 0;
        int urlHash = (url != null ? url.hashCode() : 0) * 31;
        String title = this.title;
        int titleHash = (urlHash + (title != null ? title.hashCode() : 0)) * 31;
        String quality = this.quality;
        int qualityHash = (titleHash + (quality != null ? quality.hashCode() : 0)) * 31;
        String size = this.size;
        if (size != null) {
            sizeHash = size.hashCode();
        }
        return ((qualityHash + sizeHash) * 31) + Long.hashCode(this.length);
    }

    public String toString() {
        return "DownloadModel(url=" + this.url + ", title=" + this.title + ", quality=" + this.quality + ", size=" + this.size + ", length=" + this.length + ")";
    }
}
