/*
 * Generic RecyclerView adapter that shows each item of a list as one line of text. textConverter
 * turns an item into its row text during binding. Each row also gets an ItemClickListener, which
 * on a tap forwards that row's item to whatever itemClickHandler is set at that moment.
 */
package com.calmedor.videodownloader.simplelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.videodownloader.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * リスト表示を実現するアダプター
 * @param items 表示する項目リスト
 * @param textConverter アイテムから文字列へ変換する関数
 */
public final class SimpleListAdapter<T> extends RecyclerView.Adapter {
    /**
     * Holds the caller's list itself rather than a copy; the adapter only reads from it.
     */
    private final List<T> items;
    private final Function1<T, String> textConverter;
    private Function1<? super T, Unit> itemClickHandler;

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SimpleViewHolder viewHolder = (SimpleViewHolder)holder;
        T item = this.items.get(position);
        viewHolder.getTitleText().setText(this.textConverter.invoke(item));
        // A new listener on each bind replaces the recycled row's old one, so a tap reports the
        // item the row now shows.
        viewHolder.itemView.setOnClickListener(new ItemClickListener(this, item));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.simple_list_item, parent, false);
        return new SimpleViewHolder(view);
    }

    public int getItemCount() {
        return this.items.size();
    }

    public SimpleListAdapter(List<? extends T> listItems, Function1<? super T, String> convertToString) {
        super();
        // The casts drop the wildcard bounds; items are only read and passed to the converter and
        // handler, which accept T or a supertype.
        this.items = (List<T>) listItems;
        this.textConverter = (Function1<T, String>) convertToString;
    }

    public final Function1<T, Unit> getItemClickHandler() {
        return (Function1<T, Unit>) this.itemClickHandler;
    }

    public final void setItemClickHandler(Function1<? super T, Unit> handler) {
        this.itemClickHandler = handler;
    }

}
