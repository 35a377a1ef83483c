/*
 * Robolectric tests that launch DownloadActivity with an optional integer "is_download" extra and
 * check its tab bar, its action bar and where back and up lead. Every case builds a fresh activity
 * through start. The first test hands the activity an action mode, switches the ViewPager page and
 * waits on the looper until that mode is destroyed. The second test sets an absent extra or 0
 * against 102: with an absent extra or 0 the activity starts BrowserActivity and then finishes,
 * and with 102 it only finishes.
 */
package com.calmedor.videodownloader.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import androidx.appcompat.view.ActionMode;
import androidx.viewpager.widget.ViewPager;
import com.calmedor.videodownloader.R;
import com.calmedor.videodownloader.browser.activity.BrowserActivity;
import com.google.android.material.tabs.TabLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The studio screen with its two tabs; back and up; a page change ends the action mode. */
@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    /**
     * A null argument leaves the extra out of the intent entirely, so the activity sees no value
     * rather than any default. setup() runs the activity through create, start and resume, so its
     * views and menu exist before any assertion.
     */
    private DownloadActivity start(Integer isDownload) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadActivity.class);
        if (isDownload != null) intent.putExtra("is_download", isDownload);
        return Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
    }

    @Test
    public void showsTwoTabsAndPageChangeEndsActionMode() throws Exception {
        DownloadActivity activity = start(102);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals(activity.getString(R.string.tab_download), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.tab_video), tabs.getTabAt(1).getText().toString());
        assertTrue(activity.getSupportActionBar().isShowing());

        // A one-element array lets the anonymous callback set the flag, since it can only capture
        // effectively final locals.
        boolean[] ended = {false};
        // onCreateActionMode must return true or no mode is started. Passing the mode to
        // setActionMode is what lets the activity end it when the page changes.
        activity.setActionMode(activity.startSupportActionMode(new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode mode, Menu menu) { return true; }
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) { return false; }
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) { return false; }
            public void onDestroyActionMode(ActionMode mode) { ended[0] = true; }
        }));
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The mode may end on a later looper pass. Idle.until keeps idling the main looper until
        // onDestroyActionMode has set the flag, and fails the test if that never happens.
        Idle.until(() -> ended[0]);
    }

    @Test
    public void backAndUpStartBrowserOnlyWhenNotFromDownload() {
        // No extra at all: back must start BrowserActivity before the activity finishes.
        DownloadActivity fromNotification = start(null);
        fromNotification.onBackPressed();
        assertEquals(BrowserActivity.class.getName(),
                shadowOf(fromNotification).getNextStartedActivity().getComponent().getClassName());
        assertTrue(fromNotification.isFinishing());

        // With 102 the activity finishes without starting anything, so the next started activity
        // is null.
        DownloadActivity fromBrowser = start(102);
        fromBrowser.onBackPressed();
        assertNull(shadowOf(fromBrowser).getNextStartedActivity());
        assertTrue(fromBrowser.isFinishing());

        // An extra of 0 takes the same path for up as an absent extra.
        DownloadActivity upFromNotification = start(0);
        // Clicking android.R.id.home simulates the action bar's up arrow, which reaches the
        // activity's options-item handling.
        shadowOf(upFromNotification).clickMenuItem(android.R.id.home);
        assertEquals(BrowserActivity.class.getName(),
                shadowOf(upFromNotification).getNextStartedActivity().getComponent().getClassName());
        assertTrue(upFromNotification.isFinishing());

        DownloadActivity upFromBrowser = start(102);
        shadowOf(upFromBrowser).clickMenuItem(android.R.id.home);
        assertNull(shadowOf(upFromBrowser).getNextStartedActivity());
        assertTrue(upFromBrowser.isFinishing());
    }
}
