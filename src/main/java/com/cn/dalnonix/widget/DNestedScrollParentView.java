/*
 * Lets a vertical LinearLayout collapse its upper part before an inner scrolling child moves, by
 * working as both a nested-scrolling parent (for the inner child) and a nested-scrolling child
 * (toward its own ancestors). On each pre-scroll from the inner child, the distance is first
 * offered to the ancestors. Whatever they leave is taken by scrolling this view between 0 and
 * mConsumeY. mConsumeY is the offset of a tagged cover view from this view's top, less 10 pixels.
 * It is computed when the cover is set, and recomputed when the cover's parent lays out. onMeasure
 * adds mConsumeY to the height, so the view still fills its space once collapsed.
 */
package com.cn.dalnonix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

import com.cn.dalnonix.R;

public  class DNestedScrollParentView extends LinearLayout implements NestedScrollingParent2, NestedScrollingChild2 {
    private static final String TAG = "DNestedScrollParentView";
    /**
     * Drives this view's role as a nested-scrolling child of its ancestors, while mParentHelper
     * only records the axes accepted from inner scrolling children.
     */
    private NestedScrollingChildHelper mHelper = new NestedScrollingChildHelper(this);
    private NestedScrollingParentHelper mParentHelper = new NestedScrollingParentHelper(this);
    /**
     * Receives the window offset reported by the upward pre-scroll dispatch in onNestedPreScroll.
     */
    private final int[] mScrollOffset = new int[2];
    private View mCoverView;
    /**
     * Upper bound of this view's own scrollY; onNestedPreScroll and canScrollVertically keep the
     * scroll in the range 0 to mConsumeY.
     */
    private int mConsumeY;

    public DNestedScrollParentView(Context context) {
        super(context);
        init();
    }

    public DNestedScrollParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DNestedScrollParentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The helper's startNestedScroll only looks for ancestors while nested scrolling is
        // enabled, so without this no distance would be offered upward.
        mHelper.setNestedScrollingEnabled(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is registered on the cover view's parent, not on this view, and is added
        // again here because onDetachedFromWindow removes it.
        if (mCoverView != null && mCoverView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mCoverView.getParent()).addOnLayoutChangeListener(mListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mCoverView != null && mCoverView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mCoverView.getParent()).removeOnLayoutChangeListener(mListener);
        }
    }

    /**
     * Recomputes mConsumeY from the cover view's current position whenever the cover's parent lays
     * out, so a moved or resized cover changes how far this view collapses.
     */
    private View.OnLayoutChangeListener mListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                   int oldRight, int oldBottom) {
            View temp = mCoverView;
            mConsumeY = 0;
            while (temp != DNestedScrollParentView.this) {
                // getY returns a float, and the compound assignment truncates the running sum on
                // each step. For example, a cover at 120.6 inside a parent at 200.5 gives 120,
                // then 320, and 310 after subtracting 10.
                mConsumeY += temp.getY();
                temp = (View) temp.getParent();
            }
            mConsumeY -=10;
            removeOnLayoutChangeListener(this);
        }
    };

    /**
     * 重新设置遮盖视图并计算可消费的滑动距离
     */
    public void resetTagView(View view){
        // A null view is ignored, so the previous cover and mConsumeY stay in effect.
        if (view == null){
            return;
        }
        mCoverView = view;
        mConsumeY =0;
        // The view must be a descendant of this layout, because the walk up through getParent only
        // stops on reaching this view. No layout listener is added for the new view's parent; the
        // existing listener reads mCoverView, so it recomputes from the new view.
        while (view != DNestedScrollParentView.this) {
            mConsumeY += view.getY();
            view = (View) view.getParent();
        }
        // Subtracting 10 stops the collapse with the cover view's top 10 pixels below this view's
        // visible top.
        mConsumeY -=10;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // findViewWithTag compares tags with equals, so the cover must carry a tag equal to this
        // string resource's text.
        mCoverView = findViewWithTag(getResources().getString(R.string.nested_cover));
        if (mCoverView != null && mCoverView.getParent() instanceof ViewGroup) {
            ( (ViewGroup) mCoverView.getParent()).addOnLayoutChangeListener(mListener);
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        // Every nested scroll is accepted, and an upward nested scroll is started with the same
        // axes and type so that onNestedPreScroll can offer distances to the ancestors.
        startNestedScroll(axes, type);
        return true;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
        // Recording the axes here is what getNestedScrollAxes later returns.
        mParentHelper.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
        mParentHelper.onStopNestedScroll(target);
        // Both touch and non-touch (fling) stops end the upward nested scroll of the same type.
        mHelper.stopNestedScroll(type);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                               int type) {

    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        // 先交给上层父布局消费
        dispatchNestedPreScroll(dx, dy, consumed, mScrollOffset, type);
        // 上层未消费的剩余部分由自身消费
        dy -= consumed[1];
        // consumed already holds the ancestors' share, so dy is only what is left for this view.
        if (dy != 0) {
            // hiddenBottom: the content moves up (positive dy) and the collapse is not complete.
            // showTop: the content moves down, this view is scrolled, and the inner target is
            // already at its own top, so the inner list returns to its top before this view
            // expands.
            boolean hiddenBottom = dy > 0 && (getScrollY() < mConsumeY);
            boolean showTop =
                    dy < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);
            if (hiddenBottom) {
                // Clamps so the scroll stops exactly at mConsumeY. With mConsumeY 300, scrollY 280
                // and dy 50, the overshoot is 30, so only 20 is scrolled and 30 stays for the
                // inner child.
                int temp = getScrollY() + dy;
                temp = temp - mConsumeY;
                if (temp > 0) dy = dy - temp;
            }

            if (showTop) {
                // Clamps at 0. With scrollY 20 and dy -50, temp is -30, so dy becomes -20 and the
                // rest stays with the inner child.
                int temp = getScrollY() + dy;
                if (temp < 0) {
                    dy = dy - temp;
                }
            }

            if (hiddenBottom || showTop) {
                scrollBy(0, dy);
                // Adds to the ancestors' share rather than overwriting it, so the inner child sees
                // the total consumed above it.
                consumed[1] += dy;
            }
        }
    }

    /**
     * This untyped overload does nothing; only the typed overload above collapses or expands the
     * view.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Unlike the typed overload, this accepts without starting an upward nested scroll.
        return true;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // 自身无法滑动时按当前滚动位置判断，上层判断用
        boolean can = super.canScrollVertically(direction);
        if (!can){
            if (direction < 0) {
                // Upward is possible while any collapse offset remains; downward is possible until
                // scrollY reaches mConsumeY.
                can = getScrollY() > 0;
            } else {
                can = getScrollY() < mConsumeY;
            }
        }

        return can;
    }

    // 以下方法未处理,在此转交给相关类处理
    @Override
    public void onNestedScrollAccepted(View child, View target, int nestedScrollAxes) {
        mParentHelper.onNestedScrollAccepted(child, target, nestedScrollAxes);
    }

    @Override
    public void onStopNestedScroll(View target) {
        mParentHelper.onStopNestedScroll(target);
    }

    /**
     * Leftover distance from the inner child's own scroll is neither consumed here nor passed
     * upward.
     */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // This view never flings itself; the result only reports whether an ancestor took the
        // fling.
        return mHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return mHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public int getNestedScrollAxes() {
        return mParentHelper.getNestedScrollAxes();
    }


    // 滑动相关接口的具体实现,转交由mHelper处理
    @Override
    public boolean startNestedScroll(int axes, int type) {
        // Returns true only when an ancestor accepted, which the helper also needs before any
        // later dispatch reaches that ancestor.
        return mHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(int type) {
        mHelper.stopNestedScroll(type);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return mHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        int[] offsetInWindow, int type) {
        return mHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        return mHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the parent's mode but adds mConsumeY to the size. A 1000 pixel height with
        // mConsumeY 310 is measured as 1310, so after scrolling by 310 the bottom edge lines up
        // with the visible area again.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) +
                        mConsumeY, MeasureSpec.getMode(heightMeasureSpec)));
    }
}
