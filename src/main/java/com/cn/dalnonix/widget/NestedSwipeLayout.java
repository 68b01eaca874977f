/*
 * A swipe layout that reports its open state through the ScrollingView scroll queries, so code
 * asking whether it can scroll, or how far it has scrolled, sees the revealed drag distance as
 * scroll travel. Each query reads the current open status and drag edge. Top and Bottom edges
 * answer only on the vertical axis and Left and Right only on the horizontal one, while the other
 * axis reports no scroll.
 */
package com.cn.dalnonix.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.view.ScrollingView;

import com.daimajia.swipe.SwipeLayout;

public class NestedSwipeLayout extends SwipeLayout implements ScrollingView {
    public NestedSwipeLayout(Context context) {
        super(context);
    }

    public NestedSwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedSwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // For the Top edge, scrolling up (negative direction) is possible unless closed, and
        // scrolling down unless fully open; Bottom mirrors this. A direction of zero, and the Left
        // or Right edges, fall through to false.
        final Status status = getOpenStatus();
        final DragEdge mode = getDragEdge();
        switch (mode) {
            case Top:
                if (direction < 0) return status != Status.Close;
                if (direction > 0) return status != Status.Open;
                break;
            case Bottom:
                if (direction < 0) return status != Status.Open;
                if (direction > 0) return status != Status.Close;
                break;
            case Left:
            case Right:
                break;
        }
        return false;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        final Status status = getOpenStatus();
        final DragEdge mode = getDragEdge();
        switch (mode) {
            case Top:
            case Bottom:
                break;
            case Left:
                if (direction < 0) return status != Status.Close;
                if (direction > 0) return status != Status.Open;
                break;
            case Right:
                if (direction < 0) return status != Status.Open;
                if (direction > 0) return status != Status.Close;
                break;
        }
        return false;
    }

    /**
     * Range is the drag distance beyond the visible width. For example, width 1080 and drag
     * distance 200 give range 1280 and extent 1080, and an offset of 200 when open to the Right
     * puts offset plus extent at the end of the range.
     */
    @Override
    public int computeHorizontalScrollRange() {
        return getDragDistance() + computeHorizontalScrollExtent();
    }

    @Override
    public int computeHorizontalScrollOffset() {
        final Status status = getOpenStatus();
        final DragEdge mode = getDragEdge();
        switch (mode) {
            case Top:
            case Bottom:
                return 0;
            case Left:
                // Any status other than Close counts as fully dragged, so a partly open layout
                // reports the whole drag distance; Left reports it as negative.
                if (status == Status.Close) return 0;
                else return -getDragDistance();
            case Right:
                if (status == Status.Close) return 0;
                else return getDragDistance();
        }
        // The compiler requires this return, since a switch over an enum is not treated as
        // exhaustive.
        return 0;
    }

    @Override
    public int computeHorizontalScrollExtent() {
        return getWidth();
    }

    @Override
    public int computeVerticalScrollRange() {
        return getDragDistance() + computeVerticalScrollExtent();
    }

    @Override
    public int computeVerticalScrollOffset() {
        final Status status = getOpenStatus();
        final DragEdge mode = getDragEdge();
        switch (mode) {
            case Top:
                if (status == Status.Close) return 0;
                else return -getDragDistance();
            case Bottom:
                if (status == Status.Close) return 0;
                else return getDragDistance();
            case Left:
            case Right:
                return 0;
        }
        return 0;
    }

    @Override
    public int computeVerticalScrollExtent() {
        return getHeight();
    }
}
