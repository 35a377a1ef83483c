package com.calmedor.videodownloader.studio.fragment;

import android.view.View;

/**
 * All clicks go to the one fragment given at construction, with position unchanged.
 */
public final class FragmentClickForwarder {

    public final BaseFragment fragment;

    public FragmentClickForwarder(BaseFragment fragment) {
        this.fragment = fragment;
    }

    // Passes an item click on to the owning fragment.
    public final void dispatchItemClick(View view, Object item, int position) {
        this.fragment.onItemClick(view, item, position);
    }
}
