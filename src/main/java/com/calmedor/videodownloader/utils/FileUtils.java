/*
 * Holds file helpers: the public Downloads directory path, a megabyte-to-byte converter, and a
 * deferred write of a Bundle into app-private storage.
 */
package com.calmedor.videodownloader.utils;

import android.app.Application;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcel;
import android.util.Log;

import androidx.annotation.NonNull;

import io.reactivex.Completable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils {
    /**
     * Resolved once, when the class loads, from the shared external Downloads directory.
     */
    public static final String DOWNLOADS_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();



    /**
     * Multiplies by 1,048,576, so 5 gives 5,242,880; the long argument makes the product long, so
     * large counts don't overflow int.
     */
    public static long megabytesToBytes(long megabytes) {
        return 1024 * 1024 * megabytes;
    }

    @NonNull
    public static Completable writeBundleToFile(@NonNull final Application application, final Bundle bundle, @NonNull final String fileName) {
        // Nothing is written until the returned Completable is subscribed, and each subscription
        // rewrites the file from the Bundle.
        return Completable.fromAction(new io.reactivex.functions.Action() {
            @Override
            public void run() {
                File file = new File(application.getFilesDir(), fileName);
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(file);
                    Parcel parcel = Parcel.obtain();
                    parcel.writeBundle(bundle);
                    fileOutputStream.write(parcel.marshall());
                    fileOutputStream.flush();
                    parcel.recycle();
                } catch (IOException unused) {
                    Log.e("FileUtils", "Unable to write bundle to storage");
                } finally {
                    Constants.closeQuietly(fileOutputStream);
                }
            }
        });
    }
}
