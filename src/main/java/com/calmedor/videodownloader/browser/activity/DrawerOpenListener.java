/*
 * Each click fetches the drawer layout from the activity's view cache and opens the view that
 * getRightDrawer returns. The drawer layout must therefore already be inflated, and the clicked
 * view is not used.
 */
package com.calmedor.videodownloader.browser.activity;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.calmedor.videodownloader.R;

/**
 * The click listener that opens the right drawer.
 */
final class DrawerOpenListener implements View.OnClickListener {
    final BrowserActivity activity;

    DrawerOpenListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ((DrawerLayout) activity.findCachedViewById(R.id.drawer_layout)).openDrawer(BrowserActivity.getRightDrawer(activity));
    }
}
