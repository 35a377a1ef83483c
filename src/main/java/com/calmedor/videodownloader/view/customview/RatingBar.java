package com.calmedor.videodownloader.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.calmedor.videodownloader.R;

/**
 * Rating bar that draws its stars from a filled and an empty star bitmap.
 */
public class RatingBar extends View {

  /** The bitmap object denoting filled star. Default null */
  private Bitmap filledStar;
  /** The bitmap object denoting empty star. Default null */
  private Bitmap emptyStar;
  /** Number of stars in the rating bar. Default 5. Only positive integers */
  private int starCount = 5;
  /** Ratings from 0 to starCount */
  private float rating;
  /** The distance between star cells. Only positive values */
  private float starSpacing;
  /** The factor to change the progress of rating. Only positive values */
  private float stepSize = 0.5f;
  /** Flag to indicate that rating is either changed by touch or by KeyPad */
  private boolean ratingChanged;
  /** Width of a star cell */
  private float cellWidth;
  /** Height of a star cell */
  private float cellHeight;
  /** Width of the rating view */
  private int measuredWidth;
  /** Height of the raing view */
  private int measuredHeight;
  /** The alignment of star cells on x-axis. */
  private int layoutMode = 0;

  /**
   * Create an instance of RatingBar
   *
   * @param context the context where the view is created
   * @param attrs Attribute set for this view
   */
  public RatingBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Create an instance of RatingBar
   *
   * @param context the context where the view is created
   * @param attrs Attribute set for this view
   * @param defStyle default style to apply to this view. If 0, no style will be
   * applied (beyond what is included in the theme). This may either be an
   * attribute resource, whose value will be retrieved from the current theme,
   * or an explicit style resource.
   */
  public RatingBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    TypedArray a =
        context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomRatingBar, defStyle, 0);
    // Without attributes the defaults remain: 5 stars, rating 0, step 0.5 and no bitmaps.
    if (a == null)
      return;
    int indexCount = a.getIndexCount();
    for (int i = 0; i < indexCount; i++) {
      // Indexes into R.styleable.CustomRatingBar
      int attr = a.getIndex(i);
      // Indexes: 0 layout mode, 1 rating-changed flag, 2 star count, 3 empty star, 4 filled star,
      // 5 rating, 6 spacing, 7 step size.
      if (attr == R.styleable.CustomRatingBar_barCount) {
        starCount = a.getInt(attr, starCount);
      } else if (attr == R.styleable.CustomRatingBar_barRating) {
        rating = a.getFloat(attr, rating);
      } else if (attr == R.styleable.CustomRatingBar_barStepSize) {
        stepSize = a.getFloat(attr, stepSize);
      } else if (attr == R.styleable.CustomRatingBar_barChanged) {
        ratingChanged = a.getBoolean(attr, ratingChanged);
      } else if (attr == R.styleable.CustomRatingBar_barSpacing) {
        starSpacing = a.getDimension(attr, starSpacing);
      } else if (attr == R.styleable.CustomRatingBar_barAlignment) {
        layoutMode = a.getInt(attr, layoutMode);
      } else if (attr == R.styleable.CustomRatingBar_barFilledStar) {
        int fId = a.getResourceId(attr, -1);
        // If decoding yields null, the bitmap set earlier is kept.
        Bitmap filledStarDummy = BitmapFactory.decodeResource(getResources(), fId);
        if (filledStarDummy != null) {
          filledStar = filledStarDummy;
        }
      } else if (attr == R.styleable.CustomRatingBar_barEmptyStar) {
        int eId = a.getResourceId(attr, -1);
        Bitmap emptyStarDummy = BitmapFactory.decodeResource(getResources(), eId);
        if (emptyStarDummy != null) {
          emptyStar = emptyStarDummy;
        }
      }
    }
    a.recycle();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int startX = 0;
    int startY = 0;
    // Star i spans x from (i-1)*(cellWidth+starSpacing) to that plus cellWidth; with cell 40 and
    // spacing 10, star 3 covers 100 to 140.
    for (int i = 1; i <= starCount; i++) {
      Rect src = null;
      Rect dest = null;
      // Stars at or below the rating are full, the one holding the fraction is split, and the rest
      // are empty; rating 2.5 gives two full, one half and two empty.
      if (i <= rating) {
        src = new Rect(0, 0, filledStar.getWidth(), filledStar.getHeight());
        dest =
            new Rect((int) (startX + cellWidth * (i - 1) + starSpacing * (i - 1)), startY,
                (int) (startX + cellWidth * i + starSpacing * (i - 1)), (int) (startY + cellHeight));
        canvas.drawBitmap(filledStar, src, dest, new Paint());
      } else if (i - 1 < rating) {
        // Filled fraction of this star, strictly between 0 and 1; the left part of the filled
        // bitmap and the right part of the empty bitmap share the cell at that split.
        float cell = rating - (i - 1);
        src = new Rect(0, 0, (int) (filledStar.getWidth() * cell), filledStar.getHeight());
        dest =
            new Rect((int) (startX + cellWidth * (i - 1) + starSpacing * (i - 1)), startY,
                (int) (startX + cellWidth * (i - 1) + starSpacing * (i - 1) + cellWidth * cell),
                (int) (startY + cellHeight));
        // draw partially filled star
        canvas.drawBitmap(filledStar, src, dest, new Paint());
        // draw empty star
        src =
            new Rect((int) (emptyStar.getWidth() * cell), 0, emptyStar.getWidth(),
                emptyStar.getHeight());
        dest =
            new Rect(
                (int) (startX + cellWidth * (i) + starSpacing * (i - 1) - (cellWidth * (1 - cell))),
                startY, (int) (startX + cellWidth * i + starSpacing * (i - 1)),
                (int) (startY + cellHeight));
        canvas.drawBitmap(emptyStar, src, dest, new Paint());
      } else {
        src = new Rect(0, 0, emptyStar.getWidth(), emptyStar.getHeight());
        dest =
            new Rect((int) (startX + cellWidth * (i - 1) + starSpacing * (i - 1)), startY,
                (int) (startX + cellWidth * i + starSpacing * (i - 1)), (int) (startY + cellHeight));
        canvas.drawBitmap(emptyStar, src, dest, new Paint());
      }
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Placing stars horizontally
    int cellWidthReal = 0;
    // Cell size is the smaller of the two bitmaps' sizes; a missing bitmap counts as 0.
    cellWidthReal = emptyStar == null ? 0 : emptyStar.getWidth();
    int cellWidthFilled = 0;
    cellWidthFilled = filledStar == null ? 0 : filledStar.getWidth();
    cellWidth = cellWidthReal > cellWidthFilled ? cellWidthFilled : cellWidthReal;
    int myWidth = (int) (starSpacing * (starCount - 1) + (cellWidth * starCount + getPaddingLeft() + getPaddingRight()));
    // The low 24 bits of the spec are taken as the available width.
    int widthSize = widthMeasureSpec & 0xffffff;
    int widthExcess = myWidth - widthSize;
    // A zero width size leaves the natural width unclamped.
    if (widthExcess > 0 && widthSize != 0) {
      myWidth = widthSize;
    }
    measuredWidth = myWidth;
    float factorW = 1;
    if (widthExcess > 0 && widthSize != 0) {
      // Shrink factor when the stars are too wide, e.g. excess 50 over 5 stars of width 40 gives 1
      // - 10/40 = 0.75.
      factorW = 1f - widthExcess / starCount / cellWidth;
    }
    // AT_MOST with the chosen width, so super.onMeasure sets exactly this width.
    widthMeasureSpec = myWidth | MeasureSpec.AT_MOST;

    // Placing stars vertically
    cellHeight = 0;
    int cellHeightReal = emptyStar == null ? 0 : emptyStar.getHeight();
    int cellHeightFilled = (filledStar == null) ? 0 : filledStar.getHeight();
    cellHeight = cellHeightReal > cellHeightFilled ? cellHeightFilled : cellHeightReal;
    int myHeight = (int) (cellHeight + getPaddingTop() + getPaddingBottom());
    int heightSize = heightMeasureSpec & 0xffffff;
    int heightExcess = myHeight - heightSize;
    // A zero height size leaves the natural height unclamped.
    if (heightExcess > 0 && heightSize != 0) {
      myHeight = heightSize;
    }
    measuredHeight = myHeight;
    float factorH = 1;
    if (heightExcess > 0 && heightSize != 0) {
      factorH = 1f - heightExcess / cellHeight;
    }
    heightMeasureSpec = myHeight | MeasureSpec.AT_MOST;
    // Both cell sides take the smaller factor so the stars keep their proportions.
    if (factorW > factorH) {
      cellWidth *= factorH;
      cellHeight *= factorH;
    } else {
      cellWidth *= factorW;
      cellHeight *= factorW;
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (isEnabled()) {
      {
        float factor = stepSize;
        float newProgress = 0;
        boolean invalidate = false;
        switch (keyCode) {
          case KeyEvent.KEYCODE_DPAD_RIGHT:
            // The step is refused if it would go below 0 or above the star count, or leave the
            // rating unchanged; the key then passes on.
            newProgress = rating + factor;
            invalidate = ((newProgress < 0) || (newProgress > starCount) || (rating == newProgress)) ? false : true;
            if (invalidate) {
              rating = newProgress;
            }
            break;
          case KeyEvent.KEYCODE_DPAD_LEFT:
            newProgress = rating - factor;
            invalidate = ((newProgress < 0) || (rating == newProgress)) ? false : true;
            if (invalidate) {
              rating = newProgress;
            }
            break;
          default:
            return super.onKeyDown(keyCode, event);
        }
        if (invalidate) {
          // Once this flag is set, onTouchEvent ignores all touches.
          ratingChanged = true;
          invalidate();
          return true;
        } else {
          return super.onKeyDown(keyCode, event);
        }
      }
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    float y = event.getY();
    // Ignores touches after any rating change, and touches above or below the measured height.
    if (ratingChanged || y < 0 || y > measuredHeight) {
      return false;
    }
    float x = event.getX();
    // Index is the star cell under x. With cell 40, spacing 10, step 0.5 and x 115: index 2,
    // offset 15/40 = 0.375, 2.375/0.5 floors to 4, plus 1 gives 2.5. A touch always yields at
    // least one step.
    int index = (int) (x / (cellWidth + starSpacing));
    // Snap the touched position to the nearest step above it
    rating = ((int) (((x - index * (cellWidth + starSpacing)) / cellWidth + index) / stepSize) + 1) * stepSize;
    invalidate();
    ratingChanged = true;
    return true;
  }
}
