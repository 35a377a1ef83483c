/*
 * Robolectric tests that start the app the way the launcher does and check the browser's first
 * screen, plus the restart when the night-mode preference changes. The first test resolves the
 * launch intent from the package manager and builds that activity through setup. It then waits
 * until the current tab has loaded the home page, and checks the toolbar icons, the quick-site
 * list, both drawers and that the home page is a real file.
 */
package com.calmedor.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.calmedor.videodownloader.browser.activity.BrowserActivity;
import com.calmedor.videodownloader.view.TabView;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The system starts MyApplication and the manifest's launcher, which shows the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherShowsHomeScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric creates the manifest's Application class, so this shows MyApplication is
        // declared and that its component exists.
        assertTrue(context instanceof MyApplication);
        assertNotNull(MyApplication.requireAppComponent());

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Checks that the launcher points at BrowserActivity before the activity is started by the
        // class name read from the intent.
        assertEquals(BrowserActivity.class.getName(), launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        TabView tab = ((BrowserActivity) activity).getTabsManager().getCurrentTab();
        // Up to 2000 rounds of 10 ms, about 20 seconds, draining the main looper each round so the
        // result posted back can reach the tab.
        for (int i = 0; i < 2000 && shadowOf(tab).getLastLoadedUrl() == null; i++) { // the home page is written on io
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        assertTrue(activity.findViewById(R.id.search) instanceof AutoCompleteTextView);
        RecyclerView quick = activity.findViewById(R.id.rv_quick);
        // The quick-site list must hold at least one entry once the screen is up.
        assertTrue(quick.getAdapter().getItemCount() > 0);
        for (int id : new int[] {R.id.search, R.id.iv_home, R.id.iv_back, R.id.iv_forward, R.id.iv_novideo}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        // Unlike the five icons checked above, the download icon starts hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_download).getVisibility());
        assertNotNull(activity.findViewById(R.id.left_drawer));
        assertNotNull(activity.findViewById(R.id.right_drawer));
        String home = shadowOf(tab).getLastLoadedUrl();
        assertTrue(home, home.startsWith("file://") && new File(home.substring(7)).isFile());
    }

    /** The night-mode setting restarts the browser once when it changes, and never when it stays. */
    @Test
    public void nightModeRestartsOnlyOnChange() {
        Context context = RuntimeEnvironment.getApplication();
        // Theme is stored as false first, so the first resume finds the value unchanged.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("theme", false).apply();
        ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class).setup();
        // A pause and resume with no change must neither finish the activity nor start another.
        controller.pause().resume();
        assertFalse(controller.get().isFinishing());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        controller.pause();
        // The value changes while the activity is paused, so resume is where the activity sees it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("theme", true).apply();
        controller.resume();
        // The activity finishes itself and starts one new BrowserActivity; the second null check
        // proves no further start follows.
        assertTrue(controller.get().isFinishing());
        assertEquals(BrowserActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // Tears the activity down so the next test starts from nothing.
        controller.pause().stop().destroy();
    }
}
