/*
 * Lists the .mp4 files in the download folder, and also in the older folder when that is a
 * different path, pairing each file with its MediaStore entry. Files are read on an IO thread, and
 * the result fills the VideoAdapter on the main thread. refreshVideos reloads the list when the
 * view is created, on DownloadRecord and EmptyBusListener events while the fragment is started,
 * and after a rename. Rows call previewVideo, renameVideo and deleteVideo; rename and delete open
 * dialogs whose listeners are given this fragment and the video.
 */
package com.calmedor.videodownloader.studio.fragment;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calmedor.videodownloader.R;
import com.calmedor.videodownloader.dialog.RenameFileDialog;
import com.calmedor.videodownloader.studio.EmptyBusListener;
import com.calmedor.videodownloader.studio.VideoPreviewActivity;
import com.calmedor.videodownloader.studio.adapter.VideoAdapter;
import com.calmedor.videodownloader.studio.model.DownloadRecord;
import com.calmedor.videodownloader.studio.model.VideoDetail;
import com.calmedor.videodownloader.utils.AppSettings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The downloaded videos, sorted as the sort dialog says; preview, rename and delete.
 */
public class VideosFragment extends Fragment {
    ProgressBar progressBar;
    TextView tvEmpty;
    RecyclerView rvMyStudioList;
    FrameLayout nativeAds;
    AlertDialog deleteDialog;
    VideoAdapter videoAdapter;
    /**
     * Holds the running loads; clearing it in onDestroyView unsubscribes them, so a late result
     * doesn't touch the views of a destroyed layout.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videos, container, false);
        // The view fields stay null until this bind, so it must come before the adapter and button
        // setup below.
        ButterKnife.bind(this, view);
        videoAdapter = new VideoAdapter(this);
        rvMyStudioList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMyStudioList.setAdapter(videoAdapter);
        view.findViewById(R.id.btn_sort).setOnClickListener(v -> AppSettings.showSortDialog(getActivity(), new VideosFragmentCallback(this)));
        refreshVideos();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment is registered only between onStart and onStop, so events posted while it is
        // stopped don't reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        subscriptions.clear();
        super.onDestroyView();
    }

    /**
     * MAIN mode delivers on the UI thread, which refreshVideos needs because it changes the
     * progress bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadRecord(DownloadRecord record) {
        refreshVideos();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabSelected(EmptyBusListener signal) {
        refreshVideos();
    }

    public static void refreshVideos(VideosFragment fragment) {
        fragment.refreshVideos();
    }

    public void refreshVideos() {
        // Does nothing before the views are bound, for example when the static helper is called
        // before onCreateView.
        if (rvMyStudioList == null) {
            return;
        }
        // The application context is taken on the main thread for the background load, so the load
        // doesn't hold the activity; getActivity must not be null at this point.
        final Context context = getActivity().getApplicationContext();
        progressBar.setVisibility(View.VISIBLE);
        // fromCallable runs loadVideos on an IO thread, and observeOn brings the list back to the
        // main thread, where the views may be changed.
        subscriptions.add(Observable.fromCallable(() -> loadVideos(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videos -> {
                    progressBar.setVisibility(View.GONE);
                    // setItems replaces the whole list, so every refresh redraws every row.
                    videoAdapter.setItems(videos);
                    updateEmptyView();
                }, Throwable::printStackTrace));
    }

    private List<VideoDetail> loadVideos(Context context) {
        List<VideoDetail> videos = new ArrayList<>();
        String downloadDir = AppSettings.getDownloadDir();
        addVideos(context, new File(downloadDir), videos);
        String oldDir = AppSettings.getOldPath(context);
        // The old folder is scanned only if its absolute path differs from the download folder's
        // path as text, so the same files aren't listed twice.
        if (!new File(oldDir).getAbsolutePath().equals(downloadDir)) {
            addVideos(context, new File(oldDir), videos);
        }
        // The saved sort choice is a radio button id; any value but the last-modified button sorts
        // by name.
        boolean byDate = AppSettings.getSortBy(context) == R.id.rb_sort_by_last_modified;
        // byDate is decided once before sorting, so every pair is compared by the same rule.
        Collections.sort(videos, (a, b) -> byDate ? AppSettings.compareByDate(context, a.getDate(), b.getDate())
                : AppSettings.compareByName(context, a.getName(), b.getName()));
        return videos;
    }

    private void addVideos(Context context, File dir, List<VideoDetail> videos) {
        File[] files = dir.listFiles();
        // listFiles returns null for a folder that is missing or can't be read; such a folder adds
        // nothing.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Only regular files whose name ends in .mp4, in any letter case, are listed;
            // subfolders are not entered.
            if (file.isFile() && file.getName().toLowerCase().endsWith(".mp4")) {
                long id = -1;
                String contentUri = null;
                // Each file costs one MediaStore query by absolute path; with no match, id stays
                // -1 and contentUri stays null, but the file is still listed.
                Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Video.Media._ID}, MediaStore.Video.Media.DATA + " = ?",
                        new String[]{file.getAbsolutePath()}, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        id = cursor.getLong(0);
                        contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id).toString();
                    }
                    cursor.close();
                }
                // The date is the file's last-modified time in milliseconds, and the size is its
                // length in bytes.
                videos.add(new VideoDetail(id, file.getAbsolutePath(), contentUri, file.getName(), file.lastModified(), file.length()));
            }
        }
    }

    void updateEmptyView() {
        // Reads the adapter's count, so it must run after setItems to match the new list.
        tvEmpty.setVisibility(videoAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public void previewVideo(VideoDetail video) {
        Intent intent = new Intent(getActivity(), VideoPreviewActivity.class);
        // The preview gets the file path under "preview_url", not the MediaStore content URI.
        intent.putExtra("preview_url", video.getPath());
        startActivity(intent);
    }

    public void renameVideo(VideoDetail video) {
        String name = video.getName();
        // Drops a trailing extension in any case, so "clip.MP4" becomes "clip" as the dialog's
        // default name; a name without it is passed whole.
        if (name.toLowerCase().endsWith(".mp4")) {
            name = name.substring(0, name.length() - 4);
        }
        File dir = new File(video.getPath()).getParentFile();
        new RenameFileDialog(getActivity(), dir, name).setDefaultName(name)
                .setListener(new VideoDetailAction(this, video)).show();
    }

    public void deleteVideo(VideoDetail video) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_delete_video, null, false);
        ((TextView) view.findViewById(R.id.tv_delete_name)).setText(video.getName());
        view.findViewById(R.id.btn_delete_ok).setOnClickListener(new DeleteVideoListener(this, video));
        view.findViewById(R.id.btn_delete_cancel).setOnClickListener(new DismissDialogListener(this));
        // The dialog is kept in the package-visible deleteDialog field, where the listeners that
        // were given this fragment can reach it.
        deleteDialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        deleteDialog.show();
    }

    public void renameItem(VideoDetail item, String newPath) {
        File from = new File(item.getPath());
        File to = new File(newPath);
        // If renameTo fails, nothing is scanned, but the list reloads either way; on success both
        // the old and new paths are scanned so MediaStore can update both entries.
        if (from.renameTo(to)) {
            MediaScannerConnection.scanFile(getActivity(), new String[]{from.getAbsolutePath(), to.getAbsolutePath()}, null, null);
        }
        refreshVideos();
    }
}
