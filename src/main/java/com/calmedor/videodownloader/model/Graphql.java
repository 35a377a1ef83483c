/*
 * Gson binding for the object under the JSON key graphql, holding its shortcode_media entry as a
 * ShortCodeMedia. equals compares only that child, and hashCode returns its hash or 0 when the key
 * was absent, so two empty wrappers are equal.
 */
package com.calmedor.videodownloader.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Graphql {
    @SerializedName("shortcode_media")
    private ShortCodeMedia shortCodeMedia;

    public final ShortCodeMedia getShortCodeMedia() {
        return this.shortCodeMedia;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Graphql) {
                return Intrinsics.areEqual(this.shortCodeMedia, ((Graphql) obj).shortCodeMedia);
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        ShortCodeMedia shortCodeMedia = this.shortCodeMedia;
        if (shortCodeMedia != null) {
            return shortCodeMedia.hashCode();
        }
        return 0;
    }

    public String toString() {
        return "Graphql(shortCodeMedia=" + this.shortCodeMedia + ")";
    }

}
