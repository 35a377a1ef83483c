/*
 * Sets up state shared by the whole process when the application starts. onCreate stores a static
 * handle to the application, initializes the Twitter kit, builds the dependency component and
 * injects into this object, then creates the app-open ad manager. Other code reaches this state
 * through the static getters; those getters see null or an exception until onCreate has run. The
 * Volley queue is created on demand by addToRequestQueue.
 */
package com.calmedor.videodownloader;

import android.app.Application;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.calmedor.videodownloader.data.download.DownloadHelper;
import com.calmedor.videodownloader.di.AppComponent;
import com.calmedor.videodownloader.di.AppModule;
import com.calmedor.videodownloader.di.DaggerAppComponent;
import com.calmedor.videodownloader.logger.Logger;
import com.calmedor.videodownloader.utils.AppOpenAdManager;
import com.twitter.sdk.android.core.Twitter;

import io.reactivex.Scheduler;

public class MyApplication extends Application {

    /**
     * Assigned in onCreate, so getAppContext returns null until the application has been created.
     */
    public static MyApplication instance;

    private static AppComponent appComponent;

    /**
     * These public fields are filled by injectMyApplication during onCreate, not by a constructor.
     */
    public DownloadHelper downloadHelper;
    public Scheduler ioScheduler;
    public Logger logger;

    private RequestQueue requestQueue;
    private AppOpenAdManager appOpenAdManager;

    public static Context getAppContext() {
        return instance;
    }

    /**
     * The component built in onCreate; throws IllegalStateException before that.
     */
    public static AppComponent requireAppComponent() {
        if (appComponent == null) {
            throw new IllegalStateException("AppComponent is not built yet");
        }
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is assigned first, so anything created later in onCreate that calls
        // getAppContext already gets this object.
        instance = this;
        Twitter.initialize(this);
        // The component is built before injection and before anything can call
        // requireAppComponent; until this line that method throws.
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        appComponent.injectMyApplication(this);
        appOpenAdManager = new AppOpenAdManager(this);
    }

    public AppOpenAdManager getAppOpenAdManager() {
        return appOpenAdManager;
    }

    /**
     * Adds the request to the app-wide Volley queue, which is made on first use.
     */
    public <T> void addToRequestQueue(Request<T> request) {
        // Later calls reuse the queue made on the first call, so every request shares one Volley
        // queue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(request);
    }
}
