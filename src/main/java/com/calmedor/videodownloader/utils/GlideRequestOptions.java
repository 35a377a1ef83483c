package com.calmedor.videodownloader.utils;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.p.a;

/**
 * Each override casts the parent's result back to GlideRequestOptions, so chained calls keep the
 * subtype.
 */
public final class GlideRequestOptions extends com.bumptech.glide.p.e_2 implements Cloneable {
    @NonNull
    @CheckResult
    public GlideRequestOptions applyOptions(@NonNull a<?> options) {
        // This does the same as a(options) but with a more specific return type.
        return (GlideRequestOptions) super.a(options);
    }

    @CheckResult
    @NonNull
    public a a(@NonNull a options) {
        return (GlideRequestOptions) super.a(options);
    }

    @CheckResult
    @NonNull
    public a K() {
        return (GlideRequestOptions) super.K();
    }

    @CheckResult
    @NonNull
    public a L() {
        return (GlideRequestOptions) super.L();
    }

    @CheckResult
    @NonNull
    public a M() {
        return (GlideRequestOptions) super.M();
    }

    /**
     * This returns this directly instead of casting the parent's result.
     */
    @NonNull
    public a J() {
        super.J();
        return this;
    }

    @CheckResult
    @NonNull
    public a O(int width, int height) {
        return (GlideRequestOptions) super.O(width, height);
    }

    @CheckResult
    @NonNull
    public a P(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.P(resourceId);
    }

    @CheckResult
    @NonNull
    public a h(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.h(resourceId);
    }

    @CheckResult
    @NonNull
    public a Q(@NonNull com.bumptech.glide.f_2 priority) {
        return (GlideRequestOptions) super.Q(priority);
    }

    @CheckResult
    @NonNull
    public a S(@NonNull com.bumptech.glide.load.h_2 option, @NonNull Object value) {
        return (GlideRequestOptions) super.S(option, value);
    }

    @CheckResult
    @NonNull
    public a T(@NonNull com.bumptech.glide.load.g_2 signature) {
        return (GlideRequestOptions) super.T(signature);
    }

    @CheckResult
    @NonNull
    public a U(boolean value) {
        return (GlideRequestOptions) super.U(value);
    }

    @CheckResult
    @NonNull
    public a V(@NonNull com.bumptech.glide.load.m_2 transformation) {
        return (GlideRequestOptions) super.V(transformation);
    }

    @CheckResult
    @NonNull
    public a c() {
        return (GlideRequestOptions) super.c();
    }

    @CheckResult
    @NonNull
    public a f(@NonNull com.bumptech.glide.load.o.k_2 strategy) {
        return (GlideRequestOptions) super.f(strategy);
    }

    @CheckResult
    @NonNull
    public a g(@NonNull com.bumptech.glide.load.q.d.l_2 downsampleStrategy) {
        return (GlideRequestOptions) super.g(downsampleStrategy);
    }

    @CheckResult
    @NonNull
    public a Z(boolean value) {
        return (GlideRequestOptions) super.Z(value);
    }

    @CheckResult
    @NonNull
    public a e(@NonNull Class resourceClass) {
        return (GlideRequestOptions) super.e(resourceClass);
    }

    @NonNull
    public a b() {
        return (GlideRequestOptions) super.b();
    }

    @CheckResult
    public a d_6() {
        return (GlideRequestOptions) super.d_6();
    }

    /**
     * clone goes through d_6, not Object.clone, so the copy is made the same way d_6 makes it.
     */
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        return (GlideRequestOptions) super.d_6();
    }
}
