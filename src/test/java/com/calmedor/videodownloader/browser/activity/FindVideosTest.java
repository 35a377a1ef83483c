/*
 * Robolectric tests that serve canned JSON or HLS playlists from a local HttpServer, open a path
 * in BrowserActivity, and compare the result of Pages.found with the expected titles, qualities
 * and paths. The find helper waits for the download icon and checks that the no-video icon and the
 * progress bar are hidden and that the icon's animation is running. The test registers on the
 * default EventBus to count each posted list of DownloadModel, and unregisters in teardown so a
 * finished test object receives no later events.
 */
package com.calmedor.videodownloader.browser.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ImageView;
import com.calmedor.videodownloader.R;
import com.calmedor.videodownloader.model.DownloadModel;
import com.sun.net.httpserver.HttpServer;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The page the current tab loads picks its finder by URL path; the list found shows the download icon. */
@RunWith(RobolectricTestRunner.class)
public class FindVideosTest {
    /**
     * Two streams, named 380 and 720, each with a PROGRESSIVE-URI. The expected results show each
     * name becoming "380p" or "720p" and the progressive URI, not the .m3u8 line, becoming the
     * video path.
     */
    private static final String MASTER = "#EXTM3U\n"
            + "#EXT-X-STREAM-INF:BANDWIDTH=1,NAME=\"380\",PROGRESSIVE-URI=\"$B/v/a-380.mp4\"\na.m3u8\n"
            + "#EXT-X-STREAM-INF:BANDWIDTH=2,NAME=\"720\",PROGRESSIVE-URI=\"$B/v/a-720.mp4\"\nb.m3u8\n";
    private HttpServer server;
    /**
     * Counts the posted lists. The progressive test waits for 2, one per page load.
     */
    private int lists;

    @Before
    public void count() {
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onVideos(List<DownloadModel> videos) {
        lists++;
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        server.stop(0);
        Pages.closeAll();
    }

    /** Opens the page, waits for the icon, checks it animates; returns what was found. */
    private BrowserActivity find(String path) throws Exception {
        BrowserActivity activity = Pages.open(Pages.base(server) + path);
        View icon = activity.findCachedViewById(R.id.iv_download);
        assertTrue(Pages.await(() -> icon.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, activity.findCachedViewById(R.id.iv_novideo).getVisibility());
        assertEquals(View.GONE, activity.findCachedViewById(R.id.progress_bar).getVisibility());
        assertTrue(((AnimationDrawable) ((ImageView) icon).getDrawable()).isRunning());
        return activity;
    }

    /**
     * Builds a status JSON with id 42 and a single media entry of the given type that holds the
     * given variants.
     */
    private static String tweet(String type, String... variants) {
        return "{\"id\":42,\"extended_entities\":{\"media\":[{\"type\":\"" + type
                + "\",\"video_info\":{\"variants\":[" + String.join(",", variants) + "]}}]}}";
    }

    private static String variant(String type, String path) {
        return "{\"content_type\":\"" + type + "\",\"url\":\"$B" + path + "\"}";
    }

    @Test
    public void tweetKeepsMp4VariantsWithWidthAsQuality() throws Exception {
        server = Pages.serve(8080, "/1.1/statuses/show.json", tweet("video",
                variant("application/x-mpegURL", "/vid/pl.m3u8"),
                variant("video/mp4", "/vid/640x360/clip.mp4"), variant("video/mp4", "/vid/1280x720/clip.mp4")));
        BrowserActivity activity = find("/someone/status/42");
        // The id from the page path is sent as the id query parameter together with
        // tweet_mode=extended.
        assertTrue(Pages.seen.contains("/1.1/statuses/show.json?tweet_mode=extended&id=42"));
        // The m3u8 variant is dropped. The quality comes from the width in "640x360", giving
        // "640P", and the title is the file name without its extension.
        assertEquals("[clip 640P /vid/640x360/clip.mp4, clip 1280P /vid/1280x720/clip.mp4]", Pages.found(activity));
    }

    @Test
    public void animatedGifTakesFirstVariantWithoutQuality() throws Exception {
        server = Pages.serve(8080, "/1.1/statuses/show.json", tweet("animated_gif",
                variant("video/mp4", "/vid/gif1.mp4"), variant("video/mp4", "/vid/gif2.mp4")));
        // An animated_gif keeps only its first variant, with a null quality.
        assertEquals("[gif1 null /vid/gif1.mp4]", Pages.found(find("/someone/status/7")));
    }

    /** Video sizes and playlists are read off the main thread: a slow server holds up no screen. */
    @Test
    public void findersReadTheNetworkOffTheMainThread() throws Exception {
        server = Pages.serve(8080, "/1.1/statuses/show.json", tweet("video", variant("video/mp4", "/slow/vid/640x360/clip.mp4")));
        AtomicInteger answered = new AtomicInteger();
        // Records each path, parks for 3 seconds before answering, then counts the answer. The
        // finders therefore stay blocked on network reads for that long.
        server.createContext("/slow/", ex -> {
            Pages.seen.add(ex.getRequestURI().getPath());
            LockSupport.parkNanos(3_000_000_000L);
            answered.incrementAndGet();
            byte[] body = (ex.getRequestURI().getPath().endsWith(".m3u8") ? MASTER.replace("$B", Pages.base(server)) : "v").getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        BrowserActivity activity = Pages.open(Pages.base(server) + "/someone/status/42");
        assertTrue(Pages.await(() -> Pages.seen.contains("/slow/vid/640x360/clip.mp4")));
        // The request has arrived but has not been answered, yet the test thread keeps going.
        assertEquals(0, answered.get());
        assertTrue(Pages.await(() -> Pages.found(activity).equals("[clip 640P /slow/vid/640x360/clip.mp4]")));

        Pages.load(activity, Pages.base(server) + "/slow/master.m3u8");
        // Still 1, not 2: the parked playlist request has not been answered when load returns.
        assertEquals(1, answered.get());
        assertTrue(Pages.await(() -> Pages.found(activity).contains("720p /v/a-720.mp4")));
    }

    @Test
    public void playlistGivesOneVideoPerName() throws Exception {
        server = Pages.serve(0, "/hls/master.m3u8", MASTER);
        // The playlist carries no title, so the expected title is the tab's title, which here is
        // the page URL.
        String title = Pages.base(server) + "/hls/master.m3u8"; // the tab's title
        assertEquals("[" + title + " 380p /v/a-380.mp4, " + title + " 720p /v/a-720.mp4]",
                Pages.found(find("/hls/master.m3u8")));
    }

    @Test
    public void playerMetadataReadsThePlaylistItNames() throws Exception {
        // Serve takes path and body pairs, so one server answers both the metadata and the
        // playlist it points to.
        server = Pages.serve(0, "/hls/master.m3u8", MASTER, "/player/metadata/video/x1", "{\"title\":\"Meta\","
                + "\"qualities\":{\"auto\":[{\"type\":\"application/x-mpegURL\",\"url\":\"$B/hls/master.m3u8\"}]}}");
        assertEquals("[Meta 380p /v/a-380.mp4, Meta 720p /v/a-720.mp4]",
                Pages.found(find("/player/metadata/video/x1")));
    }

    @Test
    public void progressiveConfigListsItsFilesAndAnEmptyOneIsNoResult() throws Exception {
        server = Pages.serve(0, "/video/7/config", "{\"video\":{\"title\":\"Prog\"},\"request\":{\"files\":"
                        + "{\"progressive\":[{\"url\":\"$B/p360.mp4\",\"quality\":\"360p\"},"
                        + "{\"url\":\"$B/p720.mp4\",\"quality\":\"720p\"}]}}}",
                "/video/8/config", "{\"video\":{\"title\":\"None\"},\"request\":{\"files\":{\"progressive\":[]}}}");
        BrowserActivity activity = find("/video/7/config");
        assertEquals("[Prog 360p /p360.mp4, Prog 720p /p720.mp4]", Pages.found(activity));

        // Kept to show that the same dialog object survives a load that finds nothing.
        Object sheet = activity.bottomSheetDialog;
        Pages.load(activity, Pages.base(server) + "/video/8/config");
        // The second list is the empty one from "/video/8/config". It hides the download icon and
        // shows the no-video icon.
        assertTrue(Pages.await(() -> lists == 2));
        assertEquals(sheet, activity.bottomSheetDialog);
        assertEquals(View.GONE, activity.findCachedViewById(R.id.iv_download).getVisibility());
        assertEquals(View.VISIBLE, activity.findCachedViewById(R.id.iv_novideo).getVisibility());
    }

    @Test
    public void postSendsPageCookiesAndListsPostAndChildVideos() throws Exception {
        server = Pages.serve(0, "/p/ABC/", "{\"graphql\":{\"shortcode_media\":{\"is_video\":true,"
                + "\"video_url\":\"$B/v0.mp4\",\"edge_sidecar_to_children\":{\"edges\":["
                + "{\"node\":{\"is_video\":true,\"video_url\":\"$B/v1.mp4\"}},"
                + "{\"node\":{\"is_video\":false,\"display_url\":\"$B/i.jpg\"}}]}}}}");
        // The cookie is set for the page URL. The expected seen entry shows the "?__a=1" request
        // carrying it.
        CookieManager.getInstance().setCookie(Pages.base(server) + "/p/ABC/", "sessionid=s1");
        BrowserActivity activity = find("/p/ABC/");
        assertTrue(Pages.seen.toString(), Pages.seen.contains("/p/ABC/?__a=1 cookie=sessionid=s1"));
        // The image node is skipped. Titles keep the extension, and the quality is null.
        assertEquals("[v0.mp4 null /v0.mp4, v1.mp4 null /v1.mp4]", Pages.found(activity));
    }
}
