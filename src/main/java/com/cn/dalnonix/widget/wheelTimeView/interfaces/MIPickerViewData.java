package com.cn.dalnonix.widget.wheelTimeView.interfaces;

/**
 * An item that supplies its own text for a wheel.
 */
public interface MIPickerViewData {
    String getPickerViewText();
}
