/*
 * Shows a list of QuickItem entries in a RecyclerView, each row an icon and a title, and reports
 * taps to one listener. replaceItems swaps the whole backing list and redraws every row.
 * onCreateViewHolder inflates the item_quick row and wraps it in a QuickHolder whose fields
 * ButterKnife fills, and onBindViewHolder then styles and fills that holder for its position. The
 * title colour follows the boolean "theme" preference, which is read again on each bind.
 */
package com.calmedor.videodownloader.quick.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmedor.videodownloader.R;
import com.calmedor.videodownloader.data.model.QuickItem;
import com.calmedor.videodownloader.utils.AppSettings;
import com.calmedor.videodownloader.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class QuickAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The adapter owns this list: replaceItems copies entries into it rather than keeping the
     * caller's list, so later changes to the caller's list are not seen here.
     */
    private List<QuickItem> items = new ArrayList<QuickItem>();
    private QuickAdapter.OnItemClickListener clickListener;
    public QuickAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).
                inflate(R.layout.item_quick, parent, false);
        return new QuickHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        QuickHolder quickHolder = (QuickHolder) holder;
        final QuickItem item = items.get(position);


        // A null entry is skipped, so the recycled row keeps whatever text, icon and click
        // listener it last had.
        if (item != null) {
            int mode = Constants.mode;
            // The dark gray resource colour is the default, and a true "theme" preference turns
            // the title white instead.
            int color = ContextCompat.getColor(context, R.color.gray_dark);
            if (AppSettings.getBooleanPref(context, "theme")) {
                color = Color.WHITE;
            }
            quickHolder.txtQuickTitle.setTextColor(color);
            quickHolder.txtQuickTitle.setText(item.getTitle());
            quickHolder.ivQuick.setImageResource(item.getIconRes());
            // The listener field is read when the row is tapped, not when it is bound, so a
            // listener set after binding still gets clicks; with none set the tap is ignored.
            quickHolder.itemView.setOnClickListener(view -> {
                if(clickListener != null) {
                    clickListener.onItemClick(item);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setClickListener(QuickAdapter.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void replaceItems(List<QuickItem> newItems) {
        items.clear();
        items.addAll(newItems);
        // No finer-grained change is reported, so RecyclerView rebinds every visible row.
        notifyDataSetChanged();
    }

    class QuickHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_quick_icon)
        ImageView ivQuick;

        @BindView(R.id.tv_quick_title)
        TextView txtQuickTitle;

        QuickHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(QuickItem item);
    }
}
