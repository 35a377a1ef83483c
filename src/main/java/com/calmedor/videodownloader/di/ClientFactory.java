/*
 * Gives a new OkHttpClient on every get through provideClient, so no two callers share one.
 */
package com.calmedor.videodownloader.di;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

final class ClientFactory implements Provider<OkHttpClient> {
  private final AppModule module;

  ClientFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return module.provideClient();
  }
}
