/*
 * Feeds a ViewPager one inflated text page per string in a resource array chosen at construction.
 * instantiateItem attaches a page and returns the View itself as the page key. isViewFromObject
 * matches that key by identity, and destroyItem removes the same View again.
 */
package com.calmedor.videodownloader.download.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.calmedor.videodownloader.R;

/**
 * Pages of the how-to screens, one step each: type 2 gives the four steps for any site, any other
 * type the three Twitter steps.
 */
public class HowToPagerAdapter extends PagerAdapter {
    private final Context context;
    private final String[] steps;

    public HowToPagerAdapter(Context context, int type) {
        this.context = context;
        // The array is read once here, so the page count and texts never change after
        // construction.
        this.steps = context.getResources().getStringArray(type == 2 ? R.array.how_to_all : R.array.how_to_tweet);
    }

    @Override
    public int getCount() {
        return steps.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false, so inflate returns the page itself rather than the container. The
        // page is then added by hand and returned as its own key.
        View page = LayoutInflater.from(context).inflate(R.layout.item_how_to, container, false);
        ((TextView) page.findViewById(R.id.txt_how_to)).setText(steps[position]);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
