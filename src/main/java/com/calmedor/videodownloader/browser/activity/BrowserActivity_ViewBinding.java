/*
 * Binds the home, back and forward buttons of the browser layout to actions on the target
 * activity. Each button is looked up as a required view, so binding fails on a layout that lacks
 * it. Each button gets a debouncing listener that drops clicks arriving in quick succession, and
 * every handler touches VideoParser.INSTANCE before doing its own work.
 */
package com.calmedor.videodownloader.browser.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.videodownloader.R;
import com.calmedor.videodownloader.utils.VideoParser;
import com.calmedor.videodownloader.view.TabView;

public class BrowserActivity_ViewBinding implements Unbinder {
  private View homeButton;

  private View backButton;

  private View forwardButton;

  @UiThread
  public BrowserActivity_ViewBinding(final BrowserActivity target, View source) {
    homeButton = Utils.findRequiredView(source, R.id.iv_home, "method 'gotoHome$app_release'");
    homeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        try {
          // Ensures VideoParser is initialized.
          VideoParser unused = VideoParser.INSTANCE;
        } catch (Exception ignored) {
        }
        // Home skips the tab checks used below and hands the click straight to the activity.
        target.openHomePage();
      }
    });

    backButton = Utils.findRequiredView(source, R.id.iv_back, "method 'backWebView$app_release'");
    backButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        try {
          // Ensures VideoParser is initialized.
          VideoParser unused = VideoParser.INSTANCE;
        } catch (Exception ignored) {
        }
        // With no current tab, or no back history, the click does nothing.
        TabView tab = target.tabsManager.getCurrentTab();
        if (tab != null && tab.canGoBack()) {
          tab.goBack();
        }
      }
    });

    forwardButton = Utils.findRequiredView(source, R.id.iv_forward, "method 'forwardWebView$app_release'");
    forwardButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        try {
          // Ensures VideoParser is initialized.
          VideoParser unused = VideoParser.INSTANCE;
        } catch (Exception ignored) {
        }
        // Works like the back handler, but checks and uses forward history.
        TabView tab = target.tabsManager.getCurrentTab();
        if (tab != null && tab.canGoForward()) {
          tab.goForward();
        }
      }
    });
  }
  @Override public void unbind() {}
}
