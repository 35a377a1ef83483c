// Stand-in for Twitter Kit's com.twitter.sdk.android.core.models.Tweet (not served).
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

public class Tweet {
    /** Empty entities when the tweet has none, as in Twitter Kit. */
    @SerializedName("extended_entities")
    public TweetEntities extendedEntities = new TweetEntities();
}
