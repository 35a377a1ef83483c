// Stand-in for Twitter Kit's com.twitter.sdk.android.core.models.MediaEntity (not served).
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

public class MediaEntity {
    @SerializedName("type")
    public String type;
    @SerializedName("video_info")
    public VideoInfo videoInfo;
}
