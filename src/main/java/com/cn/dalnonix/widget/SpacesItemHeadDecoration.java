/*
 * Adds a top gap of space pixels above every RecyclerView item except the one at position 0, so
 * gaps appear only between items.
 */
package com.cn.dalnonix.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemHeadDecoration extends RecyclerView.ItemDecoration {
    private int space;
    public SpacesItemHeadDecoration(int space) {
        this.space=space;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top=space;
        if(parent.getChildPosition(view)==0){
            outRect.top=0;
        }
    }
}
