/*
 * A list-row widget that renders a DownloadInfo and keeps it current from bus events. Dependencies
 * are injected in the constructor, child views are bound after inflation, and the view listens on
 * the bus only while attached to a window. setDownloadInfo must run before an event can show
 * anything, because events are matched by URL against the info it holds. A matching event copies
 * state, progress, size text and size into that info and redraws.
 */
package com.calmedor.videodownloader.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calmedor.videodownloader.MyApplication;
import com.calmedor.videodownloader.studio.model.DownloadInfo;
import com.calmedor.videodownloader.studio.model.DownloadItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Locale;

/**
 * One row of the downloads list. It keeps its own DownloadInfo and copies only the state of the
 * DownloadItem events posted for its URL.
 */
public class DownloadView extends FrameLayout {
    ImageButton mDownloadButton;
    ProgressBar mProgressBar;
    TextView mTvDownloadPerSize;
    TextView mTvName;
    TextView txtPause;
    ImageView ivThumb;
    DownloadInfo downloadInfo;
    EventBus eventBus;

    public DownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The app component fills the injected fields here; eventBus must be set before the view
        // is attached.
        MyApplication.requireAppComponent().injectDownloadView(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding needs the inflated children, so it waits for onFinishInflate; refresh uses these
        // bound views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // greenrobot's EventBus throws if the same subscriber registers twice, so registration is
        // skipped when the view is already registered.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops removed or recycled rows from receiving updates.
        eventBus.unregister(this);
        super.onDetachedFromWindow();
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadItem(DownloadItem item) {
        DownloadInfo update = item.getDownloadInfo();
        // Events for other URLs are ignored, and so is every event while no info is set. The file
        // name and local path are never copied, so the row keeps its own.
        if (downloadInfo != null && downloadInfo.getUrl().equals(update.getUrl())) {
            downloadInfo.setState(update.getState());
            downloadInfo.setProgress(update.getProgress());
            downloadInfo.setSizeText(update.getSizeText());
            downloadInfo.setSize(update.getSize());
            refresh();
        }
    }

    private void refresh() {
        int state = downloadInfo.getState();
        mTvName.setText(downloadInfo.getFileName());
        mProgressBar.setProgress(downloadInfo.getProgress());
        mTvDownloadPerSize.setText(downloadInfo.getSizeText());
        // The bar and the label show the same number, e.g. progress 42 shows "42%".
        txtPause.setText(String.format(Locale.ENGLISH, "%d%%", downloadInfo.getProgress()));
        // Started (1) and in progress (3) show pause, and completed (6) shows view. Every other
        // code, including paused 4 and failed 5, shows play.
        mDownloadButton.setImageResource(state == 1 || state == 3 ? android.R.drawable.ic_media_pause
                : state == 6 ? android.R.drawable.ic_menu_view : android.R.drawable.ic_media_play);
    }
}
