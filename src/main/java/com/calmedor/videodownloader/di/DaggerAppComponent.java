/*
 * Builds and wires the app's object graph from one AppModule. The Builder hands the module to the
 * private constructor, which runs initialize once to connect every provider field. The inject
 * methods then fill fields of activities, fragments, views, services and jobs from those
 * providers, and two getters expose download objects. Providers wrapped in DoubleCheck or
 * SingleCheck keep one instance per component, while bare factories and the private create helpers
 * build a fresh object on every call. Because the constructor runs initialize before returning, no
 * inject call can see an unassigned provider.
 */
package com.calmedor.videodownloader.di;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import com.calmedor.videodownloader.MyApplication;
import com.calmedor.videodownloader.browser.activity.BrowserActivity;
import com.calmedor.videodownloader.browser.activity.ThemableBrowserActivity;
import com.calmedor.videodownloader.browser.activity.ThemableBrowserActivityInjector;
import com.calmedor.videodownloader.browser.fragment.BrowserFragment;
import com.calmedor.videodownloader.browser.fragment.WebPageTab;
import com.calmedor.videodownloader.cache.CacheHelper;
import com.calmedor.videodownloader.cache.CacheHelper_Factory;
import com.calmedor.videodownloader.control.BrowserPresenter;
import com.calmedor.videodownloader.control.Downloader;
import com.calmedor.videodownloader.data.database.LightningDatabase;
import com.calmedor.videodownloader.data.database.LightningDatabase_Factory;
import com.calmedor.videodownloader.data.download.DownloadHelper;
import com.calmedor.videodownloader.data.download.DownloadHelper_Factory;
import com.calmedor.videodownloader.data.file.FileHelper;
import com.calmedor.videodownloader.data.file.FileHelper_Factory;
import com.calmedor.videodownloader.data.file.FileStorage;
import com.calmedor.videodownloader.data.file.FileStorage_Factory;
import com.calmedor.videodownloader.data.network.NetworkHelper;
import com.calmedor.videodownloader.data.network.NetworkHelper_Factory;
import com.calmedor.videodownloader.data.repository.Repository_Factory;
import com.calmedor.videodownloader.downloads.DownloadManagerProvider;
import com.calmedor.videodownloader.downloads.DownloadManagerProvider_Factory;
import com.calmedor.videodownloader.downloads.DownloadRepository;
import com.calmedor.videodownloader.downloads.DownloadRepository_Factory;
import com.calmedor.videodownloader.downloads.search.SearchRepository;
import com.calmedor.videodownloader.downloads.search.SearchRepository_Factory;
import com.calmedor.videodownloader.downloads.storage.DownloadStorage;
import com.calmedor.videodownloader.downloads.storage.DownloadStorage_Factory;
import com.calmedor.videodownloader.format.DownloadFormatter;
import com.calmedor.videodownloader.logger.Logger;
import com.calmedor.videodownloader.media.DownloadInfoHelper;
import com.calmedor.videodownloader.media.MediaDownloadJob;
import com.calmedor.videodownloader.media.client.MediaClient;
import com.calmedor.videodownloader.model.browser.BrowserModel;
import com.calmedor.videodownloader.model.media.MediaFormatter;
import com.calmedor.videodownloader.model.notification.NotificationHelper;
import com.calmedor.videodownloader.model.studio.StudioDownloader;
import com.calmedor.videodownloader.settings.UserPreferences;
import com.calmedor.videodownloader.preference.UserPreferences_Factory;
import com.calmedor.videodownloader.preference.Settings;
import com.calmedor.videodownloader.preference.Settings_Factory;
import com.calmedor.videodownloader.presenter.DownloadPresenter;
import com.calmedor.videodownloader.provider.ProviderFactory;
import com.calmedor.videodownloader.provider.ProviderFactory_Factory;
import com.calmedor.videodownloader.service.DownloadService;
import com.calmedor.videodownloader.service.DownloadServiceInjector;
import com.calmedor.videodownloader.search.SearchEngineProvider;
import com.calmedor.videodownloader.settings.activity.SettingsActivity;
import com.calmedor.videodownloader.settings.activity.ThemableSettingsActivity;
import com.calmedor.videodownloader.core.state.Store;
import com.calmedor.videodownloader.core.state.StoreProvider;
import com.calmedor.videodownloader.studio.DownloadDependencies;
import com.calmedor.videodownloader.studio.DownloadDependenciesFactory;
import com.calmedor.videodownloader.studio.DownloadStartListener;
import com.calmedor.videodownloader.studio.DownloadDependencyInjector;
import com.calmedor.videodownloader.view.BrowserController;
import com.calmedor.videodownloader.view.BrowserPage;
import com.calmedor.videodownloader.view.BrowserView;
import com.calmedor.videodownloader.view.DownloadsView;
import com.calmedor.videodownloader.view.MainView;
import com.calmedor.videodownloader.view.NotificationView;
import com.calmedor.videodownloader.view.SearchView;
import com.calmedor.videodownloader.view.VideoView;
import com.calmedor.videodownloader.view.customview.DownloadView;
import com.calmedor.videodownloader.view.customview.DownloadViewBridge;
import com.calmedor.videodownloader.view.model.PageViewModel;
import com.calmedor.videodownloader.view.model.PageViewModel_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;

import okhttp3.OkHttpClient;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Each component instance holds its own cached objects, so two components built from the same
 * module do not share singletons.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Kept after initialize because the inject and create methods call module methods, and
   * ApplicationFactory.provideApplication, directly on each call.
   */
  private final AppModule appModule;

  /**
   * Not cached: every get() asks the factory again.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<Context> contextProvider;

  private Provider<CacheHelper> cacheProvider;

  private Provider<UserPreferences> userPreferencesProvider;

  private Provider<Application> applicationProvider;

  private Provider<DownloadHelper> downloadHelperProvider;

  private Provider<NetworkHelper> networkHelperProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  /**
   * A second OkHttpClient provider, separate from okHttpClientProvider. This one feeds only
   * MediaFactory, while okHttpClientProvider feeds createDownloadInfoHelper.
   */
  private Provider<OkHttpClient> clientProvider;

  private Provider<MediaClient> mediaProvider;

  private Provider<Logger> logger;

  private Provider<io.reactivex.Scheduler> ioSchedulerProvider;

  private Provider<io.reactivex.Scheduler> databaseSchedulerProvider;

  private Provider<io.reactivex.Scheduler> uiSchedulerProvider;

  private Provider<ProviderFactory> providerFactoryProvider;

  /**
   * Fully qualified because the downloads package's DownloadRepository is also imported; that
   * other type is the one held in downloadRepositoryProvider.
   */
  private Provider<com.calmedor.videodownloader.data.repository.DownloadRepository> repositoryProvider;

  private Provider<DownloadManager> downloadManagerProvider;

  private Provider<io.reactivex.Scheduler> computationSchedulerProvider;

  private Provider<DownloadDependencies> downloadDependenciesProvider;

  private Provider<LightningDatabase> databaseProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<SharedPreferences> defaultPreferencesProvider;

  private Provider<Settings> settingsProvider;

  private Provider<Store> storeProvider;

  private Provider<PageViewModel> viewModelProvider;

  private Provider<org.greenrobot.eventbus.EventBus> eventBusProvider;

  private Provider<AssetManager> assetManagerProvider;

  /**
   * Yields a Single wrapping the client rather than the client itself, and only
   * DownloadStorage_Factory receives it.
   */
  private Provider<io.reactivex.Single<OkHttpClient>> httpClientProvider;

  private Provider<DownloadStorage> downloadStorageProvider;

  private Provider<FileHelper> fileHelperProvider;

  private Provider<SharedPreferences> downloadPreferencesProvider;

  private Provider<FileStorage> fileStorageProvider;

  private Provider<DownloadRepository> downloadRepositoryProvider;

  /**
   * Supplies DownloadManagerProvider objects, unlike downloadManagerProvider, which supplies
   * Android's DownloadManager.
   */
  private Provider<DownloadManagerProvider> downloadManagerProviderProvider;

  /**
   * Only Builder.build reaches this constructor, after it has rejected a null module.
   */
  private DaggerAppComponent(AppModule appModule) {
    this.appModule = appModule;
    initialize(appModule);
  }

  /**
   * The suppression covers the raw Provider casts passed to DownloadDependenciesFactory,
   * SearchRepository_Factory and DownloadRepository_Factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModule) {
    // Order matters: a field is read when it is passed to a factory constructor, so a provider
    // used above its own assignment would be handed over as null and fail later on get().
    this.sharedPreferencesProvider =
        new SharedPreferencesFactory(appModule);
    this.contextProvider =
        new ContextFactory(appModule);
    // Not wrapped in DoubleCheck, so each get() builds a new CacheHelper. Only UserPreferences
    // uses it, and that is created once.
    this.cacheProvider =
        new CacheHelper_Factory(contextProvider);
    // DoubleCheck creates the instance lazily on the first get() and then returns that same
    // object, with locking, so the uncached cacheProvider is called at most once through here.
    this.userPreferencesProvider =
        DoubleCheck.provider(
            new UserPreferences_Factory(sharedPreferencesProvider, cacheProvider));
    this.applicationProvider =
        new ApplicationFactory(appModule);
    this.downloadHelperProvider =
        DoubleCheck.provider(
            new DownloadHelper_Factory(applicationProvider));
    this.networkHelperProvider =
        DoubleCheck.provider(
            new NetworkHelper_Factory(applicationProvider));
    this.okHttpClientProvider =
        DoubleCheck.provider(
            new OkHttpClientFactory(appModule));
    this.clientProvider =
        DoubleCheck.provider(
            new ClientFactory(appModule));
    // Receives clientProvider rather than a client, so the client is built only when the media
    // client is first requested.
    this.mediaProvider =
        DoubleCheck.provider(
            new MediaFactory(appModule, clientProvider));
    this.logger =
        DoubleCheck.provider(
            new LoggerFactory(appModule));
    this.ioSchedulerProvider =
        DoubleCheck.provider(
            new IoSchedulerFactory(appModule));
    this.databaseSchedulerProvider =
        DoubleCheck.provider(
            new DatabaseSchedulerFactory(appModule));
    this.uiSchedulerProvider =
        DoubleCheck.provider(
            new UiSchedulerFactory(appModule));
    this.providerFactoryProvider =
        DoubleCheck.provider(
            new ProviderFactory_Factory(applicationProvider, logger));
    this.repositoryProvider =
        DoubleCheck.provider(
            new Repository_Factory(applicationProvider));
    // Not cached: every get() asks the module for the DownloadManager again.
    this.downloadManagerProvider =
        new DownloadManagerFactory(appModule);
    this.computationSchedulerProvider =
        DoubleCheck.provider(
            new ComputationSchedulerFactory(appModule));
    // The raw (Provider) cast switches off the generic check, so whether repositoryProvider
    // matches the factory's parameter type is not verified at compile time.
    this.downloadDependenciesProvider =
        DoubleCheck.provider(
            new DownloadDependenciesFactory(
                (Provider) repositoryProvider,
                downloadManagerProvider,
                ioSchedulerProvider,
                computationSchedulerProvider,
                databaseSchedulerProvider,
                logger));
    this.databaseProvider =
        DoubleCheck.provider(
            new LightningDatabase_Factory(applicationProvider));
    this.searchRepositoryProvider =
        DoubleCheck.provider(
            new SearchRepository_Factory(
                (Provider) databaseProvider, ioSchedulerProvider, logger));
    // Not cached, and distinct from sharedPreferencesProvider; only Settings_Factory reads it.
    this.defaultPreferencesProvider =
        new DefaultPreferencesFactory(appModule);
    this.settingsProvider =
        DoubleCheck.provider(
            new Settings_Factory(defaultPreferencesProvider));
    // The store comes from StoreProvider.getInstance(), and DoubleCheck keeps the first store it
    // yields for this component.
    this.storeProvider =
        DoubleCheck.provider(StoreProvider.getInstance());
    // One PageViewModel per component, so every BrowserPage injected below receives the same view
    // model.
    this.viewModelProvider =
        DoubleCheck.provider(PageViewModel_Factory.create());
    this.eventBusProvider =
        DoubleCheck.provider(
            new EventBusFactory(appModule));
    // Not cached: each get() builds through the module with the current application.
    this.assetManagerProvider =
        new AssetManagerFactory(appModule, applicationProvider);
    this.httpClientProvider =
        DoubleCheck.provider(
            new HttpClientFactory(appModule, applicationProvider));
    // SingleCheck keeps the first value it creates but without DoubleCheck's locking.
    this.downloadStorageProvider =
        SingleCheck.provider(
            new DownloadStorage_Factory(
                userPreferencesProvider,
                assetManagerProvider,
                logger,
                httpClientProvider,
                applicationProvider));
    this.fileHelperProvider =
        DoubleCheck.provider(
            new FileHelper_Factory(applicationProvider));
    // Neither this nor fileStorageProvider is cached, but the cached downloadRepositoryProvider
    // asks for a FileStorage only once.
    this.downloadPreferencesProvider =
        new DownloadPreferencesFactory(appModule, applicationProvider);
    this.fileStorageProvider =
        new FileStorage_Factory(downloadPreferencesProvider);
    this.downloadRepositoryProvider =
        DoubleCheck.provider(
            new DownloadRepository_Factory(
                logger,
                (Provider) downloadStorageProvider,
                (Provider) fileHelperProvider,
                fileStorageProvider,
                applicationProvider,
                ioSchedulerProvider,
                databaseSchedulerProvider));
    // The factory is created with no dependencies, and SingleCheck caches its first result.
    this.downloadManagerProviderProvider =
        SingleCheck.provider(DownloadManagerProvider_Factory.create());
  }

  /**
   * All four providers are cached, so every controller shares one preferences object, store,
   * search repository and logger.
   */
  @Override
  public void injectBrowserController(BrowserController browserController) {
    browserController.userPreferences = userPreferencesProvider.get();
    browserController.store = storeProvider.get();
    browserController.searchRepository = searchRepositoryProvider.get();
    browserController.logger = logger.get();
  }

  @Override
  public void injectBrowserPage(BrowserPage browserPage) {
    // All four values are component-wide instances shared by every page.
    browserPage.providerFactory = providerFactoryProvider.get();
    browserPage.userPreferences = userPreferencesProvider.get();
    browserPage.viewModel = viewModelProvider.get();
    browserPage.uiScheduler = uiSchedulerProvider.get();
  }

  @Override
  public void injectDownloadView(DownloadView downloadView) {
    // Set through DownloadViewBridge rather than by direct field assignment.
    DownloadViewBridge.setEventBus(downloadView, eventBusProvider.get());
  }

  @Override
  public void injectDownloadStartListener(DownloadStartListener listener) {
    // Resolved for its side effects only; the value is not stored
    userPreferencesProvider.get();
    // The listener gets the shared DownloadDependencies instance, not a fresh one.
    DownloadDependencyInjector.injectListenerComponent(listener, downloadDependenciesProvider.get());
    DownloadDependencyInjector.injectListenerRepository(listener, repositoryProvider.get());
    DownloadDependencyInjector.injectListenerLogger(listener, logger.get());
  }

  @Override
  public void injectWebPageTab(WebPageTab webPageTab) {
    webPageTab.userPreferences = userPreferencesProvider.get();
  }

  @Override
  public void injectDownloadDependencies(DownloadDependencies dependencies) {
    // Fills only the repository and the logger of the object passed in; the scheduler gets below
    // are not stored in it.
    DownloadDependencyInjector.injectRepository(dependencies, repositoryProvider.get());
    // Resolved for their side effects only; the values are not stored
    appModule.provideStudioDependency();
    ioSchedulerProvider.get();
    computationSchedulerProvider.get();
    databaseSchedulerProvider.get();
    DownloadDependencyInjector.injectLogger(dependencies, logger.get());
  }

  @Override
  public void injectBrowserFragment(BrowserFragment activity) {
    // The parameter is a fragment despite its name. Only downloadPresenter is new per call; the
    // other fields come from cached providers.
    activity.downloadHelper = downloadHelperProvider.get();
    activity.downloadPresenter = createDownloadPresenter();
    activity.userPreferences = userPreferencesProvider.get();
    activity.providerFactory = providerFactoryProvider.get();
    activity.ioScheduler = ioSchedulerProvider.get();
    activity.computationScheduler = computationSchedulerProvider.get();
    activity.databaseScheduler = databaseSchedulerProvider.get();
    activity.searchRepository = searchRepositoryProvider.get();
  }

  @Override
  public void injectDownloadsView(DownloadsView activity) {
    activity.userPreferences = userPreferencesProvider.get();
    activity.downloadPresenter = createDownloadPresenter();
    activity.ioScheduler = ioSchedulerProvider.get();
    activity.databaseScheduler = databaseSchedulerProvider.get();
    // A new DownloadFormatter per view, built from the module's formatter dependency and the
    // application.
    activity.downloadFormatter = new DownloadFormatter(
        appModule.provideFormatterDependency(), ApplicationFactory.provideApplication(appModule));
  }

  @Override
  public void injectSettingsActivity(SettingsActivity activity) {
    activity.userPreferences = userPreferencesProvider.get();
    activity.ioScheduler = ioSchedulerProvider.get();
    activity.databaseScheduler = databaseSchedulerProvider.get();
    // The module value is discarded; the check only makes a null from the module fail here with a
    // NullPointerException carrying this message.
    Objects.requireNonNull(appModule.provideSettingsDependency(), "Cannot return null from a non-@Nullable @Provides method");
    // A new SearchEngineProvider per activity over the shared preferences.
    activity.searchEngineProvider = new SearchEngineProvider(userPreferencesProvider.get());
  }

  @Override
  public void injectThemableSettingsActivity(ThemableSettingsActivity activity) {
    activity.userPreferences = userPreferencesProvider.get();
  }

  @Override
  public void injectDownloadService(DownloadService service) {
    // The service gets the same EventBus instance that download views receive.
    DownloadServiceInjector.injectEventBus(service, eventBusProvider.get());
  }

  @Override
  public void injectBrowserActivity(BrowserActivity activity) {
    // Preferences are set through ThemableBrowserActivityInjector, as for ThemableBrowserActivity.
    ThemableBrowserActivityInjector.injectUserPreferences(activity, userPreferencesProvider.get());
    activity.downloadHelper = downloadHelperProvider.get();
    activity.networkHelper = networkHelperProvider.get();
    // A new Downloader for each activity, built with the shared user preferences.
    activity.downloader = new Downloader(userPreferencesProvider.get(), ApplicationFactory.provideApplication(appModule));
    activity.downloadInfoHelper = createDownloadInfoHelper();
    activity.activityDependency = appModule.provideActivityDependency();
    // Resolved for their side effects only; the values are not stored
    appModule.providePresenterDependency();
    appModule.provideBrowserDependency();
    activity.ioScheduler = ioSchedulerProvider.get();
    activity.databaseScheduler = databaseSchedulerProvider.get();
    // The presenter gets its own MainView, SearchView, VideoView, BrowserView and
    // DownloadInfoHelper, separate from the ones the activity holds. In all, one call here builds
    // five DownloadInfoHelpers and four StudioDownloaders through nested create helpers: for
    // example, each createMainView adds one of each.
    activity.browserPresenter = new BrowserPresenter(ApplicationFactory.provideApplication(appModule), createDownloadInfoHelper(),
        ioSchedulerProvider.get(), uiSchedulerProvider.get(), databaseSchedulerProvider.get(), createMainView(),
        createSearchView(), createVideoView(), createBrowserView(), logger.get());
    activity.notificationHelper = createNotificationHelper();
    activity.studioDownloader = createStudioDownloader();
    activity.mediaFormatter = createMediaFormatter();
    createVideoView();
    createBrowserView();
    // This MainView is a separate instance from the one given to browserPresenter above.
    activity.mainView = createMainView();
    // Bound to the main looper, so work posted to it runs on the UI thread whatever thread posts
    // it.
    activity.mainHandler = new Handler(Looper.getMainLooper());
    activity.logger = logger.get();
  }

  @Override
  public void injectThemableBrowserActivity(ThemableBrowserActivity activity) {
    ThemableBrowserActivityInjector.injectUserPreferences(activity, userPreferencesProvider.get());
  }

  @Override
  public void injectMyApplication(MyApplication application) {
    // Resolved for its side effects only; the value is not stored
    settingsProvider.get();
    // The application shares the same DownloadHelper, io scheduler and logger instances that
    // activities and jobs receive.
    application.downloadHelper = downloadHelperProvider.get();
    application.ioScheduler = ioSchedulerProvider.get();
    application.logger = logger.get();
    // Same null check on the module's settings value as in injectSettingsActivity; the value
    // itself is dropped.
    Objects.requireNonNull(appModule.provideSettingsDependency(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public void injectMediaDownloadJob(MediaDownloadJob job) {
    // The helpers and schedulers come from cached providers and are shared with the activities.
    job.downloadHelper = downloadHelperProvider.get();
    userPreferencesProvider.get();
    job.networkHelper = networkHelperProvider.get();
    ApplicationFactory.provideApplication(appModule);
    job.ioScheduler = ioSchedulerProvider.get();
    job.computationScheduler = computationSchedulerProvider.get();
    job.databaseScheduler = databaseSchedulerProvider.get();
    // Each job gets its own DownloadInfoHelper, while the HTTP client, media client and logger
    // inside it are shared.
    job.downloadInfoHelper = createDownloadInfoHelper();
  }

  /**
   * The first call builds the repository together with DownloadStorage, FileHelper and
   * FileStorage, and later calls return that same repository.
   */
  @Override
  public DownloadRepository getDownloadRepository() {
    return downloadRepositoryProvider.get();
  }

  @Override
  public DownloadManagerProvider getDownloadManagerProvider() {
    // Cached by SingleCheck, so later calls return the first instance.
    return downloadManagerProviderProvider.get();
  }

  /**
   * A new StudioDownloader on each call; the application, helpers and schedulers inside it are
   * shared instances.
   */
  private StudioDownloader createStudioDownloader() {
    return new StudioDownloader(
        ApplicationFactory.provideApplication(appModule), downloadHelperProvider.get(), providerFactoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get(), new e.c.b.a());
  }

  /**
   * New BrowserView and BrowserModel on every call. Only the user preferences, repository and
   * schedulers inside them are shared.
   */
  private BrowserView createBrowserView() {
    return new BrowserView(new BrowserModel(ApplicationFactory.provideApplication(appModule), userPreferencesProvider.get(), repositoryProvider.get(), new e.c.b.d_2()), uiSchedulerProvider.get(), databaseSchedulerProvider.get());
  }

  private MediaFormatter createMediaFormatter() {
    // A new MediaFormatter on each call, sharing only the network helper and the application.
    return new MediaFormatter(new e.c.b.d_2(), ApplicationFactory.provideApplication(appModule), networkHelperProvider.get());
  }

  /**
   * Each MainView gets a new NotificationView holding a new NotificationHelper, plus a new
   * SearchView. So one MainView also creates one DownloadInfoHelper and one StudioDownloader.
   */
  private MainView createMainView() {
    return new MainView(userPreferencesProvider.get(), new NotificationView(createNotificationHelper(), uiSchedulerProvider.get(), databaseSchedulerProvider.get()), createSearchView());
  }

  private NotificationHelper createNotificationHelper() {
    // Each NotificationHelper carries its own new DownloadInfoHelper.
    return new NotificationHelper(ApplicationFactory.provideApplication(appModule), createDownloadInfoHelper(), new e.c.b.b());
  }

  private SearchView createSearchView() {
    // Each SearchView owns a fresh StudioDownloader.
    return new SearchView(createStudioDownloader(), uiSchedulerProvider.get(), databaseSchedulerProvider.get());
  }

  private VideoView createVideoView() {
    // Each VideoView owns a fresh MediaFormatter.
    return new VideoView(createMediaFormatter(), uiSchedulerProvider.get(), databaseSchedulerProvider.get());
  }

  private DownloadPresenter createDownloadPresenter() {
    // A new presenter per call, which also calls providePresenterDependency on the module each
    // time.
    return new DownloadPresenter(downloadHelperProvider.get(), repositoryProvider.get(), networkHelperProvider.get(),
        downloadDependenciesProvider.get(), appModule.providePresenterDependency(), ioSchedulerProvider.get(),
        databaseSchedulerProvider.get());
  }

  private DownloadInfoHelper createDownloadInfoHelper() {
    // Built per call, but the preferences, OkHttpClient, media client and logger passed in are
    // component-wide instances.
    return new DownloadInfoHelper(userPreferencesProvider.get(), okHttpClientProvider.get(), mediaProvider.get(),
        ApplicationFactory.provideApplication(appModule), logger.get());
  }

  /**
   * Sole public entry point; the module must be supplied before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    /**
     * A later call replaces the earlier module; passing null here is accepted but makes build
     * fail.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = appModule;
      return this;
    }

    /**
     * Throws IllegalStateException if no module, or a null one, was set. Each successful build
     * returns a new component with its own singletons.
     */
    public AppComponent build() {
      AppModule module = appModule;
      if (module == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(module);
    }
  }
}
