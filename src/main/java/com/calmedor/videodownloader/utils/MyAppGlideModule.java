/*
 * Extends AppGlideModule without overriding anything, so it adds no options or components of its
 * own.
 */
package com.calmedor.videodownloader.utils;

import com.bumptech.glide.module.AppGlideModule;

public final class MyAppGlideModule extends AppGlideModule {
}
