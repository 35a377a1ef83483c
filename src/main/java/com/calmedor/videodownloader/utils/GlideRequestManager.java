package com.calmedor.videodownloader.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

/**
 * Hands out GlideRequestBuilder instances and makes sure every options object it stores is a
 * GlideRequestOptions.
 */
public class GlideRequestManager extends com.bumptech.glide.i_2 {
    public GlideRequestManager(@NonNull com.bumptech.glide.c glide, @NonNull com.bumptech.glide.m.h_2 lifecycle, @NonNull com.bumptech.glide.m.m_2 treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * This passes the inherited fields e and f unchanged to the builder.
     */
    @CheckResult
    @NonNull
    public <ResourceType> GlideRequestBuilder<ResourceType> i(@NonNull Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(this.e, this, resourceClass, this.f);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<Bitmap> j() {
        return (GlideRequestBuilder) super.j();
    }

    /**
     * Options of another type are copied into a new GlideRequestOptions, so the parent always
     * receives the subtype.
     */
    protected void n(@NonNull com.bumptech.glide.p.e_2 options) {
        super.n(options instanceof GlideRequestOptions ? options : new GlideRequestOptions().applyOptions(options));
    }
}
