package com.calmedor.videodownloader;

/**
 * Attribute arrays of the custom views, as aapt sorts them (indexes are fixed by the views).
 */
public final class Styleables {
    public static final int[] RATING_BAR = R.styleable.CustomRatingBar;
    public static final int[] TEXT_VIEW_CUSTOM = R.styleable.TextViewCustom;
}
