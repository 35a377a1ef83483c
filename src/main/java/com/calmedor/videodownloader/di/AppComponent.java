/*
 * Declares the object graph's entry points. Each inject method takes an object that already
 * exists, such as an activity, view, service, fragment, job or the application, and has its
 * dependencies filled in. The two getters hand out objects directly. The interface holds no code,
 * so what each call sets is decided by the implementation.
 */
package com.calmedor.videodownloader.di;

import com.calmedor.videodownloader.MyApplication;
import com.calmedor.videodownloader.browser.activity.BrowserActivity;
import com.calmedor.videodownloader.browser.activity.ThemableBrowserActivity;
import com.calmedor.videodownloader.browser.fragment.BrowserFragment;
import com.calmedor.videodownloader.browser.fragment.WebPageTab;
import com.calmedor.videodownloader.downloads.DownloadManagerProvider;
import com.calmedor.videodownloader.downloads.DownloadRepository;
import com.calmedor.videodownloader.media.MediaDownloadJob;
import com.calmedor.videodownloader.service.DownloadService;
import com.calmedor.videodownloader.settings.activity.SettingsActivity;
import com.calmedor.videodownloader.settings.activity.ThemableSettingsActivity;
import com.calmedor.videodownloader.studio.DownloadDependencies;
import com.calmedor.videodownloader.studio.DownloadStartListener;
import com.calmedor.videodownloader.view.BrowserController;
import com.calmedor.videodownloader.view.BrowserPage;
import com.calmedor.videodownloader.view.DownloadsView;
import com.calmedor.videodownloader.view.customview.DownloadView;

/**
 * The app's object graph, implemented by the hand-written {@link DaggerAppComponent}.
 */
public interface AppComponent {
  void injectBrowserController(BrowserController browserController);

  void injectBrowserPage(BrowserPage browserPage);

  void injectDownloadView(DownloadView downloadView);

  void injectDownloadStartListener(DownloadStartListener listener);

  void injectWebPageTab(WebPageTab webPageTab);

  void injectDownloadDependencies(DownloadDependencies dependencies);

  void injectBrowserFragment(BrowserFragment activity);

  void injectDownloadsView(DownloadsView activity);

  void injectSettingsActivity(SettingsActivity activity);

  void injectThemableSettingsActivity(ThemableSettingsActivity activity);

  void injectDownloadService(DownloadService service);

  void injectBrowserActivity(BrowserActivity activity);

  /**
   * ThemableBrowserActivity's preferences field can also be written directly through
   * ThemableBrowserActivityInjector.
   */
  void injectThemableBrowserActivity(ThemableBrowserActivity activity);

  void injectMyApplication(MyApplication application);

  void injectMediaDownloadJob(MediaDownloadJob job);

  /**
   * This DownloadRepository is the one in the downloads package, a different class from
   * data.repository's DownloadRepository with the same simple name.
   */
  DownloadRepository getDownloadRepository();

  DownloadManagerProvider getDownloadManagerProvider();
}
