package com.calmedor.videodownloader.view.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.calmedor.videodownloader.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Auto-complete text view that reports short presses and taps on its right compound drawable.
 */
public final class SearchView extends AppCompatAutoCompleteTextView {
    /**
     * Interface of <tt>OnLongPressListener</tt>.
     */
    public interface OnLongPressListener {

        /**
         * Called when a press ends before the long-press timeout has passed.
         */
        void onLongPress();

    }

    /**
     * Instance of {@link OnLongPressListener}
     */
    @Nullable
    private OnLongPressListener longPressListener;

    /**
     * Press start time in milliseconds.
     */
    private long pressStartTime;

    /**
     * Flag to determine whether a press is in progress or not.
     */
    private boolean pressInProgress;

    /**
     * Callback invoked when the right compound drawable is tapped.
     */
    @Nullable
    private Function1<? super SearchView, Unit> clickCallback;

    /**
     * Constructor of <tt>SearchView</tt>.
     *
     * @param context Instance of {@link Context}
     * @param attrs Instance of {@link AttributeSet}
     */
    public SearchView(@NonNull Context context, @NonNull AttributeSet attrs) {
        this(context, attrs, R.attr.autoCompleteTextViewStyle);
    }

    /**
     * Constructor of <tt>SearchView</tt>.
     *
     * @param context Instance of {@link Context}
     * @param attrs Instance of {@link AttributeSet}
     * @param defStyle Resource identifier of the style
     */
    public SearchView(@NonNull Context context, @NonNull AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Setter of {@link OnLongPressListener} instance.
     */
    public final void setLongPressListener(@Nullable OnLongPressListener onLongPressListener) {
        longPressListener = onLongPressListener;
    }

    /**
     * Setter of the click callback.
     */
    public final void setClickCallback(@Nullable Function1<? super SearchView, Unit> callback) {
        clickCallback = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The short-press check runs before the drawable check, so a quick tap on the right
        // drawable triggers both callbacks.
        switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                pressStartTime = System.currentTimeMillis();
                pressInProgress = true;
                break;
            case MotionEvent.ACTION_UP:
                // Fires only for a press shorter than the system long-press timeout; ACTION_UP
                // does not reset pressInProgress.
                if (pressInProgress && !(System.currentTimeMillis() - pressStartTime >= ViewConfiguration.getLongPressTimeout()) && longPressListener != null) {
                  longPressListener.onLongPress();
                }
                break;
            // Cancel clears the flag so a cancelled gesture reports nothing.
            case MotionEvent.ACTION_CANCEL:
                pressInProgress = false;
                break;
        }
        Drawable drawableRight = getCompoundDrawables()[2];
        // The hit zone is the rightmost strip, as wide as the drawable, inside the right padding.
        boolean existsDrawable = (drawableRight != null) && (event.getX() > getWidth() - getPaddingRight() - drawableRight.getIntrinsicWidth());
        if (!existsDrawable) return super.onTouchEvent(event);
        {
            // All events in the zone are consumed so the text view ignores them; the callback runs
            // on ACTION_UP only.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                Function1<? super SearchView, Unit> cb = clickCallback;
                if (cb != null) {
                    cb.invoke(this);
                }
            }
            return true;
        }
    }
}
