/*
 * Typed subclass of Glide's RequestBuilder: each override calls the parent method and casts the
 * result back, so chained calls keep the GlideRequestBuilder type. GlideRequestManager creates
 * instances through as and asBitmap. Each cast assumes the parent returns this builder or a copy
 * of the same runtime class. Methods not overridden here, such as centerCrop, return the parent's
 * RequestBuilder type and end a chain that expects this class.
 */
package com.calmedor.videodownloader.utils;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.BaseRequestOptions;

/**
 * TranscodeType is the class the request finally delivers, for example Bitmap for builders from
 * asBitmap.
 */
public class GlideRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * This constructor is package-private. GlideRequestManager.as creates instances.
     */
    GlideRequestBuilder(@NonNull com.bumptech.glide.Glide glide, @NonNull com.bumptech.glide.RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> applyRequestOptions(@NonNull BaseRequestOptions<?> options) {
        // Both this method and apply(options) delegate to the parent's apply.
        return (GlideRequestBuilder) super.apply(options);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> clone() {
        // The cast relies on the parent's copy keeping this runtime class, which holds when the
        // copy comes from Object.clone.
        return (GlideRequestBuilder) super.clone();
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        return (GlideRequestBuilder) super.error(resourceId);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (GlideRequestBuilder) super.placeholder(resourceId);
    }

    /**
     * This is a readable alias for skipMemoryCache(value).
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> setOnlyUseCache(boolean value) {
        // Passing true makes Glide skip its memory cache for this request; disk caching is set
        // separately through diskCacheStrategy.
        return (GlideRequestBuilder) super.skipMemoryCache(value);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        // The optional variants leave resources that have no matching transformation untouched
        // instead of failing.
        return (GlideRequestBuilder) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        return (GlideRequestBuilder) super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        return (GlideRequestBuilder) super.optionalFitCenter();
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        // width and height set the target size in pixels that the resource is loaded at, instead
        // of the view's size.
        return (GlideRequestBuilder) super.override(width, height);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> priority(@NonNull com.bumptech.glide.Priority priority) {
        return (GlideRequestBuilder) super.priority(priority);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> set(@NonNull com.bumptech.glide.load.Option option, @NonNull Object value) {
        // option is a typed key; value must match that option's type, and the Object parameter
        // does not check it.
        return (GlideRequestBuilder) super.set(option, value);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> signature(@NonNull com.bumptech.glide.load.Key signature) {
        return (GlideRequestBuilder) super.signature(signature);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean value) {
        // Same parent call as setOnlyUseCache, so both names give identical options.
        return (GlideRequestBuilder) super.skipMemoryCache(value);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> transform(@NonNull com.bumptech.glide.load.Transformation transformation) {
        return (GlideRequestBuilder) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean value) {
        return (GlideRequestBuilder) super.useUnlimitedSourceGeneratorsPool(value);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        return (GlideRequestBuilder) super.apply(options);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> addListener(@Nullable com.bumptech.glide.request.RequestListener<TranscodeType> listener) {
        super.addListener(listener);
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> decode(@NonNull Class resourceClass) {
        // resourceClass is the decoded resource type; the raw Class parameter skips generic
        // checks.
        return (GlideRequestBuilder) super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        // strategy controls which data, source or transformed, Glide keeps in its disk cache for
        // this request.
        return (GlideRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> downsample(@NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsampleStrategy) {
        // downsampleStrategy decides how the image is scaled down when it is decoded to the target
        // size.
        return (GlideRequestBuilder) super.downsample(downsampleStrategy);
    }

    /**
     * As with addListener, the model is set on this builder and this same builder is returned.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable Object model) {
        super.load(model);
        return this;
    }
}
