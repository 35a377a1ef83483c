/*
 * RequestOptions subclass whose overrides call the parent and cast the result back, so option
 * chains keep the GlideRequestOptions type. GlideRequestManager.setRequestOptions converts plain
 * options into this class through applyOptions. Each cast assumes the parent returns this object
 * or a copy of the same class.
 */
package com.calmedor.videodownloader.utils;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;

public final class GlideRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {
    @NonNull
    @CheckResult
    public GlideRequestOptions applyOptions(@NonNull BaseRequestOptions<?> options) {
        // This does the same as apply(options).
        return (GlideRequestOptions) super.apply(options);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
        return (GlideRequestOptions) super.apply(options);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @NonNull
    public GlideRequestOptions lock() {
        // After locking, the parent rejects further setters on this instance unless autoClone is
        // on, so change a clone instead.
        super.lock();
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions override(int width, int height) {
        // width and height are the target pixel size that the resource is loaded at.
        return (GlideRequestOptions) super.override(width, height);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions placeholder(@DrawableRes int resourceId) {
        // resourceId names a drawable shown while the load runs; error, below, takes the one shown
        // when the load fails.
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions error(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.error(resourceId);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions priority(@NonNull com.bumptech.glide.Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions set(@NonNull com.bumptech.glide.load.Option option, @NonNull Object value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions signature(@NonNull com.bumptech.glide.load.Key signature) {
        return (GlideRequestOptions) super.signature(signature);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions skipMemoryCache(boolean value) {
        // Passing true keeps this request out of Glide's memory cache; disk caching follows
        // diskCacheStrategy.
        return (GlideRequestOptions) super.skipMemoryCache(value);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions transform(@NonNull com.bumptech.glide.load.Transformation transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions centerCrop() {
        // centerCrop is overridden here but not on GlideRequestBuilder, where it returns the base
        // builder type.
        return (GlideRequestOptions) super.centerCrop();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        // strategy picks which of source and transformed data is kept on disk.
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions downsample(@NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.downsample(downsampleStrategy);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean value) {
        return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(value);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions decode(@NonNull Class resourceClass) {
        // resourceClass is the decoded resource type, passed as a raw Class.
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @NonNull
    public GlideRequestOptions autoClone() {
        // With autoClone on, a setter called on locked options returns a changed copy, and the
        // casts here then depend on that copy keeping this class.
        return (GlideRequestOptions) super.autoClone();
    }

    /**
     * clone goes through BaseRequestOptions.clone, not Object.clone.
     */
    @CheckResult
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }
}
