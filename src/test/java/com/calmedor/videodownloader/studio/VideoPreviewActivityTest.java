/*
 * Robolectric tests for VideoPreviewActivity, which receives a file path in "preview_url". They
 * check that the activity builds an ExoPlayer for that path and binds it to its PlayerView. They
 * also check that a pause and resume replace the player but keep its position and paused state,
 * and that the rotation button toggles the requested orientation. A file in the download folder is
 * played through a content URI with the app's file provider authority. A file in the app's files
 * folder is played by its plain file URI.
 */
package com.calmedor.videodownloader.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import com.calmedor.videodownloader.R;
import com.calmedor.videodownloader.utils.AppSettings;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The preview builds a player for the file, keeps its place across pause, rotates, and leaves in portrait. */
@RunWith(RobolectricTestRunner.class)
public class VideoPreviewActivityTest {

    /**
     * Returns the controller rather than the activity, so a test can drive pause, resume and
     * destroy itself.
     */
    private static ActivityController<VideoPreviewActivity> start(File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPreviewActivity.class)
                .putExtra("preview_url", file.getAbsolutePath());
        return Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup();
    }

    /**
     * Asserts that the static getPlayer accessor and the PlayerView hold the same instance, so
     * every lookup also proves the view follows the current player. It then returns the URI of the
     * current media item.
     */
    private static Uri playing(VideoPreviewActivity activity) {
        SimpleExoPlayer player = VideoPreviewActivity.getPlayer(activity);
        assertSame(player, ((PlayerView) activity.findViewById(R.id.videoPreview)).getPlayer());
        return player.getCurrentMediaItem().playbackProperties.uri;
    }

    @Test
    public void playsFileKeepsPlaceRotatesAndBackRequestsPortrait() {
        // The file is never written; only the URI the activity builds from the path is checked.
        File file = new File(AppSettings.getDownloadDir(), "clip.mp4");
        ActivityController<VideoPreviewActivity> controller = start(file);
        VideoPreviewActivity activity = controller.get();
        Uri uri = playing(activity);
        assertEquals("content", uri.getScheme());
        assertEquals("com.calmedor.videodownloader.fileprovider", uri.getAuthority());

        SimpleExoPlayer first = VideoPreviewActivity.getPlayer(activity);
        // Moving to 1234 ms in window 0 and pausing gives fixed values to compare once the player
        // is rebuilt.
        first.seekTo(0, 1234);
        first.setPlayWhenReady(false);
        activity.findViewById(R.id.ivRotation).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // A pause requests portrait even while landscape was chosen. The resume below brings
        // landscape back, so the activity must remember the user's choice.
        controller.pause();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        controller.resume();
        SimpleExoPlayer second = VideoPreviewActivity.getPlayer(activity);
        // Resume builds a new player, so the 1234 ms position and the paused state have to be
        // carried over by the activity, not by the player.
        assertNotSame(first, second);
        assertEquals(1234, second.getCurrentPosition());
        assertFalse(second.getPlayWhenReady());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(file.getName(), playing(activity).getLastPathSegment());

        // A second click goes back to portrait. The third click returns to landscape, so the back
        // press starts from landscape and must still request portrait.
        activity.findViewById(R.id.ivRotation).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        activity.findViewById(R.id.ivRotation).performClick();
        activity.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue(activity.isFinishing());
        controller.destroy();
    }

    @Test
    public void fileInAppFolderPlaysByFileUri() {
        // getFilesDir is the app's own folder, which the test expects to be played by its plain
        // file URI instead of through the provider.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        ActivityController<VideoPreviewActivity> controller = start(file);
        assertEquals(Uri.fromFile(file), playing(controller.get()));
        controller.destroy();
    }
}
