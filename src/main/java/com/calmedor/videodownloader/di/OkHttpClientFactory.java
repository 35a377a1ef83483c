/*
 * Provider over AppModule. Each get() returns whatever provideOkHttpClient gives, and nothing is
 * cached here.
 */
package com.calmedor.videodownloader.di;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

final class OkHttpClientFactory implements Provider<OkHttpClient> {
  private final AppModule module;

  OkHttpClientFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return module.provideOkHttpClient();
  }
}
