/*
 * Builds a MediaClient through AppModule. Its OkHttpClient comes from the injected provider at
 * each get() call, not at construction, so the client is resolved only when a MediaClient is
 * actually requested.
 */
package com.calmedor.videodownloader.di;

import com.calmedor.videodownloader.media.client.MediaClient;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

final class MediaFactory implements Provider<MediaClient> {
  private final AppModule module;

  private final Provider<OkHttpClient> clientProvider;

  MediaFactory(AppModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public MediaClient get() {
    return module.provideMedia(clientProvider.get());
  }
}
