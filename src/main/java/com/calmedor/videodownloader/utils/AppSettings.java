/*
 * Static helpers for app-wide settings: lazily cached asset fonts, reads and writes of the default
 * SharedPreferences, and a sort dialog. Sort and order choices are stored as radio-button view
 * ids. showSortDialog preselects the buttons from those stored ids. Its OK button calls
 * applySortSelection, which saves any change and refreshes the videos fragment. compareByDate and
 * compareByName read the stored order on every call, so sorting after the dialog closes uses the
 * new direction without extra wiring.
 */
package com.calmedor.videodownloader.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calmedor.videodownloader.MyApplication;
import com.calmedor.videodownloader.R;
import com.calmedor.videodownloader.studio.fragment.VideosFragment;
import com.calmedor.videodownloader.studio.fragment.VideosFragmentCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class AppSettings {

    /**
     * Each font stays null until its getter first runs. The getter then loads it once from the
     * app's assets through the application context and returns that same instance on every later
     * call.
     */
    private static Typeface regularTypeface;
    private static Typeface italicTypeface;
    private static Typeface boldTypeface;

    public static Typeface getRegularTypeface() {
        if (regularTypeface == null) {
            regularTypeface = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/UTMAvo.ttf");
        }
        return regularTypeface;
    }

    public static Typeface getItalicTypeface() {
        if (italicTypeface == null) {
            italicTypeface = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/UTMAvoItalic.ttf");
        }
        return italicTypeface;
    }

    public static Typeface getBoldTypeface() {
        if (boldTypeface == null) {
            boldTypeface = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/UTMAvoBold.ttf");
        }
        return boldTypeface;
    }

    public static void setBooleanPref(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * A key that was never set reads as false.
     */
    public static boolean getBooleanPref(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    /**
     * When "OLD_PATH" is absent, this falls back to the "GreenVideos" folder under the public
     * Downloads directory, the same default that getDownloadDir uses.
     */
    public static String getOldPath(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString("OLD_PATH", new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/GreenVideos").getAbsolutePath());
    }

    /**
     * A missing key returns the literal "xxxx" rather than null, so callers must compare against
     * that string to detect an unset value.
     */
    public static String getStringPref(Context context, String key) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getString(key, "xxxx");
    }

    public static void setStringPref(Context context, String key, String value) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putString(key, value);
        edit.apply();
    }

    public static void setDownloadBadge(Context context, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("badge_download_dezin", value).apply();
    }

    /**
     * Only the path is stored here; the directory itself is created later, by getDownloadDir.
     */
    public static void setDownloadDir(Context context, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("f_dir", value).apply();
    }

    /**
     * Uses the application context, so it needs no Context argument. Because it calls mkdir, only
     * the last path segment can be created, and the path is returned whether or not creation
     * succeeds.
     */
    public static String getDownloadDir() {
        File downloadDir = new File(PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).getString("f_dir", new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/GreenVideos").getAbsolutePath()));
        if (!downloadDir.exists()) {
            downloadDir.mkdir();
        }
        return downloadDir.getAbsolutePath();
    }

    /**
     * Writes to the separate "MY_SHARED" file instead of the default preferences, so the
     * default-preference getters here never see these values.
     */
    public static void setSharedInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MY_SHARED", Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * The stored value is a JSON array of strings; the TypeToken keeps the generic list type for
     * Gson. If "browser_path" is unset, Gson receives null and returns null, not an empty list.
     */
    public static ArrayList<String> getBrowserPaths(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String browserPaths = pref.getString("browser_path", null);
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        return new Gson().fromJson(browserPaths, listType);
    }

    /**
     * The dialog background is set on the dialog returned by show(). Cancel dismisses the dialog
     * without touching preferences.
     */
    public static void showSortDialog(Context mActivity, SortCallback callback) {
        View dView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_sort, null, false);

        final RadioGroup rgSort = dView.findViewById(R.id.rg_sort);
        final RadioGroup rgOrder = dView.findViewById(R.id.rg_order);

        rgSort.check(getSortBy(mActivity));
        rgOrder.check(getOrderBy(mActivity));

        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.sort)
                .setView(dView)
                .setPositiveButton(R.string.action_ok, (dialog, which) -> applySortSelection(rgSort, rgOrder, mActivity, callback, dialog, which))
                .setNegativeButton(R.string.action_cancel, null)
                .show()
                .getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
    }

    /**
     * The stored value is a view id, so saved choices only match the radio buttons while those ids
     * stay the same. The defaults are last-modified sorting and ascending order.
     */
    public static int getSortBy(Context mActivity) {
        return PreferenceManager.getDefaultSharedPreferences(mActivity).getInt("sort_by_dezin", R.id.rb_sort_by_last_modified);
    }

    private static int getOrderBy(Context mActivity) {
        return PreferenceManager.getDefaultSharedPreferences(mActivity).getInt("order_by_dezin", R.id.rb_order_by_ascending);
    }

    /**
     * Each key is written only when the checked id differs from the stored one, and the refresh
     * runs at most once. For example, with the sort unchanged and the order switched away from
     * ascending, only "order_by_dezin" is written and one refresh follows. A non-null callback
     * must be a VideosFragmentCallback, because it is cast to reach its fragment.
     */
    static void applySortSelection(final RadioGroup rgSort, final RadioGroup rgOrder,
                                   Context mActivity, SortCallback callback,
                                   DialogInterface dialog, int which) {
        boolean needToRefresh = false;
        int newSortBy = rgSort.getCheckedRadioButtonId();
        int newOrderBy = rgOrder.getCheckedRadioButtonId();
        if (newSortBy != getSortBy(mActivity)) {
            PreferenceManager.getDefaultSharedPreferences(mActivity).edit().putInt("sort_by_dezin", newSortBy).apply();
            needToRefresh = true;
        }
        if (newOrderBy != getOrderBy(mActivity)) {
            PreferenceManager.getDefaultSharedPreferences(mActivity).edit().putInt("order_by_dezin", newOrderBy).apply();
            needToRefresh = true;
        }
        if (needToRefresh && callback != null) {
            VideosFragment.refreshVideos(((VideosFragmentCallback) callback).fragment);
        }
    }

    /**
     * With ascending order, date1=5 and date2=9 give a negative result. Any other stored id swaps
     * the arguments and gives a positive result.
     */
    public static int compareByDate(Context mActivity, long date1, long date2) {
        return getOrderBy(mActivity) == R.id.rb_order_by_ascending ? Long.compare(date1, date2) : Long.compare(date2, date1);
    }

    /**
     * The comparison ignores case; a descending order swaps the arguments, just as in
     * compareByDate.
     */
    public static int compareByName(Context mActivity, String name1, String name2) {
        return getOrderBy(mActivity) == R.id.rb_order_by_ascending ? name1.compareToIgnoreCase(name2) : name2.compareToIgnoreCase(name1);
    }
}
