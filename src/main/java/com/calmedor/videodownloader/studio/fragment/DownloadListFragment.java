/*
 * Lists stored downloads and reloads them whenever a sticky Integer event arrives on the EventBus.
 * onCreateView sets up the shared DownloadManager2 before the base view is built. loadData defers
 * through FragmentResultCallable, runs on the io scheduler and hands the resulting items to the
 * adapter on the main thread. loadDownloads reads the manager's summary records and wraps each one
 * as a DownloadItem for the subscriber. The fragment is registered with the bus only between
 * onStart and onStop.
 */
package com.calmedor.videodownloader.studio.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.calmedor.videodownloader.studio.adapter.DownloadAdapter;
import com.calmedor.videodownloader.studio.adapter.RecyclerAdapterBase;
import com.calmedor.videodownloader.studio.downloader.DownloadInfo;
import com.calmedor.videodownloader.studio.downloader.DownloadManager2;
import com.calmedor.videodownloader.studio.model.DownloadItem;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadListFragment extends BaseFragment {
    private DownloadManager2 downloadManager;

    /**
     * The first block covers reading the store and the second covers converting rows. A failure in
     * either goes to subscriber.onError, and then onNext and onCompleted are not reached.
     */
    public void loadDownloads(Subscriber<? super List<DownloadItem>> subscriber) {
        List<DownloadInfo> downloadInfoList;
        List<DownloadItem> downloadItems;
        try {
            downloadInfoList = downloadManager.getDownloadInfoList();
            downloadItems = new ArrayList<>();
        } catch (Exception e) {
            subscriber.onError(e);
            return;
        }
        try {
            // Each DownloadInfo becomes one DownloadItem; an empty store yields an empty list,
            // which still reaches onNext.
            for (DownloadInfo downloadInfo : downloadInfoList) {
                downloadItems.add(new DownloadItem(downloadInfo));
            }
            subscriber.onNext(downloadItems);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }

    @Override
    protected RecyclerAdapterBase<DownloadAdapter.ViewHolder, DownloadItem> createAdapter() {
        return new DownloadAdapter(getActivity(), getActivity());
    }

    @Override
    protected void onItemClick(View itemView, Object item, int position) {
        DownloadItem downloadItem = (DownloadItem) item;
        // The click only fires the selection hook, which does nothing here.
        onSelectionChanged();
    }

    protected void onSelectionChanged() {
    }

    @Override
    public void loadData() {
        // defer builds the source anew on every subscribe, so each loadData call reads fresh rows;
        // the subscription is kept in subscriptions.
        subscriptions.add(rx.Observable.defer(new FragmentResultCallable(this))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<DownloadItem>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<DownloadItem> downloadItems) {
                        // The empty text is visible exactly when no downloads were found.
                        tvEmpty.setVisibility(downloadItems.size() > 0 ? View.GONE : View.VISIBLE);
                        adapter.setItems(downloadItems);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed, so the list and empty view keep their previous
                        // state.
                        e.printStackTrace();
                    }
                }));
    }

    /**
     * Because the event is sticky, the last posted Integer is delivered as soon as the fragment
     * registers in onStart, which triggers a reload then; the value itself is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUpdateView(Integer updateView) {
        loadData();
    }

    @Override
    public void onStart() {
        // Registering here is paired with unregistering in onStop, so updates arrive only while
        // the fragment is started.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init comes before super.onCreateView so the manager's store exists before any load;
        // after the first call it does nothing.
        downloadManager = DownloadManager2.getInstance();
        downloadManager.init(getContext());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Removes every item, so this screen shows no options menu.
        menu.clear();
    }

}
