/*
 * A TextView whose typeface comes from the customTypeface XML attribute: 1 gives AppSettings' bold
 * face, 2 its italic face, and 0 or any other value its regular face. Both constructors apply it.
 */
package com.calmedor.videodownloader.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calmedor.videodownloader.R;
import com.calmedor.videodownloader.utils.AppSettings;

public class TextViewCustom extends TextView {
  public TextViewCustom(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    applyCustomFont(context, attrs);

  }
  public TextViewCustom(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    applyCustomFont(context, attrs);

  }
  private void applyCustomFont(Context context, AttributeSet attrs) {
    // With no attributes the typeface is left unchanged and only the subpixel flag is added.
    if (attrs != null) {
      Typeface customFont = null;
      TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewCustom);
      switch (attributeArray.getInteger(R.styleable.TextViewCustom_customTypeface, 0)) {
        case 1:
          customFont = AppSettings.getBoldTypeface();
          break;
        case 2:
          customFont = AppSettings.getItalicTypeface();
          break;
        case 0:
        default:
          customFont = AppSettings.getRegularTypeface();
      }

      // A null typeface from AppSettings keeps whatever typeface the view already has.
      if (customFont != null) {
        setTypeface(customFont);
      }
      attributeArray.recycle();
    }
    // The OR keeps every paint flag already set and adds subpixel text positioning.
    setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
  }
}
