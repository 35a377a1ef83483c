/*
 * Pads every RecyclerView item by a fixed gap and draws a grid of divider lines over the items.
 * The constructor takes the divider drawable from the theme's list-divider attribute and the gap
 * from a dimension resource. getItemOffsets applies that gap around each item. onDrawOver paints
 * horizontal lines at a pitch taken from the first visible child, then one vertical line to the
 * right of each child. Drawing assumes every row has the first child's height and margins.
 */
package com.calmedor.videodownloader.studio.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.videodownloader.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = {android.R.attr.listDivider};
    private Drawable divider;
    private int dividerSize;

    public DividerItemDecoration(Context context) {
        super();
        // Reads the single themed attribute, then recycles the array right after taking the
        // drawable, as TypedArray requires.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        this.divider = a.getDrawable(0);
        a.recycle();
        this.dividerSize = context.getResources().getDimensionPixelSize(R.dimen.grid_insets);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The same gap goes on all four sides, so two neighbouring items end up 2 × dividerSize
        // apart.
        int i = this.dividerSize;
        outRect.set(i, i, i, i);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() != 0) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            View firstChild = parent.getChildAt(0);
            // A zero-height first child gives no row pitch, so no horizontal lines are drawn in
            // that pass.
            if (firstChild.getHeight() != 0) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) firstChild.getLayoutParams();
                int top = firstChild.getBottom() + params.bottomMargin + this.dividerSize;
                int bottom = this.divider.getIntrinsicHeight() + top;
                int maxBottom = parent.getHeight() - parent.getPaddingBottom();
                // Horizontal dividers repeat at the first child's row height
                while (bottom < maxBottom) {
                    this.divider.setBounds(left, top, right, bottom);
                    this.divider.draw(c);
                    // Each row advances top by height + both margins + 2 × dividerSize; for
                    // example, height 100, margins 0 and size 8 move top by 116.
                    top += firstChild.getHeight() + this.dividerSize + params.topMargin + params.bottomMargin + this.dividerSize;
                    bottom = this.divider.getIntrinsicHeight() + top;
                }
            }
        }
        int columnTop = parent.getPaddingTop();
        int columnBottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Each vertical line sits one gap to the right of the child's right margin, spans the
            // padded height and is as wide as the divider's intrinsic width.
            int columnLeft = child.getRight() + ((RecyclerView.LayoutParams) child.getLayoutParams()).rightMargin + this.dividerSize;
            Drawable drawable = this.divider;
            drawable.setBounds(columnLeft, columnTop, drawable.getIntrinsicWidth() + columnLeft, columnBottom);
            this.divider.draw(c);
        }
    }
}
