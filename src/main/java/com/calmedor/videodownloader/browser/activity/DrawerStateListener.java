/*
 * Drawer listener that reacts only to state changes. While a drawer is being dragged, both side
 * drawers draw through hardware layers, and those layers are removed once the drawers come to
 * rest. The open, close and slide callbacks are empty.
 */
package com.calmedor.videodownloader.browser.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.calmedor.videodownloader.R;

public final class DrawerStateListener implements DrawerLayout.DrawerListener {
    final BrowserActivity activity;

    DrawerStateListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View drawerView) {}

    @Override
    public void onDrawerOpened(View drawerView) {}

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {}

    @Override
    public void onDrawerStateChanged(int newState) {
        FrameLayout leftDrawer;
        int layerType;
        // Both drawers get the same layer type, whichever one is moving.
        if (newState == DrawerLayout.STATE_DRAGGING) {
            leftDrawer = (FrameLayout) activity.findCachedViewById(R.id.left_drawer);
            layerType = View.LAYER_TYPE_HARDWARE;
        } else {
            // The settling state returns early, so layers set during a drag stay on until the
            // drawer reaches idle.
            if (newState != DrawerLayout.STATE_IDLE) {
                return;
            }
            leftDrawer = (FrameLayout) activity.findCachedViewById(R.id.left_drawer);
            layerType = View.LAYER_TYPE_NONE;
        }
        leftDrawer.setLayerType(layerType, null);
        ((FrameLayout) activity.findCachedViewById(R.id.right_drawer)).setLayerType(layerType, null);
    }
}
