/*
 * Binds three views from an inflated layout onto a BaseFragment's fields: the list RecyclerView,
 * the empty-state TextView and an ads FrameLayout. Each lookup throws, quoting the field name, if
 * the id is missing or the view has another type. unbind is empty, so the fields keep their views
 * afterwards.
 */
package com.calmedor.videodownloader.studio.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmedor.videodownloader.R;

public class BaseFragment_ViewBinding implements Unbinder {
  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.list, "field 'mRecyclerView'"), R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.castView(Utils.findRequiredView(source, R.id.tv_empty_download, "field 'tvEmpty'"), R.id.tv_empty_download, "field 'tvEmpty'", TextView.class);
    target.nativeAds = Utils.castView(Utils.findRequiredView(source, R.id.native_Ads, "field 'nativeAds'"), R.id.native_Ads, "field 'nativeAds'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
