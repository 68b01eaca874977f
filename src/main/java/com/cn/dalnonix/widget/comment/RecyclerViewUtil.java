/*
 * Adds a scroll listener that hides the soft keyboard when the user starts dragging the list.
 */
package com.cn.dalnonix.widget.comment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll helper for the comment lists: dragging a list closes the soft keyboard.
 */
public class RecyclerViewUtil {

    public void initScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Only the start of a touch drag counts; settling after a fling or a programmatic
                // scroll leaves the keyboard alone.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    InputMethodManager imm = (InputMethodManager) rv.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(rv.getWindowToken(), 0);
                }
            }
        });
    }
}
