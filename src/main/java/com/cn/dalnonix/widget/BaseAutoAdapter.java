/*
 * Abstract adapter contract that supplies a count, an item and a view for each position, standing
 * in for the ListView adapter methods.
 */
package com.cn.dalnonix.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class BaseAutoAdapter {

    /**
     * 代替ListView中的getCount方法
     */
    public abstract int getCounts();

    /**
     * 代替ListView中的getItem方法
     */
    public abstract Object getItem(int position);

    public abstract View getItemView(int position, ViewGroup parent);
}
