/*
 * Click listener for one SimpleListAdapter row that passes its bound item to the adapter's click
 * handler.
 */
package com.calmedor.videodownloader.simplelist;

import android.view.View;

import kotlin.jvm.functions.Function1;

final class ItemClickListener implements View.OnClickListener {

    ItemClickListener(SimpleListAdapter adapter, Object item) {
        this.adapter = adapter;
        this.item = item;
    }


    public final void onClick(View view) {
        // The handler is fetched on each tap, so one set after binding is used, and a null handler
        // makes the tap do nothing.
        Function1 clickHandler = this.adapter.getItemClickHandler();
        if (clickHandler != null) {
            clickHandler.invoke(this.item);
        }

    }

    final SimpleListAdapter adapter;
    final Object item;
}
