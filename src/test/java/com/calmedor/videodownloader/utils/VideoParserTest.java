/*
 * Writes a four-variant master playlist to a temporary file, has VideoParser load it, and checks
 * the list of videos it posts on the default EventBus. The expected result pins the rules. A
 * variant without PROGRESSIVE-URI is dropped. Only the first variant of each NAME is kept. The
 * quality is NAME plus "p". The URL is the progressive URI, with its fragment kept, and attribute
 * order does not matter.
 */
package com.calmedor.videodownloader.utils;

import static org.junit.Assert.assertEquals;

import com.calmedor.videodownloader.model.DownloadModel;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The playlist rules of the finder: which variant streams become videos, and with what quality. */
@RunWith(RobolectricTestRunner.class)
public class VideoParserTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    /**
     * One "quality title url" line per posted video, in posting order, so the final string also
     * checks order and count.
     */
    private final List<String> posted = new ArrayList<>();
    /**
     * Counted down once, by the first posted list, to release the waiting test thread.
     */
    private final CountDownLatch done = new CountDownLatch(1);

    @Subscribe
    public void onVideos(List<DownloadModel> videos) {
        for (DownloadModel m : videos) posted.add(m.getQuality() + " " + m.getTitle() + " " + m.getUrl());
        done.countDown();
    }

    @Test
    public void playlistTakesNameAndProgressiveUriOncePerQuality() throws Exception {
        File playlist = dir.newFile("master.m3u8");
        Files.writeString(playlist.toPath(), "#EXTM3U\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=1,CODECS=\"avc1,mp4a\",RESOLUTION=1x1,NAME=\"380\","
                + "PROGRESSIVE-URI=\"https://cdn.test/a-380.mp4#cell=1\",FRAME-RATE=25\nhttps://cdn.test/a.m3u8\n"
                + "#EXT-X-STREAM-INF:NAME=\"380\",PROGRESSIVE-URI=\"https://cdn.test/b-380.mp4\"\nb.m3u8\n"
                + "#EXT-X-STREAM-INF:NAME=\"1080\"\nc.m3u8\n"
                + "#EXT-X-STREAM-INF:PROGRESSIVE-URI=\"https://cdn.test/d-720.mp4\",NAME=\"720\"\nd.m3u8\n");
        // Registered before loading starts, so a list posted quickly from another thread is not
        // missed.
        EventBus.getDefault().register(this);
        try {
            VideoParser.INSTANCE.loadPlaylist(playlist.toURI().toString(), "Clip");
            // A timeout returns false and does not fail here; the assertion below then fails on
            // the empty list.
            done.await(5, TimeUnit.SECONDS); // read on the IO dispatcher
        } finally {
            // Unregistering in finally keeps the process-wide default bus from holding this test
            // instance after a failure.
            EventBus.getDefault().unregister(this);
        }
        assertEquals("[380p Clip https://cdn.test/a-380.mp4#cell=1, 720p Clip https://cdn.test/d-720.mp4]",
                posted.toString());
    }
}
