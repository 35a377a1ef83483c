/*
 * Binds the icon and title views of one quick-item row into a QuickAdapter.QuickHolder by finding
 * each by id in the row view and casting it to its widget type.
 */
package com.calmedor.videodownloader.quick.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmedor.videodownloader.R;

public class QuickAdapter$QuickHolder_ViewBinding implements Unbinder {
    @UiThread
    public QuickAdapter$QuickHolder_ViewBinding(QuickAdapter.QuickHolder quickHolder, View view) {
        // findRequiredView fails with the quoted field description when the id is not in the
        // layout, and castView fails the same way when the view has the wrong class, so a layout
        // mismatch shows at bind time rather than as a null field later.
        quickHolder.ivQuick = Utils.castView(Utils.findRequiredView(view, R.id.iv_quick_icon, "field 'ivQuick'"), R.id.iv_quick_icon, "field 'ivQuick'", ImageView.class);
        quickHolder.txtQuickTitle = Utils.castView(Utils.findRequiredView(view, R.id.tv_quick_title, "field 'txtQuickTitle'"), R.id.tv_quick_title, "field 'txtQuickTitle'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
