/*
 * Resolves the views that DownloadActivity declares with @BindView. It looks up each id in the
 * given view, casts the view to the expected widget class and stores the tabs and toolbar in the
 * activity's fields.
 */
package com.calmedor.videodownloader.studio;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.calmedor.videodownloader.R;

import java.util.Objects;

public class DownloadActivity_ViewBinding implements Unbinder {
    @UiThread
    public DownloadActivity_ViewBinding(DownloadActivity activity, View view) {
        // findRequiredView throws when the id is absent from the view, and castView throws when
        // the view has another type; the field-name string only labels that error.
        AppBarLayout appBarLayout = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.appbar, "field 'mAppbarLayout'"), R.id.appbar, "field 'mAppbarLayout'", AppBarLayout.class);
        Objects.requireNonNull(activity);
        activity.mTabs = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.tabs, "field 'mTabs'"), R.id.tabs, "field 'mTabs'", TabLayout.class);
        activity.mToolbar = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }
    @Override public void unbind() {}
}
