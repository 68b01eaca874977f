package com.cn.dalnonix.utils;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kennyc.view.MultiStateView;

/**
 * Switches a MultiStateView between content, loading, empty and error, and sets up its empty view.
 */
public class MultiStateUtils {

    public interface SimpleListener {
        void onResult();
    }

    public static void toContent(MultiStateView view) {
        view.setViewState(MultiStateView.ViewState.CONTENT);
    }

    public static void toLoading(MultiStateView view) {
        view.setViewState(MultiStateView.ViewState.LOADING);
    }

    public static void toEmpty(MultiStateView view) {
        view.setViewState(MultiStateView.ViewState.EMPTY);
    }

    public static void toError(MultiStateView view) {
        view.setViewState(MultiStateView.ViewState.ERROR);
    }

    /**
     * A tap on the empty or the error view calls listener (e.g. to load again).
     */
    public static void setEmptyAndErrorClick(MultiStateView view, SimpleListener listener) {
        View.OnClickListener click = v -> listener.onResult();
        view.getView(MultiStateView.ViewState.EMPTY).setOnClickListener(click);
        view.getView(MultiStateView.ViewState.ERROR).setOnClickListener(click);
    }

    /** Puts text into the empty view, without switching to it. */
    public static void setEmptyText(MultiStateView view, String text) {
        TextView tv = findText(view.getView(MultiStateView.ViewState.EMPTY));
        if (tv != null) {
            tv.setText(text);
        }
    }

    /** Shows the empty view with text. */
    public static void setEmpty(MultiStateView view, String text) {
        setEmptyText(view, text);
        toEmpty(view);
    }

    /** Makes emptyView the empty view and shows it with text. */
    public static void setEmpty(MultiStateView view, View emptyView, String text) {
        if (view.getView(MultiStateView.ViewState.EMPTY) != emptyView) {
            view.setViewForState(emptyView, MultiStateView.ViewState.EMPTY);
        }
        setEmpty(view, text);
    }

    /** Shows an empty view with text and a button labelled retryText that runs onRetry. */
    public static void setEmptyRetry(MultiStateView view, String text, String retryText, View.OnClickListener onRetry) {
        LinearLayout layout = new LinearLayout(view.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView tv = new TextView(view.getContext());
        tv.setText(text);
        Button button = new Button(view.getContext());
        button.setText(retryText);
        button.setOnClickListener(onRetry);
        layout.addView(tv);
        layout.addView(button);
        view.setViewForState(layout, MultiStateView.ViewState.EMPTY);
        toEmpty(view);
    }

    /** The view itself if it is a TextView, else its first TextView descendant. */
    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView tv = findText(group.getChildAt(i));
                if (tv != null) {
                    return tv;
                }
            }
        }
        return null;
    }
}
