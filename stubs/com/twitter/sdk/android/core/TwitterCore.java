// Stand-in for Twitter Kit's com.twitter.sdk.android.core.TwitterCore (not served).
package com.twitter.sdk.android.core;

public class TwitterCore {
    private static TwitterCore instance;
    private TwitterApiClient apiClient;

    public static synchronized TwitterCore getInstance() {
        if (Twitter.context == null) {
            throw new IllegalStateException("Must initialize Twitter before using getInstance()");
        }
        if (instance == null) {
            instance = new TwitterCore();
        }
        return instance;
    }

    /**
     * One shared client, unlike Twitter Kit, which picks a client by the active session.
     */
    public synchronized TwitterApiClient getApiClient() {
        if (apiClient == null) {
            apiClient = new TwitterApiClient();
        }
        return apiClient;
    }
}
