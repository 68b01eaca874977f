/*
 * Spaces grid items apart with the same gap above, below and to the left of each item. Items whose
 * position starts a row get no left gap, so the first column sits against the edge.
 */
package com.cn.dalnonix.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GirdViewSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount = -1;
    private int space;

    public GirdViewSpaceItemDecoration(int space) {
        this.space = space;
    }

    public GirdViewSpaceItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.bottom = space;
        outRect.top = space;
        int childPosition = parent.getChildLayoutPosition(view);
        // A spanCount of -1 means none was given, so rows count as 3 wide; with 3, positions 0, 3
        // and 6 lose their left gap.
        if(childPosition % (spanCount == -1 ?3 : spanCount) == 0){
            outRect.left = 0;
        }
    }
}
