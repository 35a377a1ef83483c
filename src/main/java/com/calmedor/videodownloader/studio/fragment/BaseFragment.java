/*
 * Base for list tabs: onCreateView inflates fragment_download_list, binds its views, attaches the
 * adapter that createAdapter returns and calls loadData. Subclasses add their Rx work to
 * subscriptions, and onDestroyView clears it, so no result arrives after the view is gone.
 */
package com.calmedor.videodownloader.studio.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calmedor.videodownloader.R;
import com.calmedor.videodownloader.studio.adapter.RecyclerAdapterBase;

import rx.subscriptions.CompositeSubscription;

/**
 * A list screen: binds the list, sets the adapter from createAdapter and loads its data.
 */
public abstract class BaseFragment extends Fragment {
    RecyclerView mRecyclerView;
    TextView tvEmpty;
    FrameLayout nativeAds;
    RecyclerAdapterBase adapter;
    CompositeSubscription subscriptions = new CompositeSubscription();

    protected abstract RecyclerAdapterBase createAdapter();

    protected abstract void onItemClick(View itemView, Object item, int position);

    public abstract void loadData();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download_list, container, false);
        // The view fields are filled only by this bind, so it must come before the RecyclerView is
        // used on the next line.
        ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = createAdapter();
        mRecyclerView.setAdapter(adapter);
        // loadData runs after the adapter is attached, so a subclass can fill the adapter right
        // away.
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        subscriptions.clear();
        super.onDestroyView();
    }
}
