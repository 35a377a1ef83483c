/*
 * Holds one row of the simple list and keeps its title TextView, found by id once when the holder
 * is made so binding does not search the view tree again.
 */
package com.calmedor.videodownloader.simplelist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.videodownloader.R;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleText;

    public final TextView getTitleText() {
        return this.titleText;
    }

    public SimpleViewHolder(View view) {
        super(view);
        this.titleText = view.findViewById(R.id.title_text);
    }
}
