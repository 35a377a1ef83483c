/*
 * Gson binding for one child media entry: display and video URLs, the is_video flag and the
 * display_resources array kept as untyped objects. Only videoUrl and isVideo have getters; the
 * other fields are read only by equals, hashCode and toString. Gson fills the fields reflectively,
 * so there is no constructor or setter.
 */
package com.calmedor.videodownloader.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class Node {
    @SerializedName("display_url")
    private String displayUrl;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("is_video")
    private boolean isVideo;
    @SerializedName("display_resources")
    private ArrayList<Object> thumbList;

    public final String getVideoUrl() {
        return this.videoUrl;
    }

    public final boolean isVideo() {
        return this.isVideo;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Node) {
                Node node = (Node) obj;
                return Intrinsics.areEqual(this.displayUrl, node.displayUrl) && Intrinsics.areEqual(this.thumbList, node.thumbList) && this.isVideo == node.isVideo && Intrinsics.areEqual(this.videoUrl, node.videoUrl);
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines displayUrl, thumbList, isVideo and videoUrl in that order, counting isVideo as
        // 1 or 0; with all references null and isVideo true, the steps give 0, 0, (0 + 1) * 31 =
        // 31, then 31 + 0 = 31.
        String displayUrl = this.displayUrl;
        int videoUrlHash = 0;
        int displayUrlHash = (displayUrl != null ? displayUrl.hashCode() : 0) * 31;
        ArrayList<Object> thumbList = this.thumbList;
        int thumbListHash = (displayUrlHash + (thumbList != null ? thumbList.hashCode() : 0)) * 31;
        int videoFlag = this.isVideo ? 1 : 0;
        int isVideoHash = (thumbListHash + videoFlag) * 31;
        String videoUrl = this.videoUrl;
        if (videoUrl != null) {
            videoUrlHash = videoUrl.hashCode();
        }
        return isVideoHash + videoUrlHash;
    }

    public String toString() {
        return "Node(displayUrl=" + this.displayUrl + ", thumbList=" + this.thumbList + ", isVideo=" + this.isVideo + ", videoUrl=" + this.videoUrl + ")";
    }

}
