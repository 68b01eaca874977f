/*
 * Adds a fixed top gap of space pixels above every RecyclerView item, including the first.
 */
package com.cn.dalnonix.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDefaultDecoration extends RecyclerView.ItemDecoration {
    private int space;
    public SpacesItemDefaultDecoration(int space) {
        this.space=space;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top=space;
    }
}
