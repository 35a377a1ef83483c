/*
 * Click handler that only dismisses the fragment's delete dialog and leaves the video as it is.
 */
package com.calmedor.videodownloader.studio.fragment;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final VideosFragment fragment;

    DismissDialogListener(VideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.deleteDialog.dismiss();
    }
}
