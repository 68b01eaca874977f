/*
 * Callback for a tap on a list item, given the view and its position.
 */
package com.cn.dalnonix.module.message.adapter;

import android.view.View;

public interface MyItemClickListener {
    /**
     * 点击事件
     *
     * @param position 点击条目
     */
    void onItemClick(View view, int position);

}
