/*
 * On click, deletes a video. It removes the file and sends a media-scanner broadcast for its path.
 * It deletes the content-provider row when the id is not -1, then removes the item from the
 * fragment's adapter and refreshes the list and empty view.
 */
package com.calmedor.videodownloader.studio.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calmedor.videodownloader.studio.model.VideoDetail;

import java.io.File;

class DeleteVideoListener implements View.OnClickListener {
    final VideosFragment videosFragment;
    final VideoDetail video;

    DeleteVideoListener(VideosFragment fragment, VideoDetail detail) {
        videosFragment = fragment;
        video = detail;
    }

    @Override
    public void onClick(View view) {
        videosFragment.deleteDialog.dismiss();
        new File(video.getPath()).delete();
        videosFragment.getActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(video.getPath()))));
        // With an id of -1 the content-resolver delete is skipped, so only the file and the list
        // entry are removed.
        if (video.getId() != -1) {
            videosFragment.getActivity().getContentResolver().delete(Uri.parse(video.getContentUri()), null, null);
        }

        videosFragment.videoAdapter.removeItem(video);
        videosFragment.refreshVideos();
        videosFragment.updateEmptyView();
    }
}
