/*
 * Each get returns a fresh Single from the module; the caching client is built only when that
 * Single is subscribed, once for each subscription.
 */
package com.calmedor.videodownloader.di;

import android.app.Application;

import javax.inject.Provider;

import io.reactivex.Single;
import okhttp3.OkHttpClient;

final class HttpClientFactory implements Provider<Single<OkHttpClient>> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  HttpClientFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Single<OkHttpClient> get() {
    return module.provideHttpClient(applicationProvider.get());
  }
}
