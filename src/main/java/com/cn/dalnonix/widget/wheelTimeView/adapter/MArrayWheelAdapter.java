package com.cn.dalnonix.widget.wheelTimeView.adapter;

import java.util.List;

/**
 * The items of a wheel, held as the given list.
 */
public class MArrayWheelAdapter<T> {

    private final List<T> items;

    public MArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    public T getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return null;
    }

    public int getItemsCount() {
        return items.size();
    }
}
