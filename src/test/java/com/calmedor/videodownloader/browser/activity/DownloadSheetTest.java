/*
 * Robolectric tests that serve a config JSON listing two progressive files from a local HTTP
 * server, open it in BrowserActivity, tap the download icon and wait until every listed model
 * reports a length of 3000. Each test then presses Download on the sheet and checks three results:
 * the latest toast text, the next started service intent, and the contents of TaskQueue's private
 * queue. The queue is read by reflection and emptied in setup. Every Download press must close the
 * sheet.
 */
package com.calmedor.videodownloader.browser.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.calmedor.videodownloader.R;
import com.calmedor.videodownloader.model.DownloadModel;
import com.calmedor.videodownloader.studio.model.DownloadInfo;
import com.calmedor.videodownloader.utils.AppSettings;
import com.calmedor.videodownloader.utils.queue.TaskQueue;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The download icon opens the sheet of qualities with their sizes; Download checks the file and the space. */
@RunWith(RobolectricTestRunner.class)
public class DownloadSheetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private BrowserActivity activity;
    private Collection<?> queued;

    @Before
    public void openSheet() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The queue is reached by reflection on the singleton's private field. It is cleared here
        // because the singleton outlives each test, and the assertions expect only this test's
        // entries.
        Field queue = TaskQueue.class.getDeclaredField("queue");
        queue.setAccessible(true);
        queued = (Collection<?>) queue.get(TaskQueue.getInstance());
        queued.clear();
        // Port 0 lets the system pick a free port. "$B" in the body stands for the server base, as
        // the full URL expected in downloadStartsTheChosenQuality shows.
        server = Pages.serve(0, "/video/7/config", "{\"video\":{\"title\":\"Prog\"},\"request\":{\"files\":"
                + "{\"progressive\":[{\"url\":\"$B/p360.mp4\",\"quality\":\"360p\"},"
                + "{\"url\":\"$B/p720.mp4\",\"quality\":\"720p\"}]}}}");
        activity = Pages.open(Pages.base(server) + "/video/7/config");
        assertTrue(Pages.await(() -> activity.bottomSheetDialog != null));
        activity.findCachedViewById(R.id.iv_download).performClick();
        // Waits until a size is known for every model. The 3000-byte length is what the row later
        // shows as "2.9 KB" (3000 / 1024 ≈ 2.93).
        assertTrue(Pages.await(() -> activity.downloadModels.stream().allMatch(m -> m.getLength() == 3000)));
        assertTrue(activity.bottomSheetDialog.isShowing());
    }

    @After
    public void stop() {
        server.stop(0);
        Pages.closeAll();
    }

    /**
     * Presses Download and runs pending main-looper work so the toast and the dismissal take
     * effect. Returns the latest toast text, which is null when nothing was toasted.
     */
    private String download() {
        activity.bottomSheetDialog.findViewById(R.id.txtDownload).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.bottomSheetDialog.isShowing());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void downloadStartsTheChosenQuality() {
        assertEquals("Prog", ((TextView) activity.bottomSheetDialog.findViewById(R.id.txtTitle)).getText().toString());
        RecyclerView rows = activity.bottomSheetDialog.findViewById(R.id.rvListUrl);
        // Measuring and laying out at 1000 by 1000 makes the RecyclerView create its row views;
        // without it getChildCount would be 0.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        assertEquals(2, rows.getChildCount());
        assertEquals("2.9 KB", ((TextView) rows.getChildAt(1).findViewById(R.id.txtSize)).getText().toString());
        // Choosing the second row selects 720p, which the started intent's URL confirms below.
        rows.getChildAt(1).performClick();

        assertNull(download());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("com.calmedor.videodownloader:action_download", started.getAction());
        assertEquals(Pages.base(server) + "/p720.mp4",
                ((DownloadInfo) started.getSerializableExtra("extra_download_into")).getUrl());
        // Exactly one status was queued, the one for a single download with enough space.
        assertEquals("[" + QueueStatus.SINGLE_STORAGE_SPACE_OK + "]", new ArrayList<>(queued).toString());
    }

    @Test
    public void fileDoneOrBeingDownloadedIsNotStartedAgain() throws Exception {
        // A finished file and a name ending in "downloading" each block the start with the same
        // toast. Each file is deleted before the next name is tried, so only one exists at a time.
        for (String name : new String[] {"p360.mp4", "p360.mp4downloading"}) {
            File file = new File(AppSettings.getDownloadDir(), name);
            assertTrue(file.createNewFile());
            assertEquals(app.getString(R.string.file_downloaded), download());
            assertTrue(file.delete());
        }
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(queued.isEmpty());
    }

    @Test
    public void noRoomForTheFileIsToldNotStarted() {
        DownloadModel first = activity.downloadModels.get(0);
        // No storage can hold Long.MAX_VALUE bytes, so this gives space_full, not space_low.
        first.setLength(Long.MAX_VALUE);
        assertEquals(app.getString(R.string.space_full), download());

        // procfs reports no usable space: 50 MB or less free, and the file does not fit
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("f_dir", "/proc").commit();
        // Restoring 3000 leaves the free space under "/proc" as the only cause of the refusal.
        first.setLength(3000);
        assertEquals(app.getString(R.string.space_low), download());
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(queued.isEmpty());
    }
}
