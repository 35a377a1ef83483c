package com.calmedor.videodownloader.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.calmedor.videodownloader.utils.Constants;

/** Helpers that we can apply to modify bitmaps */
public final class BitmapEffects {

  /**
   * One shared Paint serves every desaturate call.
   */
  private static final Paint desaturatePaint;

  static {
    Paint paint = new Paint();
    ColorMatrix colorMatrix = new ColorMatrix();
    // A saturation of 0.5 halves colour intensity. 0 would give grey and 1 would leave colours
    // unchanged.
    colorMatrix.setSaturation(0.5f);
    paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    desaturatePaint = paint;
  }

  /** Returns a desaturated variant of the passed in bitmap */
  public static Bitmap desaturate(Bitmap bitmap) {
    // Always returns a new bitmap of the same size and leaves the input untouched.
    Bitmap bmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
    new Canvas(bmp).drawBitmap(bitmap, 0f, 0f, desaturatePaint);
    return bmp;
  }

  /** Returns a bitmap that includes padding allocated for canvas size adjustments. */
  public static Bitmap pad(Bitmap bitmap) {
    int padding = Constants.dpToPx(4f);
    Bitmap bmp = Bitmap.createBitmap(bitmap.getWidth() + padding, bitmap.getHeight() + padding, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bmp);
    canvas.drawARGB(0, 0, 0, 0);
    // Integer division happens first. With 5 px of padding, the image sits at 2 px, leaving 3 px
    // at right and bottom.
    float halfSize = padding / 2;
    canvas.drawBitmap(bitmap, halfSize, halfSize, new Paint(Paint.FILTER_BITMAP_FLAG));
    return bmp;
  }
}
