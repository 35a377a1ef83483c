/*
 * Fetches a post page's media description through Retrofit and turns it into a list of
 * downloadable videos. create builds a fresh Retrofit client whose callbacks run on the main
 * looper. loadPost makes the post URL end in a slash, sends the browser's cookies for it, and
 * reads the post's own video and the videos of its sidecar children. It posts the resulting list
 * on the EventBus, even when the list is empty. On a network failure it calls onNoResult on the
 * callback instead of posting a list.
 */
package com.calmedor.videodownloader.api;

import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.URLUtil;

import com.calmedor.videodownloader.model.DownloadModel;
import com.calmedor.videodownloader.model.Edges;
import com.calmedor.videodownloader.model.GraphqlResponse;
import com.calmedor.videodownloader.model.ShortCodeMedia;
import com.calmedor.videodownloader.utils.Constants;
import com.calmedor.videodownloader.utils.VideoParser;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import okhttp3.HttpUrl;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds ApiInterface on a base URL and loads the videos of a post page.
 */
public final class ApiClient {

    /**
     * Each call builds a new Retrofit instance; nothing is cached between calls.
     */
    public static ApiInterface create(String baseUrl) {
        // Passing mainHandler::post as the callback executor makes onResponse and onFailure run on
        // the UI thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build()
                .create(ApiInterface.class);
    }

    /**
     * Asks the post URL (".../p/<code>/") for its media with the page's cookies, then posts the
     * video URLs of the post and its children on the event bus as a list of DownloadModel.
     */
    public static void loadPost(String postUrl, final VideoParser.LoadCallback callback) {
        // HttpUrl.get throws IllegalArgumentException when postUrl is not a valid http or https
        // URL, before any request is made.
        HttpUrl url = HttpUrl.get(postUrl);
        // Retrofit requires a base URL that ends in "/", so a missing trailing slash is added. For
        // example, path segments [p, abc] become [p, abc, ""], which gives ".../p/abc/". A URL
        // that already ends in "/" has an empty last segment and is left as it is.
        if (!url.pathSegments().get(url.pathSize() - 1).isEmpty()) {
            url = url.newBuilder().addPathSegment("").build();
        }
        // The cookie comes from the WebView's CookieManager, so the request carries the browser's
        // session for that page; it may be null when there is none.
        String cookie = CookieManager.getInstance().getCookie(postUrl);
        create(url.toString()).getAllData(cookie).enqueue(new Callback<GraphqlResponse>() {
            @Override
            public void onResponse(Call<GraphqlResponse> call, Response<GraphqlResponse> response) {
                // The loading indicator is hidden on both the success path and the failure path.
                callback.hideLoading();
                ArrayList<DownloadModel> videoList = new ArrayList<>();
                GraphqlResponse body = response.body();
                // A null body, such as from a non-2xx response, or a body without graphql leaves
                // media null, and then an empty list is posted.
                ShortCodeMedia media = body != null && body.getGraphql() != null ? body.getGraphql().getShortCodeMedia() : null;
                if (media != null) {
                    if (media.isVideo()) {
                        addVideo(media.getVideoUrl(), videoList);
                    }
                    if (media.getEdgeSidecarToChildren() != null) {
                        for (Edges edge : media.getEdgeSidecarToChildren().getEdgesList()) {
                            if (edge.getNode().isVideo()) {
                                addVideo(edge.getNode().getVideoUrl(), videoList);
                            }
                        }
                    }
                }
                // An empty list is still posted; the subscriber treats an empty list as no result.
                EventBus.getDefault().post(videoList);
            }

            @Override
            public void onFailure(Call<GraphqlResponse> call, Throwable t) {
                callback.hideLoading();
                callback.onNoResult();
                t.printStackTrace();
            }
        });
    }

    /**
     * A null URL is skipped. The title is guessed from the URL's file name, and the size is stored
     * as 0 and formatted from 0. Duplicates are dropped through contains, which depends on
     * DownloadModel.equals.
     */
    private static void addVideo(String videoUrl, ArrayList<DownloadModel> videoList) {
        if (videoUrl == null) {
            return;
        }
        String title = URLUtil.guessFileName(videoUrl, null, null);
        DownloadModel model = new DownloadModel(videoUrl, title, null, Constants.formatFileSize(0), 0);
        if (!videoList.contains(model)) {
            videoList.add(model);
        }
    }
}
