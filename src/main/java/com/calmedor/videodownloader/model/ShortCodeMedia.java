/*
 * Gson binding for the shortcode_media object: a post's display, thumbnail and video URLs, its
 * is_video flag, its display_resources array and, when present, a sidecar of child nodes. Getters
 * expose only the sidecar, videoUrl and isVideo. The same videoUrl and isVideo pair is exposed
 * here and on each child Node reached through getEdgeSidecarToChildren.
 */
package com.calmedor.videodownloader.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ShortCodeMedia {
    @SerializedName("display_url")
    private String displayUrl;
    @SerializedName("thumbnail_src")
    private String srcThumb;
    @SerializedName("edge_sidecar_to_children")
    private EdgeSidecarToChildren edgeSidecarToChildren;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("is_video")
    private boolean isVideo;
    @SerializedName("display_resources")
    private ArrayList<Object> thumbList;

    /**
     * Returns null when the JSON had no edge_sidecar_to_children key, because Gson leaves a
     * missing field unset.
     */
    public final EdgeSidecarToChildren getEdgeSidecarToChildren() {
        return this.edgeSidecarToChildren;
    }

    public final String getVideoUrl() {
        return this.videoUrl;
    }

    public final boolean isVideo() {
        return this.isVideo;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ShortCodeMedia) {
                ShortCodeMedia shortCodeMedia = (ShortCodeMedia) obj;
                return Intrinsics.areEqual(this.displayUrl, shortCodeMedia.displayUrl) && Intrinsics.areEqual(this.thumbList, shortCodeMedia.thumbList) && this.isVideo == shortCodeMedia.isVideo && Intrinsics.areEqual(this.videoUrl, shortCodeMedia.videoUrl) && Intrinsics.areEqual(this.srcThumb, shortCodeMedia.srcThumb) && Intrinsics.areEqual(this.edgeSidecarToChildren, shortCodeMedia.edgeSidecarToChildren);
            }
            return false;
        }
        return true;
    }


    public int hashCode() {
        // Folds displayUrl, thumbList, isVideo, videoUrl, srcThumb and then the sidecar,
        // multiplying by 31 between steps; with every reference null and isVideo true, the steps
        // give 0, 0, 31, 961, 29791, and adding the null sidecar's 0 leaves 29791.
        String displayUrl = this.displayUrl;
        int childrenHash = 0;
        int displayUrlHash = (displayUrl != null ? displayUrl.hashCode() : 0) * 31;
        ArrayList<Object> thumbList = this.thumbList;
        int thumbListHash = (displayUrlHash + (thumbList != null ? thumbList.hashCode() : 0)) * 31;
        int videoFlag = this.isVideo ? 1 : 0;
        int isVideoHash = (thumbListHash + videoFlag) * 31;
        String videoUrl = this.videoUrl;
        int videoUrlHash = (isVideoHash + (videoUrl != null ? videoUrl.hashCode() : 0)) * 31;
        String srcThumb = this.srcThumb;
        int srcThumbHash = (videoUrlHash + (srcThumb != null ? srcThumb.hashCode() : 0)) * 31;
        EdgeSidecarToChildren edgeSidecarToChildren = this.edgeSidecarToChildren;
        if (edgeSidecarToChildren != null) {
            childrenHash = edgeSidecarToChildren.hashCode();
        }
        return srcThumbHash + childrenHash;
    }

    public String toString() {
        return "ShortCodeMedia(displayUrl=" + this.displayUrl + ", thumbList=" + this.thumbList + ", isVideo=" + this.isVideo + ", videoUrl=" + this.videoUrl + ", srcThumb=" + this.srcThumb + ", edgeSidecarToChildren=" + this.edgeSidecarToChildren + ")";
    }

}
