/*
 * Tests RatingBar through its measured width and a recording Canvas that logs each star bitmap
 * drawn. Comparing two bars' drawings stands in for reading the rating, which the tests never
 * access directly. Touch and key tests change a bar and compare its drawing with a fresh bar built
 * at the expected rating. The last test checks that TextViewCustom picks the shared AppSettings
 * typeface named by its attribute, or the regular face without one.
 */
package com.calmedor.videodownloader.view.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View.MeasureSpec;
import com.calmedor.videodownloader.R;
import com.calmedor.videodownloader.utils.AppSettings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** RatingBar (stars, touch, arrow keys) and TextViewCustom (font by attribute). */
@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {

    /**
     * Four stars with the given rating and gap, measured with at most 1000 by 100 px, so each star
     * takes its natural size.
     */
    private static RatingBar bar(String rating, String spacing) {
        RatingBar bar = new RatingBar(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.barFilledStar, "@drawable/ic_star_filled")
                .addAttribute(R.attr.barEmptyStar, "@drawable/ic_star_empty")
                .addAttribute(R.attr.barCount, "4")
                .addAttribute(R.attr.barRating, rating)
                .addAttribute(R.attr.barSpacing, spacing)
                .build());
        bar.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(100, MeasureSpec.AT_MOST));
        return bar;
    }

    /** Each star bitmap drawn: F(illed) or E(mpty), source x range > destination x range. */
    private static String draw(RatingBar bar) {
        StringBuilder out = new StringBuilder();
        // The anonymous Canvas overrides only drawBitmap, so the string holds bitmap draws alone.
        bar.draw(new Canvas() {
            @Override
            public void drawBitmap(Bitmap b, Rect src, Rect dst, Paint paint) {
                // Filled or empty is told by the drawable resource the bitmap was created from,
                // not by its pixels.
                boolean filled = shadowOf(b).getCreatedFromResId() == R.drawable.ic_star_filled;
                out.append(filled ? 'F' : 'E').append(src.left).append('-').append(src.right)
                        .append('>').append(dst.left).append('-').append(dst.right).append(' ');
            }
        });
        return out.toString().trim();
    }

    @Test
    public void ratingSplitsTheStarHoldingTheFraction() {
        RatingBar bar = bar("1.5", "10px");
        // Stars are 24 px wide: 4 stars plus 3 gaps of 10 px gives 126.
        assertEquals(24 * 4 + 30, bar.getMeasuredWidth());
        // With 1.5, star one is fully filled at 0-24. Star two starts at 24+10=34 and is drawn in
        // two halves: the filled left half of the bitmap (source 0-12) goes to 34-46, and the
        // empty right half to 46-58. Stars three and four start at 68 and 102.
        assertEquals("F0-24>0-24 F0-12>34-46 E12-24>46-58 E0-24>68-92 E0-24>102-126", draw(bar));
    }

    @Test
    public void touchSnapsUpToAStepOnce() {
        RatingBar bar = bar("0", "0px");
        long t = 0;
        // y=200 lies below the bar's measured height, so the touch is not taken.
        assertFalse(bar.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 30, 200, 0)));
        // With no gaps, x=30 is 30/24=1.25 stars, which rounds up to the next half star, 1.5.
        assertTrue(bar.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 30, 10, 0)));
        assertEquals(draw(bar("1.5", "0px")), draw(bar));
        // A second touch is refused, and the rating stays at 1.5 even though x=90 would give a
        // higher value.
        assertFalse(bar.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 90, 10, 0)));
        assertEquals(draw(bar("1.5", "0px")), draw(bar));
    }

    @Test
    public void arrowKeysStepAndStopAtZero() {
        RatingBar bar = bar("0.5", "0px");
        KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, 0);
        shadowOf(bar).clearWasInvalidated();
        // One right step from 0.5 gives 1, so each key changes the rating by half a star.
        assertTrue(bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, key));
        assertTrue(shadowOf(bar).wasInvalidated()); // the stars are drawn anew
        assertEquals(draw(bar("1", "0px")), draw(bar));
        assertTrue(bar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, key));
        assertTrue(bar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, key));
        // From 1, two left steps reach 0, and a third is refused because the rating cannot go
        // below zero.
        assertFalse(bar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, key));
        assertEquals(draw(bar("0", "0px")), draw(bar));
        // A key change ends touch rating.
        assertFalse(bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 30, 10, 0)));
    }

    @Test
    public void textViewCustomFontFollowsAttribute() {
        String[] values = {"regular", "bold", "italic"};
        Typeface[] faces = {AppSettings.getRegularTypeface(), AppSettings.getBoldTypeface(),
                AppSettings.getItalicTypeface()};
        // Without this, the assertSame checks could pass even if every value were mapped to one
        // face.
        assertNotEquals(faces[0], faces[1]);
        for (int i = 0; i < values.length; i++) {
            TextViewCustom text = new TextViewCustom(RuntimeEnvironment.getApplication(),
                    Robolectric.buildAttributeSet().addAttribute(R.attr.customTypeface, values[i]).build());
            assertSame(faces[i], text.getTypeface());
            // Every attribute value also turns on subpixel text rendering.
            assertTrue((text.getPaintFlags() & Paint.SUBPIXEL_TEXT_FLAG) != 0);
        }
        TextViewCustom plain = new TextViewCustom(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
        // A view with no customTypeface attribute falls back to the regular face.
        assertSame(faces[0], plain.getTypeface());
    }
}
