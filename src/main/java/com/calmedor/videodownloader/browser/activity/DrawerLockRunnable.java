/*
 * Runnable that unlocks the left drawer so the user can open it again by swiping. It looks the
 * drawer layout up through the activity's view cache each time it runs.
 */
package com.calmedor.videodownloader.browser.activity;

import androidx.drawerlayout.widget.DrawerLayout;

import com.calmedor.videodownloader.R;

final class DrawerLockRunnable implements Runnable {
    final BrowserActivity activity;

    DrawerLockRunnable(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ((DrawerLayout) activity.findCachedViewById(R.id.drawer_layout))
                .setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, BrowserActivity.getLeftDrawer(activity));
    }
}
