package com.calmedor.videodownloader.animation;

import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

/**
 * An interpolator where the rate of change starts and ends slowly but accelerates through the middle.
 */
public final class CubicInterpolator implements Interpolator {
    /**
     * Bézier control points (0.25, 0.1) and (0.25, 1.0) give the CSS "ease" curve. One instance is
     * built and shared by all instances.
     */
    private static final Interpolator pathInterpolator = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1.0f);

    @Override
    public float getInterpolation(float input) {
        return pathInterpolator.getInterpolation(input);
    }
}
