/*
 * Reacts to page changes in DownloadActivity. Selecting any page but the first posts
 * EmptyBusListener.INSTANCE on the shared EventBus, and selecting any page finishes the activity's
 * open ActionMode. Scroll callbacks are ignored.
 */
package com.calmedor.videodownloader.studio;

import androidx.viewpager.widget.ViewPager;

import com.calmedor.videodownloader.utils.event.EventBus;

class DownloadPageListener implements ViewPager.OnPageChangeListener {

    final DownloadActivity activity;

    DownloadPageListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position != 0) {
            EventBus.getInstance().post(EmptyBusListener.INSTANCE);
        }
        if (activity.actionMode != null) {
            activity.actionMode.finish();
        }
    }
}
