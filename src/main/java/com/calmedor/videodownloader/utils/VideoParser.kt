/*
 * Turns remote sources into lists of DownloadModel entries and broadcasts them over EventBus.
 * There are three paths: a JSON endpoint that gives a playlist URL, which is read and split into
 * variant streams (fetchVideoInfo to loadPlaylist); a tweet looked up through the Twitter SDK,
 * whose mp4 variants are each sized with a header request (loadTweet to TweetCallback); and a JSON
 * endpoint that lists progressive files (fetchProgressiveVideos). Every path clears and refills
 * the one shared videoList and then posts that same list object. A later load therefore changes
 * the contents of a list already handed to subscribers. Each entry point first posts a ValueHolder
 * that carries a fixed file URL.
 */
package com.calmedor.videodownloader.utils

import android.os.StrictMode
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.calmedor.videodownloader.MyApplication
import com.calmedor.videodownloader.browser.activity.BrowserActivity
import com.calmedor.videodownloader.model.DownloadModel
import com.calmedor.videodownloader.studio.model.ValueHolder
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.models.Tweet
import com.twitter.sdk.android.core.models.TweetEntities
import com.twitter.sdk.android.core.models.VideoInfo
import kotlinx.coroutines.CoroutineScope
import com.android.volley.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.util.regex.Pattern

object VideoParser {

    /**
     * Shared by all loads. EventBus delivers this same instance, so subscribers hold a reference
     * whose contents change when the next load clears and refills it.
     */
    private val videoList = ArrayList<DownloadModel>()

    /**
     * loadTweet casts this callback to BrowserActivity to call showLoading, so an implementation
     * that is not that activity fails there.
     */
    interface LoadCallback {
        fun hideLoading()
        fun onNoResult()
    }

    /**
     * Returns at once. The coroutine reads the whole playlist and posts the list when it is done.
     * If the URL cannot be opened, the error is only logged and nothing is posted.
     */
    fun loadPlaylist(url: String, title: String?) {
        EventBus.getDefault().post(ValueHolder("file:///data/user/0/com.calmedor.videodownloader/files/homepage.html"))
        videoList.clear()

        // Relaxes StrictMode on the calling thread so none of its disk or network checks are
        // enforced there. The reading itself still runs in the coroutine below.
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        // The playlist is read with a blocking call on the IO dispatcher, off the main thread
        CoroutineScope(Dispatchers.IO).launch {
            val buffer = try {
                BufferedReader(InputStreamReader(URL(url).openStream()))
            } catch (e: IOException) {
                e.printStackTrace()
                return@launch;
            }

            try {
                // Lines are joined with no separator. The text before the first variant tag
                // becomes the first chunk of the split and goes through the same attribute lookup
                // as the others.
                buffer.use { reader ->
                    val content = reader.lineSequence().fold("") { acc, line -> acc + line };
                    // Every variant stream of the master playlist starts with this tag
                    val variants = content.split("#EXT-X-STREAM-INF").toTypedArray()
                    variants.forEach { variant ->
                        val playlistUrl = extractAttribute("PROGRESSIVE-URI", variant);
                        // The NAME value gets "p" appended, so NAME="720" gives "720p". If NAME is
                        // missing, the template prints null and the result is "nullp".
                        val quality = "${extractAttribute("NAME", variant)}p";
                        playlistUrl?.let {
                            // The size is not known here, so every playlist entry gets 0 and the
                            // formatted text for 0.
                            val formattedSize = Constants.formatFileSize(0);
                            // Entries are added only when PROGRESSIVE-URI is present. Of two
                            // variants with the same quality, only the first one is kept.
                            addDownloadModel(playlistUrl, quality, title, formattedSize, 0, videoList);
                        }
                    }
                    EventBus.getDefault().post(videoList);
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns the value of the first key="value" pair. The match is non-greedy, so it stops at the
     * next quote: key NAME on NAME="720",X="1" gives 720. Returns null when the key is absent. The
     * key goes into the regex unescaped, so any regex characters in it act as pattern syntax.
     */
    fun extractAttribute(key: String, string: String): String? {
        val m = Pattern.compile("$key=\"(.*?)\"", Pattern.MULTILINE)
            .matcher(string);

        if (m.find()) {
            return m.group(1)
        }
        return null
    }

    /**
     * Scans the list in a linear pass and skips the add when any existing entry has an equal
     * quality. The URL, title and size are not compared.
     */
    fun addDownloadModel(
        url: String,
        quality: String?,
        title: String?,
        size: String,
        longSize: Long,
        downloadModelList: ArrayList<DownloadModel>
    ) {

        for (element in downloadModelList) {
            if (element.quality.equals(quality)) {
                return
            }
        }
        downloadModelList.add(DownloadModel(url, title, quality, size, longSize))
    }

    /**
     * Expects JSON holding "title" and "qualities.auto[0].url", and hands both to loadPlaylist. A
     * missing key throws, and the exception is caught and logged, so nothing is posted. Request
     * errors are only logged. When MyApplication.instance is null, the request is never queued.
     */
    fun fetchVideoInfo(url: String?) {
        val request = JsonObjectRequest(Request.Method.GET, url, null,
            Response.Listener<JSONObject> { response ->
                try {
                    val title: String = response.getString("title")
                    val qualities: JSONObject = response.getJSONObject("qualities");
                    val auto: JSONArray = qualities.getJSONArray("auto")
                    val playlistUrl = auto.getJSONObject(0).getString("url")
                    // loadPlaylist reads the playlist on the IO dispatcher, so this listener
                    // does not wait for it.
                    loadPlaylist(playlistUrl, title)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener {
                it.printStackTrace()
            }
        )
        MyApplication.instance?.addToRequestQueue(request)
    }

    /**
     * Blocks the calling thread until the headers arrive. Returns the Content-Length value, or -1
     * on any failure: a bad URL, a connect error, or a header that is missing or not numeric.
     */
    fun getContentLength(url: String?): Long {
        var urlConnection: URLConnection
        var size = -1L;
        try {
            val urlResource = URL(url)
            urlConnection = urlResource.openConnection();
            urlConnection.connect();
            // A missing header yields null, and toLong() then throws, which is caught below, so
            // size stays -1. Only the headers are needed, so the connection is closed first.
            val length = urlConnection.getHeaderField("content-length")
            (urlConnection as? HttpURLConnection)?.disconnect()
            size = length.toLong()
        } catch (e: Exception) {
        }
        return size;
    }

    /**
     * Receives the result of the statuses lookup. Both outcomes hide loading first. On success,
     * only the first media item of the extended entities is examined.
     */
    class TweetCallback(private val callback: LoadCallback) : Callback<Tweet>() {
        override fun failure(exception: TwitterException) {
            callback.hideLoading()
            callback.onNoResult()
            exception.printStackTrace()
        }

        override fun success(result: Result<Tweet>) {
            callback.hideLoading();
            videoList.clear()

            val entities: TweetEntities = result.data.extendedEntities;
            if (entities.media.size > 0) {

                // For a video, sizing runs in a coroutine, so success returns before the list is
                // filled and posted.
                if (entities.media[0].type == "video") {
                    CoroutineScope(Dispatchers.IO).launch {
                        for (i in 0 until entities.media[0].videoInfo.variants.size) {
                            val variant: VideoInfo.Variant = result.data.extendedEntities.media[0].videoInfo.variants[i]
                            val url: String = variant.url
                            // Only variants whose URL contains ".mp4" get an entry. Any other
                            // variant is skipped.
                            if (url.contains(".mp4")) {
                                // This makes a blocking network request for every mp4 variant on the IO
                                // dispatcher, and it returns -1 when the size cannot be read.
                                val size: Long = getContentLength(url)
                                // Takes the text after "vid/" up to one character before the last
                                // slash. For ".../vid/1280x720/abc.mp4" this gives "1280x72", and
                                // the title line gives "abc".
                                val series: String = url.substring(url.indexOf("vid/") + 4, url.lastIndexOf("/") - 1)
                                val title: String = url.substring(url.lastIndexOf("/") + 1, url.indexOf(".mp4"))
                                // The resolution segment looks like "<width>x<height>"
                                val quality = if (series.contains("x")) {
                                    series.substring(0, series.indexOf("x")) + "P"
                                } else "480P"

                                // Unlike the other paths, this one does no duplicate check, so
                                // variants with the same quality are all added.
                                videoList.add(DownloadModel(url, title, quality, Constants.formatFileSize(size), size))
                            }
                        }
                        EventBus.getDefault().post(videoList)
                    }
                } else if (entities.media[0].type == "animated_gif") {
                    val variant = result.data.extendedEntities.media[0].videoInfo.variants[0]
                    val myUrl: String = variant.url
                    val title: String = myUrl.substring(myUrl.lastIndexOf("/") + 1, myUrl.indexOf(".mp4"))
                    videoList.add(DownloadModel(myUrl, title, null, Constants.formatFileSize(0), 0))
                    EventBus.getDefault().post(videoList);
                } else callback.onNoResult()

            } else callback.onNoResult()
        }

    }

    /**
     * Shows loading through the cast, posts the ValueHolder, relaxes StrictMode, then queues an
     * asynchronous lookup of the tweet id. The result arrives in TweetCallback.
     */
    fun loadTweet(tweetId: Long, callback: LoadCallback) {
        (callback as BrowserActivity).showLoading()
        EventBus.getDefault().post(ValueHolder("file:///data/user/0/com.calmedor.videodownloader/files/homepage.html"))
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        val twitterCore = TwitterCore.getInstance()
        val twitterApiClient = twitterCore.apiClient
        val statusesService = twitterApiClient.statusesService
        statusesService.show(tweetId, null, null, null).enqueue(TweetCallback(callback))
    }


    /**
     * Clears the list first. Then it expects "video.title" and the array
     * "request.files.progressive", and turns each item's url and quality into an entry of size 0.
     */
    fun fetchProgressiveVideos(url: String) {
        videoList.clear();
        EventBus.getDefault().post(ValueHolder("file:///data/user/0/com.calmedor.videodownloader/files/homepage.html"))

        try {
            val request = JsonObjectRequest(Request.Method.GET, url, null,
                Response.Listener<JSONObject> { response ->
                    response?.let {
                        // A missing key throws partway through the loop. Entries added before that
                        // point stay in videoList, but nothing is posted.
                        try {
                            val videoEl = response.getJSONObject("video");
                            val title = videoEl?.getString("title");

                            val progressiveArray =
                                response.getJSONObject("request").getJSONObject("files")
                                    .getJSONArray("progressive");

                            for (i in 0 until progressiveArray.length()) {
                                val item = progressiveArray.getJSONObject(i);

                                val downloadUrl = item.getString("url");
                                val quality = item.getString("quality");
                                val defaultSize = Constants.formatFileSize(0);
                                val downloadModel =
                                    DownloadModel(downloadUrl, title, quality, defaultSize, 0);
                                // The duplicate check uses contains on the whole model, not only
                                // the quality as addDownloadModel does.
                                if (!videoList.contains(downloadModel)) videoList.add(
                                    downloadModel
                                );
                            }

                            EventBus.getDefault().post(videoList);
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                },
                Response.ErrorListener { })
            MyApplication.instance?.addToRequestQueue(request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
