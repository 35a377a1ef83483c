// Stand-in for Twitter Kit's com.twitter.sdk.android.core.models.TweetEntities (not served).
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TweetEntities {
    @SerializedName("media")
    public List<MediaEntity> media = new ArrayList<>();
}
