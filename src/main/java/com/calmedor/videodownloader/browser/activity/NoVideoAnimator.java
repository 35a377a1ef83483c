/*
 * Swaps the no-video icon for the download icon and restarts the activity's no-video animation.
 * Before that, it hands a DownloadOptionRunnable to the UI thread.
 */
package com.calmedor.videodownloader.browser.activity;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.calmedor.videodownloader.R;

final class NoVideoAnimator implements Runnable {
    final BrowserActivity activity;

    @Override
    public final void run() {
        activity.runOnUiThread(new DownloadOptionRunnable(activity));
        AnimationDrawable animation = BrowserActivity.getNoVideoAnimation(activity);
        if (animation != null) {
            // AnimationDrawable.start has no effect while the animation is running, so stopping it
            // here lets the start posted below restart it.
            animation.stop();
        }
        ImageView noVideoView = (ImageView) activity.findCachedViewById(R.id.iv_novideo);
        if (noVideoView != null) {
            noVideoView.setVisibility(View.GONE);
        }
        ImageView downloadView = (ImageView) activity.findCachedViewById(R.id.iv_download);
        downloadView.setVisibility(View.VISIBLE);
        ((ImageView) activity.findCachedViewById(R.id.iv_download)).post(new Runnable() {
            @Override
            public final void run() {
                AnimationDrawable animation = BrowserActivity.getNoVideoAnimation(activity);
                if (animation != null) {
                    animation.start();
                }
            }
        });
    }

    NoVideoAnimator(BrowserActivity activity) {
        this.activity = activity;
    }
}
