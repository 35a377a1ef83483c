/*
 * Keeps an adapter's items in its own list: setItems copies a new list and redraws every row, and
 * removeItem takes out one item with a removal animation.
 */
package com.calmedor.videodownloader.studio.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerAdapterBase<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {
    protected final List<T> items = new ArrayList<>();

    public void setItems(List<T> newItems) {
        // Copying means later changes to the caller's list don't reach the adapter.
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        // indexOf goes by equals and finds the first match only; an item not in the list changes
        // nothing.
        int position = items.indexOf(item);
        if (position >= 0) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
