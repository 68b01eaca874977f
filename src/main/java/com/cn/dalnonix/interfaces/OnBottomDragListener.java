package com.cn.dalnonix.interfaces;

/**
 * Told when a horizontal drag from the bottom edge ends.
 */
public interface OnBottomDragListener {
    void onDragBottom(boolean rightToLeft);
}
