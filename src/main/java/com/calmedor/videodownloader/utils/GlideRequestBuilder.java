package com.calmedor.videodownloader.utils;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.p.a;

/**
 * Overrides narrow the parent's return type to GlideRequestBuilder. Each cast assumes the parent
 * returns this builder or another GlideRequestBuilder.
 */
public class GlideRequestBuilder<TranscodeType> extends com.bumptech.glide.h_2<TranscodeType> implements Cloneable {
    /**
     * This constructor is package-private. GlideRequestManager.i creates instances.
     */
    GlideRequestBuilder(@NonNull com.bumptech.glide.c glide, @NonNull com.bumptech.glide.i_2 requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> applyRequestOptions(@NonNull a<?> options) {
        // Both this method and a(options) delegate to b0_3.
        return (GlideRequestBuilder) super.b0_3(options);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder) super.clone();
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> h(@DrawableRes int resourceId) {
        return (GlideRequestBuilder) super.h(resourceId);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> P(@DrawableRes int resourceId) {
        return (GlideRequestBuilder) super.P(resourceId);
    }

    /**
     * This is a readable alias for U(value).
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> setOnlyUseCache(boolean value) {
        return (GlideRequestBuilder) super.U(value);
    }

    @CheckResult
    @NonNull
    public a K() {
        return (GlideRequestBuilder) super.K();
    }

    @CheckResult
    @NonNull
    public a L() {
        return (GlideRequestBuilder) super.L();
    }

    @CheckResult
    @NonNull
    public a M() {
        return (GlideRequestBuilder) super.M();
    }

    @CheckResult
    @NonNull
    public a O(int width, int height) {
        return (GlideRequestBuilder) super.O(width, height);
    }

    @CheckResult
    @NonNull
    public a Q(@NonNull com.bumptech.glide.f_2 priority) {
        return (GlideRequestBuilder) super.Q(priority);
    }

    @CheckResult
    @NonNull
    public a S(@NonNull com.bumptech.glide.load.h_2 option, @NonNull Object value) {
        return (GlideRequestBuilder) super.S(option, value);
    }

    @CheckResult
    @NonNull
    public a T(@NonNull com.bumptech.glide.load.g_2 signature) {
        return (GlideRequestBuilder) super.T(signature);
    }

    @CheckResult
    @NonNull
    public a U(boolean value) {
        return (GlideRequestBuilder) super.U(value);
    }

    @CheckResult
    @NonNull
    public a V(@NonNull com.bumptech.glide.load.m_2 transformation) {
        return (GlideRequestBuilder) super.V(transformation);
    }

    @CheckResult
    @NonNull
    public a Z(boolean value) {
        return (GlideRequestBuilder) super.Z(value);
    }

    @CheckResult
    @NonNull
    public a a(@NonNull a options) {
        return (GlideRequestBuilder) super.b0_3(options);
    }

    /**
     * The parent's return value is ignored and this builder is returned.
     */
    @CheckResult
    @NonNull
    public com.bumptech.glide.h_2 a0(@Nullable com.bumptech.glide.p.d_2 listener) {
        super.a0(listener);
        return this;
    }

    @CheckResult
    @NonNull
    public com.bumptech.glide.h_2 b0_3(@NonNull a options) {
        return (GlideRequestBuilder) super.b0_3(options);
    }

    @CheckResult
    @NonNull
    public a e(@NonNull Class resourceClass) {
        return (GlideRequestBuilder) super.e(resourceClass);
    }

    @CheckResult
    @NonNull
    public a f(@NonNull com.bumptech.glide.load.o.k_2 strategy) {
        return (GlideRequestBuilder) super.f(strategy);
    }

    @CheckResult
    @NonNull
    public a g(@NonNull com.bumptech.glide.load.q.d.l_2 downsampleStrategy) {
        return (GlideRequestBuilder) super.g(downsampleStrategy);
    }

    /**
     * As with a0, the model is set on this builder and this same builder is returned.
     */
    @CheckResult
    @NonNull
    public com.bumptech.glide.h_2 h0(@Nullable Object model) {
        super.h0(model);
        return this;
    }

    /**
     * d_6 is routed through clone, so both produce the same kind of copy.
     */
    @CheckResult
    public a d_6() {
        return clone();
    }
}
