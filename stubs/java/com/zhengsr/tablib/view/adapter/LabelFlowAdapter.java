// Stand-in for the tablib label/flow library (com.zhengsr.tablib); written from the app's calls, not the library.
package com.zhengsr.tablib.view.adapter;

import android.view.View;

import java.util.List;

/**
 * Adapter of label views: keeps the item layout and the data list; subclasses bind each label.
 * No flow layout of this library is used by the app, so nothing is attached to redraw.
 */
public abstract class LabelFlowAdapter<T> {

    private final int layoutId;
    private final List<T> datas;

    public LabelFlowAdapter(int layoutId, List<T> datas) {
        this.layoutId = layoutId;
        this.datas = datas;
    }

    public List<T> getDatas() {
        return datas;
    }

    public abstract void bindView(View view, T data, int position);

    public void onItemClick(View view, T data, int position) {
    }

    /** Asks the attached layout to redraw; none is attached here. */
    public void notifyDataChanged() {
    }
}
