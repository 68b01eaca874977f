// Stand-in for com.kennyc:multistateview (MultiStateView 2.x API). Not the library: a small
// replacement written for this app. Default views are built in code.
package com.kennyc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

/**
 * Holds one view per state and shows only the view of the current state. The child given in XML
 * is the content view.
 */
public class MultiStateView extends FrameLayout {

    public enum ViewState {CONTENT, LOADING, ERROR, EMPTY}

    private final View[] mViews = new View[ViewState.values().length];
    private ViewState mViewState = ViewState.CONTENT;
    private boolean mAddingStateView;

    public MultiStateView(Context context) {
        super(context);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // A child added from outside (the XML child) becomes the content view.
        if (!mAddingStateView && mViews[ViewState.CONTENT.ordinal()] == null) {
            mViews[ViewState.CONTENT.ordinal()] = child;
        }
        child.setVisibility(stateOf(child) == mViewState ? VISIBLE : GONE);
    }

    public ViewState getViewState() {
        return mViewState;
    }

    public void setViewState(ViewState state) {
        mViewState = state;
        // Calling getView first gives an unset loading, empty or error state its default view
        // before the loop shows it. The library's getView builds no such view and returns null for
        // a state that has no view.
        getView(state);
        for (int i = 0; i < mViews.length; i++) {
            if (mViews[i] != null) {
                mViews[i].setVisibility(i == state.ordinal() ? VISIBLE : GONE);
            }
        }
    }

    /**
     * The view of a state. Loading, empty and error have a default view built in code when none
     * was set.
     */
    public View getView(ViewState state) {
        View view = mViews[state.ordinal()];
        if (view == null && state != ViewState.CONTENT) {
            view = createDefaultView(state);
            putView(view, state);
        }
        return view;
    }

    public void setViewForState(View view, ViewState state, boolean switchToState) {
        View old = mViews[state.ordinal()];
        if (old != null) {
            removeView(old);
        }
        mViews[state.ordinal()] = null;
        putView(view, state);
        if (switchToState) {
            setViewState(state);
        }
    }

    public void setViewForState(View view, ViewState state) {
        setViewForState(view, state, false);
    }

    public void setViewForState(@LayoutRes int layoutRes, ViewState state, boolean switchToState) {
        setViewForState(LayoutInflater.from(getContext()).inflate(layoutRes, this, false), state, switchToState);
    }

    public void setViewForState(@LayoutRes int layoutRes, ViewState state) {
        setViewForState(layoutRes, state, false);
    }

    private void putView(View view, ViewState state) {
        mViews[state.ordinal()] = view;
        mAddingStateView = true;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        addView(view, lp != null ? lp : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mAddingStateView = false;
    }

    private ViewState stateOf(View view) {
        for (ViewState state : ViewState.values()) {
            if (mViews[state.ordinal()] == view) {
                return state;
            }
        }
        return null;
    }

    private View createDefaultView(ViewState state) {
        if (state == ViewState.LOADING) {
            FrameLayout frame = new FrameLayout(getContext());
            frame.addView(new ProgressBar(getContext()), new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return frame;
        }
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setText(state == ViewState.EMPTY ? "暂无数据" : "加载失败");
        return text;
    }
}
