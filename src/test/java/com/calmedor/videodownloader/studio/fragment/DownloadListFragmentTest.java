/*
 * Robolectric tests for the downloading tab of DownloadActivity, opened with an "is_download"
 * extra of 102. The tab is fed from ThreadInfoDao rows, which use String.valueOf(URL.hashCode())
 * as their tag, and from EventBus posts. One test shows that a sticky Integer 1 makes the list
 * reload from the store. The other shows that a row takes progress events only for its own URL.
 * Its button then starts the download service to resume or pause, or opens the finished file in
 * another app. clearStore runs before and after each test, so no activity, sticky event or stored
 * row outlives a test.
 */
package com.calmedor.videodownloader.studio.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.calmedor.videodownloader.R;
import com.calmedor.videodownloader.studio.DownloadActivity;
import com.calmedor.videodownloader.studio.Idle;
import com.calmedor.videodownloader.studio.database.ThreadInfo;
import com.calmedor.videodownloader.studio.database.ThreadInfoDao;
import com.calmedor.videodownloader.studio.model.DownloadInfo;
import com.calmedor.videodownloader.studio.model.DownloadItem;
import com.calmedor.videodownloader.utils.Constants;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The downloading tab lists the stored downloads; a row follows its URL's events and its button acts. */
@RunWith(RobolectricTestRunner.class)
public class DownloadListFragmentTest {
    private static final String URL = "http://localhost:8080/media/clip.mp4";
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<DownloadActivity> controller;

    /**
     * Clearing before each test as well removes rows that other tests using the same store may
     * have left.
     */
    @Before
    @After
    public void clearStore() {
        // controller is still null before the first test of an instance runs.
        if (controller != null) controller.destroy();
        EventBus.getDefault().removeAllStickyEvents();
        ThreadInfoDao store = ThreadInfoDao.getInstance(app);
        for (ThreadInfo row : store.getAll()) store.deleteByTag(row.getTag());
    }

    private RecyclerView startList() {
        controller = Robolectric.buildActivity(DownloadActivity.class,
                new Intent(app, DownloadActivity.class).putExtra("is_download", 102)).setup();
        return controller.get().findViewById(R.id.list);
    }

    /**
     * Waits until the adapter reports the expected count. A fixed measure and layout pass then
     * makes the RecyclerView create its child views, so getChildAt(0) returns the first row.
     */
    private View row(RecyclerView list, int count) throws Exception {
        Idle.until(() -> list.getAdapter().getItemCount() == count);
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsStoredDownloadsAfterStickyReload() throws Exception {
        RecyclerView list = startList();
        View empty = controller.get().findViewById(R.id.tv_empty_download);
        Idle.until(() -> empty.getVisibility() == View.VISIBLE);

        // A range from 0 to 1000 with 250 downloaded should show as 25%.
        ThreadInfoDao.getInstance(app).insert(new ThreadInfo(0, String.valueOf(URL.hashCode()), URL, 0, 1000, 250));
        // The sticky post tells the tab to reload. It stays registered until clearStore removes
        // it.
        EventBus.getDefault().postSticky(1);
        View row = row(list, 1);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals("clip.mp4", text(row, R.id.tvName));
        assertEquals("25%", text(row, R.id.txt_pause_percent));
        assertEquals(Constants.formatSizes(250, 1000), text(row, R.id.tvDownloadPerSize));
    }

    /**
     * Builds a DownloadItem event with a given state and percent. The size text "size N" makes it
     * visible when the row copies the event's size label.
     */
    private DownloadItem event(String url, int state, int percent) {
        DownloadInfo info = new DownloadInfo(url);
        info.setState(state);
        info.setProgress(percent);
        info.setSizeText("size " + percent);
        return new DownloadItem(info);
    }

    /**
     * The main looper is idled so any work the click posts runs before the started service is
     * read. Returns null when the click started no service.
     */
    private Intent click(View row) throws Exception {
        row.findViewById(R.id.btnDownload).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void rowFollowsItsUrlAndButtonResumesPausesOpens() throws Exception {
        // 500 of 1000 should show as 50%, which the ignored event below must leave unchanged.
        ThreadInfoDao.getInstance(app).insert(new ThreadInfo(0, String.valueOf(URL.hashCode()), URL, 0, 1000, 500));
        View row = row(startList(), 1);

        // A stored row that has not been updated starts the service with the download action and
        // the row's DownloadInfo as extra.
        Intent resume = click(row);
        assertEquals("com.calmedor.videodownloader:action_download", resume.getAction());
        assertEquals(URL, ((DownloadInfo) resume.getSerializableExtra("extra_download_into")).getUrl());

        // The URL with "2" appended is a different download, so this 90% event must not touch the
        // row.
        EventBus.getDefault().post(event(URL + "2", 3, 90));
        ShadowLooper.idleMainLooper();
        assertEquals("50%", text(row, R.id.txt_pause_percent));
        EventBus.getDefault().post(event(URL, 3, 60));
        ShadowLooper.idleMainLooper();
        assertEquals("60%", text(row, R.id.txt_pause_percent));
        assertEquals("size 60", text(row, R.id.tvDownloadPerSize));
        // After a state-3 event, the same button sends the pause action instead.
        Intent pause = click(row);
        assertEquals("com.calmedor.videodownloader:action_pause", pause.getAction());
        assertEquals(URL, ((DownloadInfo) pause.getSerializableExtra("extra_download_into")).getUrl());

        // After a state-6 event at 100%, the click starts no service. It starts an activity whose
        // EXTRA_INTENT wraps a VIEW intent for the file, with a content URI, the video/mp4 type
        // and a read grant.
        EventBus.getDefault().post(event(URL, 6, 100));
        ShadowLooper.idleMainLooper();
        assertEquals(null, click(row));
        Intent open = shadowOf(controller.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("content", open.getData().getScheme());
        assertTrue(open.getData().getPath().endsWith("/clip.mp4"));
        assertEquals("video/mp4", open.getType());
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
