package com.calmedor.videodownloader.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.calmedor.videodownloader.R;

public final class IconTinter {

    private static final TypedValue typedValue = new TypedValue();

    @NonNull
    private static Drawable getDrawableOrThrow(@NonNull Context context, @DrawableRes int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        // Turns a missing drawable into an exception so callers can rely on a non-null result.
        if (drawable == null) {
            throw new RuntimeException("Object must not be null");
        }
        return drawable;
    }

    /**
     * Draw the drawable from the given resource into a new bitmap
     */
    @NonNull
    public static Bitmap toBitmap(@NonNull Context context, @DrawableRes int drawableRes) {
        Drawable drawable = getDrawableOrThrow(context, drawableRes);
        // Uses the intrinsic size; a drawable without one reports -1, and createBitmap then
        // throws.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Resolve the color of the given attribute on the given context
     */
    @ColorInt
    public static int resolveColorAttr(@NonNull Context context, @AttrRes final int resId) {
        // Returns 0 (transparent) when the attribute cannot be resolved; the array is recycled
        // after its single read.
        TypedArray array = context.obtainStyledAttributes(typedValue.data, new int[]{resId});
        final int color = array.getColor(0, 0);
        array.recycle();
        return color;
    }

    /**
     * Get icon color for dark theme
     */
    @ColorInt
    private static int getDarkIconColor(@NonNull Context context) {
        return ContextCompat.getColor(context, R.color.icon_dark_theme);
    }

    /**
     * Get icon color for light theme
     */
    @ColorInt
    private static int getLightIconColor(@NonNull Context context) {
        return ContextCompat.getColor(context, R.color.icon_light_theme);
    }

    @ColorInt
    public static int getIconColor(@NonNull Context context, boolean isDarkTheme) {
        return isDarkTheme ? getDarkIconColor(context) : getLightIconColor(context);
    }

    @ColorInt
    public static int getPrimaryColor(@NonNull Context context) {
        return resolveColorAttr(context, R.attr.colorPrimary);
    }

    /**
     * Get the icon color for the given theme and fill the bitmap with this color
     */
    @NonNull
    public static Bitmap createTintedBitmap(@NonNull Context context, @DrawableRes int resourceId, boolean isDarkTheme) {
        final int color = isDarkTheme ? getDarkIconColor(context) : getLightIconColor(context);
        Bitmap src = toBitmap(context, resourceId);

        // SRC_IN keeps the source's alpha and replaces every colour with the theme icon colour, so
        // the shape survives.
        Bitmap dest = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint pincel = new Paint();
        pincel.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(dest).drawBitmap(src, 0.f, 0f, pincel);

        // The intermediate bitmap is freed here; only dest is returned and must not alias src.
        src.recycle();
        return dest;
    }

    /**
     * Get the icon color for the given theme and put a color filter on the drawable, then return the tinted drawable
     */
    @NonNull
    public static Drawable tintDrawable(@NonNull Context context, @DrawableRes int drawableRes, boolean isDarkTheme) {
        final int color = isDarkTheme ? getDarkIconColor(context) : getLightIconColor(context);
        Drawable drawable = getDrawableOrThrow(context, drawableRes);
        //return tinted drawable
        drawable.mutate();
        // The mutate call just before this one keeps the filter off other drawables loaded from
        // the same resource, which share state.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    /**
     * Set colorFilter on the drawable with {@link PorterDuff.Mode#SRC_IN} mode
     */
    @NonNull
    public static Drawable getToolbarDrawable(@NonNull Context context, @DrawableRes int drawableRes) {
        Drawable drawable = getDrawableOrThrow(context, drawableRes);
        // Mutated for the same reason as in tintDrawable: the toolbar colour must not leak into
        // other users of this resource.
        drawable.mutate();
        drawable.setColorFilter(ContextCompat.getColor(context, R.color.colorToolbarDark), PorterDuff.Mode.SRC_IN);
        return drawable;
    }
}
