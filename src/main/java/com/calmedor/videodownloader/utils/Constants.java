/*
 * Static helpers used across the app, grouped by what they do. formatFileSize turns byte counts
 * into short text with 1024-based units, and formatSizes joins two such texts. getFreeSpace
 * measures free megabytes at the configured download folder. getStorageRoots lists the app folder
 * on each available volume and feeds getStoragePaths, which builds the list of download folders to
 * choose from.
 */
package com.calmedor.videodownloader.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Shared static helpers: sizes, storage roots and free space.
 */
public class Constants {
    public static int mode;

    public static String formatFileSize(long bytes) {
        // Zero and negative counts both print "0 B", which also keeps log10 away from non-positive
        // input.
        if (bytes <= 0) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // The index is floor(log base 1024 of bytes): 1536 gives about 1.06, so index 1 and "1.5
        // KB". The min below caps anything past terabytes at TB.
        int unit = (int) (Math.log10(bytes) / Math.log10(1024));
        unit = Math.min(unit, units.length - 1);
        // Plain bytes print as whole numbers and larger units with one decimal. Locale.ENGLISH
        // keeps the dot as the separator on every device locale.
        return String.format(Locale.ENGLISH, unit == 0 ? "%.0f %s" : "%.1f %s", bytes / Math.pow(1024, unit), units[unit]);
    }

    public static String formatSizes(long downloaded, long total) {
        return formatFileSize(downloaded) + "/" + formatFileSize(total);
    }

    /**
     * Free megabytes where downloads are saved.
     */
    public static long getFreeSpace() {
        File dir = new File(AppSettings.getDownloadDir());
        // If the configured folder does not exist yet, free space is measured on primary external
        // storage instead.
        if (!dir.exists()) {
            dir = Environment.getExternalStorageDirectory();
        }
        // Usable bytes divided by 1048576 (1024 squared), truncated to whole megabytes.
        return dir.getUsableSpace() / 1048576;
    }

    /**
     * The app's folder on each mounted storage, internal first.
     */
    public static File[] getStorageRoots(Context context) {
        ArrayList<File> roots = new ArrayList<>();
        for (File dir : ContextCompat.getExternalFilesDirs(context, null)) {
            // getExternalFilesDirs returns null for a volume that is not available, so those
            // entries are dropped rather than left as holes.
            if (dir != null) {
                roots.add(dir);
            }
        }
        return roots.toArray(new File[0]);
    }

    /**
     * Download folders to choose from: the default Downloads/GreenVideos first, then the app's
     * folder on each further storage.
     */
    public static ArrayList<String> getStoragePaths(Context context) {
        ArrayList<String> paths = new ArrayList<>();
        File[] roots = getStorageRoots(context);
        paths.add(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "GreenVideos").getAbsolutePath());
        // The first root is the primary volume when it is mounted, and the public Downloads entry
        // above stands in for it, so the loop starts at 1.
        for (int i = 1; i < roots.length; i++) {
            paths.add(roots[i].getAbsolutePath());
        }
        return paths;
    }

    public static int dpToPx(float dp) {
        // Uses the system display density, so no Context is needed; 10 dp at density 2.75 rounds
        // 27.5 to 28 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static void closeQuietly(Closeable closeable) {
        // A null argument is ignored, and any IOException thrown by close is swallowed.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
