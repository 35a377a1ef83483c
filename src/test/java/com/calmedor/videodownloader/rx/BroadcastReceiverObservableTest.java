/*
 * Subscribes to broadcasts of one action and checks that only that action reaches onNext, that
 * disposing twice leaves the application's registered receiver count at its value before
 * subscribing, and that later broadcasts no longer arrive.
 */
package com.calmedor.videodownloader.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Broadcasts of one action as an Observable; disposing unregisters once. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastReceiverObservableTest {

    @Test
    public void deliversItsActionUntilDisposedOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // The count taken before subscribing is the baseline that disposal must restore, whatever
        // other receivers the application already holds.
        int before = shadowOf(app).getRegisteredReceivers().size();
        List<String> got = new ArrayList<>();
        // The one-element array lets the anonymous observer hand its Disposable out to the test
        // body.
        Disposable[] handle = new Disposable[1];
        new BroadcastReceiverObservable("test.ACTION", app).subscribe(new Observer<Intent>() {
            @Override
            public void onSubscribe(Disposable d) {
                handle[0] = d;
            }

            @Override
            public void onNext(Intent intent) {
                got.add(intent.getAction());
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
        app.sendBroadcast(new Intent("test.ACTION"));
        app.sendBroadcast(new Intent("test.OTHER"));
        // Broadcasts are delivered through the main looper, so it must be idled before got is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("test.ACTION"), got);

        handle[0].dispose();
        // A second dispose is made on purpose; the receiver count below must still equal the
        // baseline after it.
        handle[0].dispose();
        assertTrue(handle[0].isDisposed());
        assertEquals(before, shadowOf(app).getRegisteredReceivers().size());
        app.sendBroadcast(new Intent("test.ACTION"));
        ShadowLooper.idleMainLooper();
        assertEquals(1, got.size());
    }
}
