/*
 * Drives the two how-to activities and the how-to dialog fragment through their pagers by clicking
 * the real buttons, and checks when each screen closes. walk is shared by all three: it checks the
 * page count, the previous button's visibility and the next button's label on each page, and ends
 * with the click that should close the screen. The close icon is checked on a fresh instance each
 * time, because the walked one is already finishing or removed.
 */
package com.calmedor.videodownloader.download2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import com.calmedor.videodownloader.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The how-to pagers; next, previous, close, and "got it" on the last page. */
@RunWith(RobolectricTestRunner.class)
public class HowToTest {

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Clicks can post page changes and closing to the main looper; idling it here makes their
        // effect visible to the next assertion.
        ShadowLooper.idleMainLooper();
    }

    /** Next to the last page ("got it"), previous once, then next twice: the second closes. */
    private static void walk(View root, int pages, Activity activity) {
        ViewPager pager = root.findViewById(R.id.view_pager);
        Button next = root.findViewById(R.id.btnNext);
        View previous = root.findViewById(R.id.btnPrevious);
        assertEquals(pages, pager.getAdapter().getCount());
        assertEquals(View.GONE, previous.getVisibility());
        // With pages = 3, the clicks move to pages 1 and 2; only page 2, the last, must read "got
        // it", and previous must show from page 1 on.
        for (int page = 1; page < pages; page++) {
            click(root, R.id.btnNext);
            assertEquals(page, pager.getCurrentItem());
            assertEquals(View.VISIBLE, previous.getVisibility());
            String label = activity.getString(page == pages - 1 ? R.string.got_it : R.string.action_next);
            assertEquals(label, next.getText().toString());
        }
        click(root, R.id.btnPrevious);
        // Going back from the last page lands on pages - 2 with the label reset to next, so the
        // first of the two final clicks only returns to the last page and must not close the
        // screen.
        assertEquals(pages - 2, pager.getCurrentItem());
        assertEquals(activity.getString(R.string.action_next), next.getText().toString());
        click(root, R.id.btnNext);
        assertFalse(activity.isFinishing());
        click(root, R.id.btnNext);
    }

    private static Activity start(Class<? extends Activity> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void howToActivitiesPageAndClose() {
        // The index doubles as the page-count offset passed to walk: the first type has 3 pages,
        // the second 4.
        Class<? extends Activity>[] types = new Class[] {TweetHowToActivity.class, AllHowToActivity.class};
        for (int i = 0; i < types.length; i++) {
            Activity activity = start(types[i]);
            walk(activity.getWindow().getDecorView(), 3 + i, activity);
            assertTrue(activity.isFinishing());

            Activity closed = start(types[i]);
            click(closed.getWindow().getDecorView(), R.id.iv_close);
            assertTrue(closed.isFinishing());
        }
    }

    @Test
    public void howToFragmentPagesAndDismisses() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentManager fragments = host.getSupportFragmentManager();
        // The fragment replaces the host's content view so requireView gives its buttons; walking
        // its 3 pages must remove it by tag while the host activity keeps running.
        HowToDialogFragment how = HowToDialogFragment.newInstance(1);
        fragments.beginTransaction().replace(android.R.id.content, how, "tweet_how").commitNow();
        walk(how.requireView(), 3, host);
        assertNull(fragments.findFragmentByTag("tweet_how"));
        assertFalse(host.isFinishing());

        HowToDialogFragment closed = HowToDialogFragment.newInstance(1);
        fragments.beginTransaction().replace(android.R.id.content, closed, "tweet_how").commitNow();
        click(closed.requireView(), R.id.iv_close);
        assertNull(fragments.findFragmentByTag("tweet_how"));
    }
}
