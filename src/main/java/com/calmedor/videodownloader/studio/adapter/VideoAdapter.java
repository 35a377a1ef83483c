/*
 * Binds VideoDetail items to item_video rows showing the name and a line with size and date. Each
 * row's taps are sent back to the owning VideosFragment, which does the preview, rename and
 * delete. The fragment supplies the items through setItems.
 */
package com.calmedor.videodownloader.studio.adapter;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.videodownloader.R;
import com.calmedor.videodownloader.studio.fragment.VideosFragment;
import com.calmedor.videodownloader.studio.model.VideoDetail;
import com.calmedor.videodownloader.utils.Constants;

/**
 * Rows of the videos tab: a tap previews, the two buttons rename and delete.
 */
public class VideoAdapter extends RecyclerAdapterBase<VideoAdapter.ViewHolder, VideoDetail> {
    private final VideosFragment fragment;

    public VideoAdapter(VideosFragment fragment) {
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VideoDetail video = getItem(position);
        holder.name.setText(video.getName());
        // The info line is the formatted size, two spaces, then the last-modified time as
        // year-month-day and 24-hour hour:minute.
        holder.info.setText(Constants.formatFileSize(video.getSize()) + "  " + DateFormat.format("yyyy-MM-dd HH:mm", video.getDate()));
        // Listeners are set again on every bind and capture this row's video, so a recycled view
        // drops the handlers of its former item.
        holder.itemView.setOnClickListener(v -> fragment.previewVideo(video));
        // Both buttons are looked up on every bind instead of being kept in the holder; item_video
        // must contain them, or findViewById returns null and the call throws.
        holder.itemView.findViewById(R.id.btn_rename).setOnClickListener(v -> fragment.renameVideo(video));
        holder.itemView.findViewById(R.id.btn_delete).setOnClickListener(v -> fragment.deleteVideo(video));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView info;

        ViewHolder(View view) {
            super(view);
            // Name and info views are looked up once per holder and reused on every bind.
            name = view.findViewById(R.id.tv_video_name);
            info = view.findViewById(R.id.tv_video_info);
        }
    }
}
