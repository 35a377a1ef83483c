// Stand-in for Twitter Kit's com.twitter.sdk.android.core.TwitterApiClient (not served); the API base URL is the
// app's string resource "twitter_api_base_url".
package com.twitter.sdk.android.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.services.StatusesService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TwitterApiClient {
    private final Retrofit retrofit;

    public TwitterApiClient() {
        Context context = Twitter.context;
        String baseUrl = context.getString(context.getResources()
                .getIdentifier("twitter_api_base_url", "string", context.getPackageName()));
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // No request is signed or authenticated, unlike Twitter Kit, whose client attaches a
        // session's credentials.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
    }

    public StatusesService getStatusesService() {
        return retrofit.create(StatusesService.class);
    }
}
