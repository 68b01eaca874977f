/*
 * PagerAdapter over a fixed list of prepared views. instantiateItem adds the view at a position to
 * the container and returns it as the page key. isViewFromObject matches that key by identity, and
 * destroyItem removes the same view again.
 */
package com.cn.dalnonix.module.login.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of the guide: one prepared view per page, added to the pager as it is shown.
 */
public class GzGuideViewPagerAdapter extends PagerAdapter {
    private final List<View> views;
    private final Activity activity;
    private final boolean first;

    public GzGuideViewPagerAdapter(List<View> views, Activity activity, boolean first) {
        this.views = views;
        this.activity = activity;
        this.first = first;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager creates none and never indexes the list.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view by position from the same list, so the list must not change while the
        // pager is attached.
        container.removeView(views.get(position));
    }
}
