// Stand-in for Twitter Kit's com.twitter.sdk.android.core.Twitter (not served): holds the application context.
package com.twitter.sdk.android.core;

import android.content.Context;

public class Twitter {
    static Context context;

    public static void initialize(Context context) {
        Twitter.context = context.getApplicationContext();
    }
}
