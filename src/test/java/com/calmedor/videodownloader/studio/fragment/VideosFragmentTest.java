/*
 * Robolectric tests for the videos tab of DownloadActivity, the ViewPager's second page. Each test
 * writes files into AppSettings.getDownloadDir(), opens the tab through openTab and reads row
 * names from its RecyclerView. shows waits until the list matches the expected names, then checks
 * every position. The tests cover which files are listed, the preview launch on tap, the sort
 * dialog and its saved choice, delete with confirmation, and rename with a suggested free name and
 * refused inputs.
 */
package com.calmedor.videodownloader.studio.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.calmedor.videodownloader.R;
import com.calmedor.videodownloader.studio.DownloadActivity;
import com.calmedor.videodownloader.studio.Idle;
import com.calmedor.videodownloader.studio.VideoPreviewActivity;
import com.calmedor.videodownloader.utils.AppSettings;
import com.google.android.material.textfield.TextInputLayout;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The videos tab lists, sorts, previews, deletes and renames the files in the download folder. */
@RunWith(RobolectricTestRunner.class)
public class VideosFragmentTest {
    /**
     * Set by openTab and destroyed in tearDown, so every test has to call openTab.
     */
    private ActivityController<DownloadActivity> controller;
    private RecyclerView list;

    @After
    public void tearDown() {
        controller.destroy();
    }

    /**
     * Writes 2048 zero bytes and sets the modified time, in milliseconds, that the date sort uses.
     */
    private static File video(String name, long date) throws Exception {
        File file = new File(AppSettings.getDownloadDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        file.setLastModified(date);
        return file;
    }

    /** Opens the studio screen, then the videos tab, as a user does. */
    private DownloadActivity openTab() {
        controller = Robolectric.buildActivity(DownloadActivity.class).setup();
        ((ViewPager) controller.get().findViewById(R.id.view_pager)).setCurrentItem(1);
        list = controller.get().findViewById(R.id.rv_my_studio_list);
        return controller.get();
    }

    /**
     * Also waits on the first and last names, since the count can match before a new order is
     * applied. The names.length > 0 test short-circuits before name(-1) could run.
     */
    private void shows(String... names) throws Exception {
        Idle.until(() -> list.getAdapter().getItemCount() == names.length && names.length > 0
                && name(0).equals(names[0]) && name(names.length - 1).equals(names[names.length - 1]));
        for (int i = 0; i < names.length; i++) assertEquals(names[i], name(i));
    }

    /**
     * Lays the list out at 1000×2000 before each read so rows exist. This assumes every expected
     * row fits in that area, so child i is item i.
     */
    private String name(int i) {
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        return ((TextView) list.getChildAt(i).findViewById(R.id.tv_video_name)).getText().toString();
    }

    @Test
    public void listsVideosAndTapPreviews() throws Exception {
        DownloadActivity activity = openTab();
        View empty = activity.findViewById(R.id.tv_empty);
        // The download folder starts empty, so the empty view must show first.
        Idle.until(() -> empty.getVisibility() == View.VISIBLE);

        // The files are written after the tab opened. Switching to page 0 and back makes the tab
        // list them again, and only the two .mp4 files appear. With no saved sort choice the
        // oldest comes first: b at 1,000,000 ms, then a at 2,000,000 ms.
        File b = video("b.mp4", 1_000_000L);
        video("a.mp4", 2_000_000L);
        video("notes.txt", 3_000_000L);
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(0);
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        shows("b.mp4", "a.mp4");
        assertEquals(View.GONE, empty.getVisibility());

        list.getChildAt(0).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(b.getAbsolutePath(), preview.getStringExtra("preview_url"));
    }

    private void sort(int by, int order, String... expected) throws Exception {
        controller.get().findViewById(R.id.btn_sort).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.rg_sort)).check(by);
        ((RadioGroup) dialog.findViewById(R.id.rg_order)).check(order);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shows(expected);
    }

    @Test
    public void sortDialogOrdersByDateOrNameBothWays() throws Exception {
        video("b.mp4", 1_000_000L);
        video("C.mp4", 2_000_000L);
        video("a.mp4", 3_000_000L);
        openTab();
        shows("b.mp4", "C.mp4", "a.mp4");
        // By name, descending gives C, b, a and ascending gives a, b, C. The comparison therefore
        // ignores case, since a case-sensitive one would put "C" before both lower-case names.
        sort(R.id.rb_sort_by_name, R.id.rb_order_by_descending, "C.mp4", "b.mp4", "a.mp4");
        sort(R.id.rb_sort_by_last_modified, R.id.rb_order_by_descending, "a.mp4", "C.mp4", "b.mp4");
        sort(R.id.rb_sort_by_name, R.id.rb_order_by_ascending, "a.mp4", "b.mp4", "C.mp4");
        // The last choice in the dialog is saved and read back through AppSettings.
        assertEquals(R.id.rb_sort_by_name, AppSettings.getSortBy(controller.get()));
    }

    @Test
    public void deleteAsksFirst() throws Exception {
        File clip = video("clip.mp4", 1_000_000L);
        DownloadActivity activity = openTab();
        shows("clip.mp4");

        list.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("clip.mp4", ((TextView) dialog.findViewById(R.id.tv_delete_name)).getText().toString());
        // Cancel closes the dialog but keeps both the file and its row.
        dialog.findViewById(R.id.btn_delete_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(clip.exists());
        assertEquals(1, list.getAdapter().getItemCount());

        list.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Confirming deletes the file, removes the row and shows the empty view again.
        dialog.findViewById(R.id.btn_delete_ok).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(clip.exists());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty).getVisibility());
    }

    /**
     * With "clip.mp4" and "clip 1.mp4" taken, the dialog suggests "clip 2", without the extension.
     */
    @Test
    public void renameOffersFreeNameAndRefusesEmptyOrTaken() throws Exception {
        File clip = video("clip.mp4", 1_000_000L);
        video("clip 1.mp4", 2_000_000L);
        DownloadActivity activity = openTab();
        shows("clip.mp4", "clip 1.mp4");

        list.getChildAt(0).findViewById(R.id.btn_rename).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.et_file_name);
        TextInputLayout layout = dialog.findViewById(R.id.text_input_layout);
        assertEquals("clip 2", field.getText().toString());
        assertNull(layout.getError());

        // Blank input is refused as empty, so whitespace is trimmed. "CLIP 1" is refused as taken
        // because it matches "clip 1.mp4" regardless of case. The dialog stays open both times and
        // the file keeps its name.
        for (String[] refused : new String[][] {{"  ", "msg_not_be_empty"}, {"CLIP 1", "msg_file_already_exists"}}) {
            field.setText(refused[0]);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue(dialog.isShowing());
            // The messages are looked up by resource name with getIdentifier, then compared with
            // the layout's error text.
            assertEquals(activity.getString(activity.getResources().getIdentifier(refused[1], "string",
                    activity.getPackageName())), layout.getError().toString());
        }
        assertTrue(clip.exists());

        // A slash in the new name becomes a hyphen, the .mp4 extension is added back, and the
        // renamed file keeps first place in the list.
        field.setText("my/clip");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(clip.exists());
        assertTrue(new File(clip.getParentFile(), "my-clip.mp4").exists());
        shows("my-clip.mp4", "clip 1.mp4");
    }
}
