package com.calmedor.videodownloader.studio;

import static org.junit.Assert.fail;

import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowLooper;

/** Runs the main looper until the condition holds; list loads finish on an Rx io thread. */
public final class Idle {
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2000; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("condition not met in 20 s");
    }
}
