package com.calmedor.videodownloader.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.app.Activity;
import com.calmedor.videodownloader.MyApplication;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** J20: MyApplication's app-open ad; the ads stand-in answers no fill. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdManagerTest {

    @Test
    public void noFillLeavesNoAdAndShowLoadsAgain() throws Exception {
        Field field = MyApplication.class.getDeclaredField("appOpenAdManager");
        field.setAccessible(true);
        AppOpenAdManager ads = (AppOpenAdManager) field.get(RuntimeEnvironment.getApplication());
        ShadowLooper.idleMainLooper();
        assertFalse(ads.isAdAvailable());

        int[] unavailable = {0};
        ads.setListener(new AppOpenAdManager.Listener() {
            @Override
            public void onAdLoaded() {
                fail("no ad can load");
            }

            @Override
            public void onAdUnavailable() {
                unavailable[0]++;
            }
        });
        ShadowLooper.idleMainLooper();
        assertEquals(1, unavailable[0]);

        ads.showAdIfAvailable(Robolectric.buildActivity(Activity.class).setup().get());
        ShadowLooper.idleMainLooper();
        assertEquals(2, unavailable[0]);
        assertFalse(ads.isAdAvailable());
    }
}
