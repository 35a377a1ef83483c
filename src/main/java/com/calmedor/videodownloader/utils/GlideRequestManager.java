/*
 * RequestManager subclass that hands out GlideRequestBuilder instances and keeps request options
 * as GlideRequestOptions. The cast in asBitmap holds only if the parent builds its builder through
 * the overridden as.
 */
package com.calmedor.videodownloader.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

public class GlideRequestManager extends com.bumptech.glide.RequestManager {
    public GlideRequestManager(@NonNull com.bumptech.glide.Glide glide, @NonNull com.bumptech.glide.manager.Lifecycle lifecycle, @NonNull com.bumptech.glide.manager.RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * This passes the inherited fields glide and context unchanged to the builder.
     */
    @CheckResult
    @NonNull
    public <ResourceType> GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder) super.asBitmap();
    }

    protected void setRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions options) {
        // A plain RequestOptions is first copied into a new GlideRequestOptions, so the parent
        // always receives that subclass.
        super.setRequestOptions(options instanceof GlideRequestOptions ? options : new GlideRequestOptions().applyOptions(options));
    }
}
