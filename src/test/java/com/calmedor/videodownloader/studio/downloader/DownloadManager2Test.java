/*
 * Runs DownloadManager2 against a local JDK HttpServer and records observer callbacks as strings,
 * then checks their order, the failure's error code, the written file and the stored ThreadInfo
 * rows. The server answers /error with 500. /broken gets a 206 with a 100-byte Content-Range only
 * when the request carries exactly "bytes=0-", and a 503 for any other request. Every other path
 * gets 200 with a chunked body that ignores Range. setUp re-initialises the shared manager for
 * each test. tearDown deletes every stored row by tag, so no test sees another's rows. run starts
 * one download and pumps the main looper until the awaited event has arrived and no task is left.
 */
package com.calmedor.videodownloader.studio.downloader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import com.calmedor.videodownloader.studio.database.ThreadInfo;
import com.calmedor.videodownloader.studio.database.ThreadInfoDao;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedLooper;

/** The engine's rules: failures reach onFailed, a server without ranges or length, the summed row list. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManager2Test {
    /**
     * 16 characters repeated 5000 times gives 80,000 bytes, compared byte for byte with the
     * downloaded file.
     */
    private static final byte[] DATA = "0123456789abcdef".repeat(5000).getBytes();
    private final List<String> events = new ArrayList<>();
    /**
     * Holds the exception from the latest onFailed; each failing run overwrites it.
     */
    private DownloadException failure;
    private final DownloadObserver observer = new DownloadObserver() {
        public void onStarted() { events.add("started"); }
        public void onConnected(long size, boolean resumable) { events.add("connected " + size + " " + resumable); }
        // Progress is not recorded, so the event lists stay the same however many progress updates
        // arrive.
        public void onProgress(long downloaded, long total, int percent) { }
        public void onCompleted() { events.add("completed"); }
        public void onReset() { events.add("reset"); }
        public void onPaused() { events.add("paused"); }
        public void onFailed(DownloadException e) { failure = e; events.add("failed"); }
    };
    private HttpServer server;
    private String base;
    private Context context;
    private DownloadManager2 manager;
    private File dir;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, read back into base. A backlog of 0 means the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/error")) {
                // A length of -1 sends the status with no body.
                ex.sendResponseHeaders(500, -1);
            } else if (path.equals("/broken") && "bytes=0-".equals(ex.getRequestHeaders().getFirst("Range"))) {
                ex.getResponseHeaders().add("Content-Range", "bytes 0-99/100");
                ex.sendResponseHeaders(206, -1);
            } else if (path.equals("/broken")) {
                ex.sendResponseHeaders(503, -1);
            } else {
                // ignores Range and sends no length (chunked)
                ex.sendResponseHeaders(200, 0);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(DATA);
                } catch (Exception ignored) {
                    // the probe is closed after its headers
                }
            }
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        context = RuntimeEnvironment.getApplication();
        // getInstance returns a singleton shared by every test, so init is called again with the
        // current application.
        manager = DownloadManager2.getInstance();
        manager.init(context);
        // A fresh temporary folder per test keeps an earlier test's "filedownloading" file from
        // affecting the byte comparison.
        dir = Files.createTempDirectory("dl").toFile();
    }

    @After
    public void tearDown() {
        server.stop(0);
        ThreadInfoDao store = ThreadInfoDao.getInstance(context);
        for (ThreadInfo row : store.getAll()) store.deleteByTag(row.getTag());
    }

    /**
     * The tag is the URL itself, and the description becomes the file name read back later. Each
     * pass runs ready looper tasks, then poll(200) waits up to 200 ms for more. The loop ends only
     * when the awaited event was recorded and getTaskCount is 0, and asserts after 20 s.
     */
    private void run(String url, String last) {
        manager.start(new DownloadNotification.Builder().setTag(url).setFile(dir)
                .setDescription("filedownloading").build(), url, observer);
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 20_000;
        for (looper.idle(); !events.contains(last) || manager.getTaskCount() > 0; looper.idle()) {
            assertTrue("timed out: " + events, System.currentTimeMillis() < end);
            looper.poll(200);
        }
    }

    @Test
    public void serverErrorsReachOnFailedWithTheirCode() {
        run(base + "/error", "failed");
        assertEquals(500, failure.getErrorCode());

        // a range that fails after the probe
        events.clear();
        run(base + "/broken", "failed");
        assertEquals("[started, connected 100 true, failed]", events.toString());
        assertEquals(503, failure.getErrorCode());
    }

    @Test
    public void serverWithoutRangesOrLengthDownloadsInOneThread() throws Exception {
        run(base + "/plain", "completed");
        assertEquals("[started, connected -1 false, completed]", events.toString());
        assertArrayEquals(DATA, Files.readAllBytes(new File(dir, "filedownloading").toPath()));
        // A completed download leaves no rows in the store.
        assertTrue(ThreadInfoDao.getInstance(context).getAll().isEmpty());
    }

    /**
     * Judging by the sums expected, each row holds a start, an end and a downloaded count. "big"
     * spans three 1 GiB ranges, so its total is 3 GiB. Its downloaded size is 1 GiB + 0.5 GiB + 0
     * = 1.5 GiB, which is 50%. These sizes pass the int range, so the arithmetic must stay in
     * long. "unknown" has a zero-length range and must report 0% rather than fail on the division.
     */
    @Test
    public void infoListSumsTheRowsOfEachTag() {
        ThreadInfoDao store = ThreadInfoDao.getInstance(context);
        long gib = 1L << 30;
        store.insert(new ThreadInfo(0, "big", "http://localhost/big.mp4", 0, gib, gib));
        store.insert(new ThreadInfo(1, "big", "http://localhost/big.mp4", gib, 2 * gib, gib / 2));
        store.insert(new ThreadInfo(2, "big", "http://localhost/big.mp4", 2 * gib, 3 * gib, 0));
        store.insert(new ThreadInfo(0, "unknown", "http://localhost/live", 0, 0, 500));

        List<DownloadInfo> list = manager.getDownloadInfoList();
        assertEquals(2, list.size());
        // The list order is not assumed; "big" is found by its name, and the other entry is
        // whichever index remains.
        DownloadInfo big = list.get(list.get(0).getName().endsWith("big.mp4") ? 0 : 1);
        assertEquals(3 * gib, big.getTotalSize());
        assertEquals(3 * gib / 2, big.getDownloadedSize());
        assertEquals(50, big.getProgress());
        assertEquals(0, list.get(1 - list.indexOf(big)).getProgress());
    }
}
