/*
 * Callback for a long press on a list item, given the view and its position.
 */
package com.cn.dalnonix.module.message.adapter;

import android.view.View;

public interface MyItemLongClickListener {
    /**
     * 长按点击事件
     *
     * @param position 点击条目
     */
    void onItemLongClick(View view, int position);

}
