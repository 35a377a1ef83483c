/*
 * Shows DownloadItem rows: each row is inflated from item_download as a DownloadView and given its
 * item's download info. The list itself, and the calls that tell the view about changes, come from
 * RecyclerAdapterBase.
 */
package com.calmedor.videodownloader.studio.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.videodownloader.R;
import com.calmedor.videodownloader.studio.model.DownloadItem;
import com.calmedor.videodownloader.view.customview.DownloadView;

public class DownloadAdapter extends RecyclerAdapterBase<DownloadAdapter.ViewHolder, DownloadItem> {
    private final Context context;
    private final Activity activity;

    public DownloadAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast needs item_download's root to be a DownloadView, or it throws
        // ClassCastException. Passing parent with attachToRoot false applies the parent's layout
        // params without adding the view yet.
        return new ViewHolder((DownloadView) LayoutInflater.from(context).inflate(R.layout.item_download, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // On rebind a recycled view swaps in the download info of the item now at this position.
        holder.downloadView.setDownloadInfo(getItem(position).getDownloadInfo());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final DownloadView downloadView;

        ViewHolder(DownloadView view) {
            super(view);
            downloadView = view;
        }
    }
}
