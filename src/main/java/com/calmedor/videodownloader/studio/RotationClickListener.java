package com.calmedor.videodownloader.studio;

import android.view.View;

final class RotationClickListener implements View.OnClickListener {

  final VideoPreviewActivity activity;

  RotationClickListener(VideoPreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View it) {
    // Toggles between portrait (1) and landscape (0). Any other stored value is left as is and no
    // orientation is requested. The new value is applied at once and kept for onResume.
    if (VideoPreviewActivity.getOrientation(this.activity) == 1) {
          VideoPreviewActivity.setOrientation(this.activity, 0);
        } else if (VideoPreviewActivity.getOrientation(this.activity) != 0) {
          return;
        } else {
          VideoPreviewActivity.setOrientation(this.activity, 1);
        }

    this.activity.setRequestedOrientation(VideoPreviewActivity.getOrientation(this.activity));

  }
}
