/*
 * Runs downloads through DownloadService against a local HTTP server that serves 200,000 seeded
 * random bytes and answers each Range header with a 206 part. A gate latch can hold every
 * closed-range response half way, so tests can pause, cancel or stop while parts are in flight and
 * then release them. Progress is read from DownloadItem events on the default EventBus, whose
 * states are recorded in order, and from the stored per-thread rows, the files in the download
 * folder and shared preferences. await idles the main looper until a condition holds and fails
 * after 20 seconds.
 */
package com.calmedor.videodownloader.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import com.calmedor.videodownloader.studio.database.ThreadInfo;
import com.calmedor.videodownloader.studio.database.ThreadInfoDao;
import com.calmedor.videodownloader.studio.downloader.DownloadManager2;
import com.calmedor.videodownloader.studio.model.DownloadInfo;
import com.calmedor.videodownloader.studio.model.DownloadItem;
import com.calmedor.videodownloader.utils.AppSettings;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedLooper;

/** Downloads through the service's actions, against a local server that answers byte ranges. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    /**
     * Each service action is this prefix followed by its name, as send builds it.
     */
    private static final String ACTION = "com.calmedor.videodownloader:action_";
    private static final byte[] DATA = new byte[200_000];
    /**
     * Every Range header in arrival order; handlers run on several server threads, hence the
     * synchronized list.
     */
    private final List<String> ranges = Collections.synchronizedList(new ArrayList<>());
    /**
     * One permit is released for each ranged part parked at the gate, so a test can wait until all
     * its parts are held.
     */
    private final Semaphore atGate = new Semaphore(0);
    /**
     * The state of each DownloadItem event received, in order; lastState reads -1 while it is
     * empty.
     */
    private final List<Integer> states = new ArrayList<>();
    /**
     * Volatile because server threads read it while the test sets, opens and clears it.
     */
    private volatile CountDownLatch gate;
    private HttpServer server;
    private String base;
    private Application app;
    private File dir;
    private ServiceController<DownloadService> service;

    @Subscribe
    public void onItem(DownloadItem item) {
        states.add(item.getDownloadInfo().getState());
    }

    @Before
    public void setUp() throws Exception {
        // Seed 7 fills DATA with the same bytes in every test, and the finished files are compared
        // against it.
        new Random(7).nextBytes(DATA);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool serves parts concurrently, so several of them can be parked at the gate at
        // once.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            ranges.add(range);
            // substring(6) drops the "bytes=" prefix: "bytes=0-66665" gives from 0 and to 66665,
            // while an open range such as "bytes=5-" ends at DATA.length - 1, that is 199999.
            String[] p = range.substring(6).split("-");
            int from = Integer.parseInt(p[0]);
            int to = p.length > 1 ? Integer.parseInt(p[1]) : DATA.length - 1;
            ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + DATA.length);
            // Both range ends are inclusive, so the body length is to - from + 1.
            ex.sendResponseHeaders(206, to - from + 1);
            try (OutputStream out = ex.getResponseBody()) {
                int half = (to - from + 1) / 2;
                CountDownLatch wait = gate;
                // Only closed ranges are held at the gate; an open range is written in one piece.
                if (wait != null && p.length > 1) {
                    // a ranged part stops half way until the test opens the gate
                    out.write(DATA, from, half);
                    out.flush();
                    atGate.release();
                    wait.await(10, TimeUnit.SECONDS);
                    // After the gate opens, from moves past the half already sent: for 0-66665,
                    // half is 33333, the first write sends bytes 0 to 33332 and the write below
                    // sends the remaining 33333.
                    from += half;
                }
                out.write(DATA, from, to - from + 1);
            } catch (Exception ignored) {
                // the probe is closed after its headers
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/media/";
        app = RuntimeEnvironment.getApplication();
        // The app's download folder, where both the finished file and the name ending in
        // "downloading" are looked for.
        dir = new File(AppSettings.getDownloadDir());
        EventBus.getDefault().register(this);
        // The service is only created here; each download or send delivers its own intent through
        // startCommand.
        service = Robolectric.buildService(DownloadService.class).create();
    }

    @After
    public void tearDown() {
        // Opening a gate left closed lets parked handlers finish, so the runners can end before
        // the task-count check.
        if (gate != null) gate.countDown();
        // runners leave the manager's map through the main looper
        await(() -> DownloadManager2.getInstance().getTaskCount() == 0);
        server.stop(0);
        EventBus.getDefault().unregister(this);
    }

    private void download(String url) {
        DownloadService.startDownload(app, new DownloadInfo(url));
        // startDownload starts the service through the context, which Robolectric only records;
        // the intent is taken back and fed to the controller.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
    }

    private void send(String action, String url) {
        // Action intents are built directly, carrying the DownloadInfo under the extra the service
        // reads.
        service.withIntent(new Intent(app, DownloadService.class).setAction(ACTION + action)
                .putExtra("extra_download_into", new DownloadInfo(url))).startCommand(0, 2);
    }

    private void await(BooleanSupplier done) {
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 20_000;
        // idle runs whatever is due, and poll waits up to 200 ms for messages posted from worker
        // threads before the next idle; after 20 s the assertion fails and shows the states seen
        // so far.
        for (looper.idle(); !done.getAsBoolean(); looper.idle()) {
            assertTrue("timed out, states " + states, System.currentTimeMillis() < end);
            looper.poll(200);
        }
    }

    private int lastState() {
        return states.isEmpty() ? -1 : states.get(states.size() - 1);
    }

    private List<ThreadInfo> rows(String url) {
        // Thread rows are looked up by the URL's hashCode written as a string.
        return ThreadInfoDao.getInstance(app).getThreadInfos(String.valueOf(url.hashCode()));
    }

    @Test
    public void downloadEndsUnderItsFinalNameWithEventsAndCounters() throws Exception {
        String url = base + "photo.jpg";
        download(url);
        // Android 12 refuses a PendingIntent that names no mutability, before startForeground
        assertTrue(shadowOf(shadowOf(service.get()).getLastForegroundNotification().contentIntent).isImmutable());
        // The tests rely on these event states: the first event of a started download carries 1,
        // and they wait for 6 after completion, 4 after pause and 0 after cancel.
        await(() -> lastState() == 6);

        // the completion rename keeps a name without ".mp4" whole
        assertArrayEquals(DATA, Files.readAllBytes(new File(dir, "photo.jpg").toPath()));
        assertFalse(new File(dir, "photo.jpgdownloading").exists());
        assertEquals(1, (int) states.get(0));
        // A completed download keeps no thread rows.
        assertTrue(rows(url).isEmpty());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // One finished download raises the finish badge to 1 and leaves the in-progress badge at
        // 0.
        assertEquals(1, prefs.getInt("badge_finish", 0));
        assertEquals(0, prefs.getInt("badge_download_dezin", -1));
        SharedPreferences counters = app.getSharedPreferences("MY_SHARED", 0);
        // Both counters in the "MY_SHARED" file count this one completed download.
        assertEquals(1, counters.getInt("key_download", 0));
        assertEquals(1, counters.getInt("key_rate", 0));
        // nothing left: the notifier stops the service
        assertEquals(ACTION + "stop", shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void pauseThenResumeContinuesFromTheStoredRanges() throws Exception {
        String url = base + "clip.mp4";
        gate = new CountDownLatch(1);
        download(url);
        // Three permits mean the file was split into three ranged parts, each now parked after its
        // first half.
        assertTrue(atGate.tryAcquire(3, 10, TimeUnit.SECONDS));
        // three ranges split the length, the last takes the rest; pause once each has written its first half
        int n = DATA.length;
        // With n = 200,000 the bounds are 0, 66666, 133332 and 200000; the last part, 133332 to
        // 199999, takes the 66668 bytes left.
        int[] bounds = {0, n / 3, n / 3 * 2, n};
        await(() -> {
            try {
                byte[] part = Files.readAllBytes(new File(dir, "clip.mp4downloading").toPath());
                for (int i = 0; i < 3; i++) {
                    // at is the last byte of each part's first half, e.g. 0 + 33333 - 1 = 33332
                    // for the first part; waiting for all three makes the pause land after every
                    // first half is on disk.
                    int at = bounds[i] + (bounds[i + 1] - bounds[i]) / 2 - 1;
                    if (part.length <= at || part[at] == 0 || part[at] != DATA[at]) return false;
                }
                return true;
            } catch (IOException e) {
                return false;
            }
        });
        // Pause is sent while the parts are held, and only then is the gate opened, so each thread
        // stops part way through its second half.
        send("pause", url);
        gate.countDown();
        await(() -> lastState() == 4);

        List<ThreadInfo> rows = rows(url);
        assertEquals(3, rows.size());
        long downloaded = 0;
        for (int i = 0; i < 3; i++) {
            ThreadInfo row = rows.get(i);
            assertEquals(bounds[i], row.getStart());
            assertEquals(bounds[i + 1], row.getEnd());
            // Each row has saved at least its first half and less than its whole part, so resuming
            // has bytes left to fetch.
            assertTrue(row.getFinished() >= (bounds[i + 1] - bounds[i]) / 2 && row.getFinished() < row.getEnd() - row.getStart());
            downloaded += row.getFinished();
        }
        // The fully qualified name picks the downloader's DownloadInfo, not the imported model
        // class.
        List<com.calmedor.videodownloader.studio.downloader.DownloadInfo> list =
                DownloadManager2.getInstance().getDownloadInfoList();
        assertEquals(1, list.size());
        assertEquals(downloaded, list.get(0).getDownloadedSize());
        assertEquals(url, list.get(0).getName());

        // With the gate cleared, resumed parts are served in one piece.
        gate = null;
        ranges.clear();
        download(url);
        await(() -> lastState() == 6);
        for (ThreadInfo row : rows) {
            // Each resumed request starts where its row stopped and ends at the part's last byte:
            // a row with start 0, finished 33333 and end 66666 asks for "bytes=33333-66665".
            assertTrue(ranges.toString(), ranges.contains(
                    "bytes=" + (row.getStart() + row.getFinished()) + "-" + (row.getEnd() - 1)));
        }
        assertArrayEquals(DATA, Files.readAllBytes(new File(dir, "clip.mp4").toPath()));
    }

    @Test
    public void cancelResetsAndRemovesRowsAndPartialFile() throws Exception {
        String url = base + "cancel.mp4";
        gate = new CountDownLatch(1);
        download(url);
        assertTrue(atGate.tryAcquire(3, 10, TimeUnit.SECONDS));
        // Waiting for the first event makes sure the progress notification has been posted before
        // the check below.
        await(() -> !states.isEmpty());
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The download's notification id is the URL's hashCode.
        assertNotNull(shadowOf(manager).getNotification(url.hashCode()));
        send("cancel", url);
        gate.countDown();
        await(() -> lastState() == 0);

        assertNull(shadowOf(manager).getNotification(url.hashCode()));
        assertTrue(rows(url).isEmpty());
        assertFalse(new File(dir, "cancel.mp4downloading").exists());
        // After cancel the in-progress badge reads 0 again.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt("badge_download_dezin", -1));
    }

    @Test
    public void stopPausesEveryDownload() throws Exception {
        gate = new CountDownLatch(1);
        download(base + "a.mp4");
        download(base + "b.mp4");
        // Two downloads of three parts each park six halves at the gate.
        assertTrue(atGate.tryAcquire(6, 10, TimeUnit.SECONDS));
        // Stop is sent with the base URL; the service must stop itself, and it is destroyed and
        // the looper idled before the gate opens, so both downloads end paused.
        send("stop", base);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        gate.countDown();
        await(() -> Collections.frequency(states, 4) == 2);

        ThreadInfoDao store = ThreadInfoDao.getInstance(app);
        // Stop keeps all six rows for resuming; they are deleted here so none remains in the
        // store.
        assertEquals(6, store.getAll().size());
        for (ThreadInfo row : store.getAll()) store.deleteByTag(row.getTag());
    }
}
