/*
 * Checks that BlockedLocalWarningLoader loads nothing on its own for a local file URL and instead
 * shows a dialog. The answer helper builds a fresh activity, presenter and WebView for each call,
 * presses one dialog button and returns the URL the WebView last loaded. The two calls in the test
 * therefore do not share state.
 */
package com.calmedor.videodownloader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.webkit.WebView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.calmedor.videodownloader.R;
import com.calmedor.videodownloader.page.home.HomePageFactory;
import io.reactivex.schedulers.Schedulers;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The blocked-local warning; Open loads the page, Cancel the home page. */
@RunWith(RobolectricTestRunner.class)
public class WebLoadersTest {

    private static String answer(int button) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // Set on the activity before setup() runs its lifecycle, so the app theme is in place when
        // the AppCompat dialog is built.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        // Trampoline schedulers run the presenter's work on the calling thread, so Cancel's
        // home-page load finishes within the test.
        HomePagePresenter home = new HomePagePresenter(new HomePageFactory(activity),
                Schedulers.trampoline(), Schedulers.trampoline());
        WebView webView = new WebView(activity);
        new BlockedLocalWarningLoader("file:///sdcard/page.html", activity, home)
                .loadWithHeaders(webView, Collections.emptyMap());
        // Nothing is loaded before the user answers the warning.
        assertNull(shadowOf(webView).getLastLoadedUrl());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs work posted to the main looper by the click, so the resulting load is recorded
        // before it is read.
        ShadowLooper.idleMainLooper();
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void openLoadsThePageAndCancelTheHomePage() {
        assertEquals("file:///sdcard/page.html", answer(DialogInterface.BUTTON_POSITIVE));
        // Cancel loads the generated home page file, so only its name is checked, not the full
        // path.
        assertTrue(answer(DialogInterface.BUTTON_NEGATIVE).endsWith("/" + HomePageFactory.FILENAME));
    }
}
