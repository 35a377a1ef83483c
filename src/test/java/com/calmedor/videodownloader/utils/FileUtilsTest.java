/*
 * Writes two bundles to the same "tabs" file in the app's files folder, the second shorter than
 * the first, then reads the whole file back as one marshalled Parcel. Only the second bundle's
 * single entry may be found.
 */
package com.calmedor.videodownloader.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import android.os.Parcel;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A bundle written to the files folder as a marshalled Parcel, replacing an older file. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Test
    public void writesBundleOverAnOlderFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle first = new Bundle();
        // The long first value means any bytes left past the end of the second write would be part
        // of what is unmarshalled.
        first.putString("url", "http://localhost/a-much-longer-first-value");
        FileUtils.writeBundleToFile(app, first, "tabs").blockingAwait();
        Bundle second = new Bundle();
        second.putString("url", "http://localhost/b");
        FileUtils.writeBundleToFile(app, second, "tabs").blockingAwait();

        byte[] bytes = Files.readAllBytes(new File(app.getFilesDir(), "tabs").toPath());
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the data position at the end, so it must be reset to 0 before
        // readBundle.
        parcel.setDataPosition(0);
        Bundle read = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();
        assertEquals("http://localhost/b", read.getString("url"));
        assertEquals(1, read.size());
    }
}
