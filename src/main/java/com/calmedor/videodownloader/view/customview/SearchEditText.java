/*
 * An EditText that shows a clear icon at its right end while it has text; tapping the icon empties
 * the field. initialize() registers the view as its own touch, focus and text listener. The
 * overridden setters only store listeners given from outside, and those are called after the
 * view's own handling rather than replacing it. The icon is shown or hidden by putting it in, or
 * taking it out of, the right compound drawable slot, which is index 2.
 */
package com.calmedor.videodownloader.view.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Search EditText with a clear icon on the right that empties the text when tapped.
 */
public class SearchEditText extends AppCompatEditText  implements View.OnTouchListener,  View.OnFocusChangeListener, TextWatcher {


  /**
   * The right compound drawable from XML if one was set; otherwise the platform presence_offline
   * icon.
   */
  private Drawable clearIcon;

  /**
   * OnFocusChangeListener
   */
  private OnFocusChangeListener focusChangeListener;
  /**
   * Listeners set from outside, kept here and called from onTouch and onFocusChange.
   */
  private OnTouchListener touchListener;

  public SearchEditText(Context context, AttributeSet attrs) {
    super(context, attrs);

    initialize();
  }

  public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    initialize();
  }


  @Override
  public void afterTextChanged(Editable s) {

  }

  /**
   * Shows/hides the clear icon on the Browser URL field
   */
  protected void setClearIconVisible(boolean visible) {

    // Returns early when the icon is already in the requested state, so each keystroke does not
    // reset the drawables.
    if (visible == (getCompoundDrawables()[2] != null)) return;

    Drawable left = getCompoundDrawables()[0];
    Drawable top = getCompoundDrawables()[1];
    Drawable right = visible ? clearIcon : null;
    Drawable bottom = getCompoundDrawables()[3];
    setCompoundDrawables(left, top, right, bottom);
  }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // onTextChanged runs after this and sets the icon from the new length, so deleting the
        // last character still hides it.
        setClearIconVisible(true);
    }



    /**
   * Initialization
   */
  private void initialize() {

    if ((clearIcon = getCompoundDrawables()[2]) == null)
      clearIcon = getResources().getDrawable(android.R.drawable.presence_offline);

    // setCompoundDrawables draws each drawable with its own bounds, so without this the icon would
    // have zero size.
    clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
    setClearIconVisible(false);

    // Uses super because the overridden setters only store a listener; calling them here would
    // store this view and never register it.
    super.setOnTouchListener(this);
    super.setOnFocusChangeListener(this);

    addTextChangedListener(this);
  }


  /**
   * On field focus changes, select all the text when it gets focus
   */
  @Override
  public void onFocusChange(View v, boolean hasFocus) {

    // Selects all the text on any focus change, whether gained or lost, as long as the text is not
    // empty.
    if (this.getText().length() > 0)
      selectAll();

    // The icon is visible only while focused and non-empty.
    setClearIconVisible(hasFocus ? !TextUtils.isEmpty(getText()) : false);

    if (focusChangeListener != null)
      focusChangeListener.onFocusChange(v, hasFocus);
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    setClearIconVisible(s.length() > 0);
  }

  /**
   * Touch events
   */
  @Override
  public boolean onTouch(View v, MotionEvent event) {

    setClearIconVisible(true);

    if (getCompoundDrawables()[2] != null) {

      // The hit zone starts at width minus right padding minus icon width. With a width of 500,
      // padding of 20 and an icon of 48, any x above 432 counts.
      if (event.getX() > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()) {

        // The text is cleared only on ACTION_UP, but the whole gesture is consumed, so the outside
        // listener and the cursor never see it.
        if (event.getAction() == MotionEvent.ACTION_UP)
          setText("");
        return true;
      }
    }

    if (touchListener != null) {
      if (touchListener.onTouch(v, event))
        return true;
    }
    return false;
  }


  /**
   * setOnFocusChangeListener (To listen for any focus change)
   * @param focusChangeListener OnFocusChangeListener
   */
  @Override
  public void setOnFocusChangeListener(OnFocusChangeListener focusChangeListener) {
    this.focusChangeListener = focusChangeListener;
  }

  /**
   * setOnTouchListener (For all touch events)
   * @param touchListener OnTouchListener
   */
  @Override
  public void setOnTouchListener(OnTouchListener touchListener) {
    this.touchListener = touchListener;
  }


}
