/*
 * Holds a VideosFragment and one VideoDetail as final fields set by the constructor. It is typed
 * as a RenameFileDialog.RenameListener, so it can be passed wherever that listener is expected.
 */
package com.calmedor.videodownloader.studio.fragment;

import com.calmedor.videodownloader.dialog.RenameFileDialog;
import com.calmedor.videodownloader.studio.model.VideoDetail;

public final class VideoDetailAction implements RenameFileDialog.RenameListener {

    public final VideosFragment fragment;

    public final VideoDetail video;


    public VideoDetailAction(VideosFragment fragment, VideoDetail video) {
        this.fragment = fragment;
        this.video = video;
    }
}
