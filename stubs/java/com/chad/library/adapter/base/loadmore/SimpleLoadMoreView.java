// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.loadmore). Not
// the library: a small replacement written for this app's calls.
package com.chad.library.adapter.base.loadmore;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A spinner with a line of text, built in code.
 */
public final class SimpleLoadMoreView extends LoadMoreView {

    /**
     * The views are built in code behind createView and convert; the library's LoadMoreView
     * inflates a layout whose id, and the ids of its loading, fail and end views, a subclass
     * returns.
     */
    @Override
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ProgressBar progress = new ProgressBar(context);
        row.addView(progress, new LinearLayout.LayoutParams(pad * 2, pad * 2));
        TextView text = new TextView(context);
        text.setPadding(pad, 0, 0, 0);
        row.addView(text);
        return row;
    }

    @Override
    public void convert(View view, int status) {
        ViewGroup row = (ViewGroup) view;
        row.getChildAt(0).setVisibility(status == STATUS_LOADING ? View.VISIBLE : View.GONE);
        TextView text = (TextView) row.getChildAt(1);
        text.setText(status == STATUS_LOADING ? "正在加载..." : status == STATUS_FAIL ? "加载失败，点击重试"
                : status == STATUS_END ? "没有更多数据" : "");
        row.setVisibility(status == STATUS_DEFAULT ? View.INVISIBLE : View.VISIBLE);
    }
}
