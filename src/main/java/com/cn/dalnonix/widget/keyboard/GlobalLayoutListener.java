package com.cn.dalnonix.widget.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the visible window height on each layout pass. While the soft keyboard is up every pass
 * is reported as shown; its going away is reported once.
 */
public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface OnKeyboardChangedListener {
        void onKeyboardChanged(boolean isShow, int keyboardHeight, int preKeyboardHeight, int windowHeight);
    }

    private final View view;
    private final OnKeyboardChangedListener listener;
    private final Rect rect = new Rect();
    private int keyboardHeight;
    private boolean isShow;

    public GlobalLayoutListener(View view, OnKeyboardChangedListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        view.getWindowVisibleDisplayFrame(rect);
        int windowHeight = view.getRootView().getHeight();
        int height = windowHeight - rect.bottom;
        // Less than a sixth of the window is taken to be system bars, not a keyboard.
        boolean show = height > windowHeight / 6;
        if (show || isShow) {
            int preKeyboardHeight = keyboardHeight;
            isShow = show;
            keyboardHeight = show ? height : 0;
            listener.onKeyboardChanged(show, keyboardHeight, preKeyboardHeight, windowHeight);
        }
    }
}
