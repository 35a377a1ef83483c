package com.calmedor.videodownloader.studio;

import android.content.pm.ActivityInfo;
import android.view.View;

final class RotationClickListener implements View.OnClickListener {

  final VideoPreviewActivity activity;

  RotationClickListener(VideoPreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View it) {
    // Toggles between portrait and landscape. Any other stored value is left as is and no
    // orientation is requested. The new value is applied at once and kept for onResume.
    if (VideoPreviewActivity.getOrientation(this.activity) == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
          VideoPreviewActivity.setOrientation(this.activity, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (VideoPreviewActivity.getOrientation(this.activity) != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
          return;
        } else {
          VideoPreviewActivity.setOrientation(this.activity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    this.activity.setRequestedOrientation(VideoPreviewActivity.getOrientation(this.activity));

  }
}
