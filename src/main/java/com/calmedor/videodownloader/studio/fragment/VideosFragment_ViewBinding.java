/*
 * Fills four VideosFragment fields from its inflated layout: a ProgressBar, the empty-state
 * TextView, the studio list RecyclerView and an ads FrameLayout. Each id must exist and match its
 * type, or findRequiredView or castView throws naming the field. unbind is empty, so these
 * references are not cleared.
 */
package com.calmedor.videodownloader.studio.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmedor.videodownloader.R;

public class VideosFragment_ViewBinding implements Unbinder {
  @UiThread
  public VideosFragment_ViewBinding(VideosFragment target, View source) {
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvEmpty = Utils.castView(Utils.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'"), R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.rvMyStudioList = Utils.castView(Utils.findRequiredView(source, R.id.rv_my_studio_list, "field 'rvMyStudioList'"), R.id.rv_my_studio_list, "field 'rvMyStudioList'", RecyclerView.class);
    // The ads container here is found under nativeAdsDownload, not the native_Ads id used by
    // BaseFragment's binding.
    target.nativeAds = Utils.castView(Utils.findRequiredView(source, R.id.nativeAdsDownload, "field 'nativeAds'"), R.id.nativeAdsDownload, "field 'nativeAds'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
