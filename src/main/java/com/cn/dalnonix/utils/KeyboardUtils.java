/*
 * Each activity overload picks a view (the focused one, or the window's decor view when nothing
 * has focus) and passes it to the matching view overload, which does the work through the
 * InputMethodManager.
 */
package com.cn.dalnonix.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cn.dalnonix.common.WanApp;

/**
 * Shows, hides and toggles the soft keyboard.
 */
public class KeyboardUtils {

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void showSoftInput(View view) {
        // Focus is requested first because the input method shows the keyboard for the view that
        // holds input focus.
        view.requestFocus();
        imm(view.getContext()).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Shows the keyboard for the activity's focused view. */
    public static void showSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        showSoftInput(view);
    }

    public static void hideSoftInput(View view) {
        // The view's window token tells the manager which window's keyboard to hide.
        imm(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(view);
    }

    public static void toggleSoftInput() {
        // Uses the application context, so it works with no view or activity at hand.
        imm(WanApp.getAppContext()).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
