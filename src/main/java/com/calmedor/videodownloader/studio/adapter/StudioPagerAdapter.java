/*
 * Builds a two-page fragment pager where position 0 is a DownloadListFragment, position 1 is a
 * VideosFragment, and any other position yields null. Page count and titles come from a string
 * array filled once from resources in the constructor. So getCount and getPageTitle follow that
 * array, not the switch in getItem.
 */
package com.calmedor.videodownloader.studio.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calmedor.videodownloader.R;
import com.calmedor.videodownloader.studio.fragment.DownloadListFragment;
import com.calmedor.videodownloader.studio.fragment.VideosFragment;

public class StudioPagerAdapter extends FragmentPagerAdapter {

    private String[] tabTitles;

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                DownloadListFragment fragment = new DownloadListFragment();
                Bundle bundle = new Bundle();
                // The Bundle is empty, but attaching it means the fragment's getArguments returns
                // a Bundle rather than null.
                fragment.setArguments(bundle);
                return fragment;
            case 1:
               return new VideosFragment();
            default:
                return null;
        }
    }

    public StudioPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.tabTitles =
                new String[] {
                        context.getString(R.string.tab_download), context.getString(R.string.tab_video)
                };
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0..1 throw ArrayIndexOutOfBoundsException, since the array has exactly
        // two entries.
        return tabTitles[position];
    }
}
