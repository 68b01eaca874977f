/*
 * Arranges children left to right and wraps them into rows when the next one would exceed the
 * available width. onMeasure fills three parallel per-row lists: spacing, tallest child including
 * margins, and child count. onLayout walks the children in order against those lists, so layout
 * always follows the latest measure. With at most one row, children that do not fit are set GONE
 * and remembered, so a later wider measure can show them again. An optional Adapter builds one
 * child per item and rebuilds all children on every data change; the children it adds report click
 * and long-click positions through the item listeners.
 */
package com.cn.dalnonix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cn.dalnonix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述  流式布局
 */

public class FlowLayout2 extends ViewGroup {
    private static final int DEFAULT_CHILD_SPACING = 0;
    private static final float DEFAULT_ROW_SPACING = 0F;
    private static final int DEFAULT_MAX_ROWS = Integer.MAX_VALUE;
    private int mChildSpacing = DEFAULT_CHILD_SPACING;
    private float mRowSpacing = DEFAULT_CHILD_SPACING;
    private int mMaxRows = DEFAULT_MAX_ROWS;
    /**
     * True only when mMaxRows is 1; it turns on the hide-what-does-not-fit mode in onMeasure.
     */
    private boolean isSingleRow = true;

    /**
     * Children set GONE by single-row measure, so a later measure can show them again.
     */
    private final List<View> mHiddenForSingleRow = new ArrayList<>();

    /**
     * All three lists hold one entry per row in row order and are cleared at the start of every
     * onMeasure.
     */
    private List<Integer> mHorizontalSpacingForRow = new ArrayList<>();
    private List<Integer> mHeightForRow = new ArrayList<>(); //每行Item最大高度
    private List<Integer> mChildNumForRow = new ArrayList<>(); //每行所包含子结点数量

    private Adapter mAdapter;

    public FlowLayout2(Context context) {
        this(context, null);
    }

    /**
     * Interface definition for a callback to be invoked when a child is clicked.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int index);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int index);
    }

    private interface OnDataChangedListener {
        void onDataChanged();
    }

    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;
    private OnDataChangedListener mOnDataChangedListener;

    /**
     * indexOfChild counts every child, including GONE ones, so for adapter-built children the
     * index equals the adapter position.
     */
    private final OnClickListener mInternalClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                int index = indexOfChild(v);
                if (index >= 0) {
                    mItemClickListener.onItemClick(v, index);
                }
            }
        }
    };

    private OnLongClickListener mInternalLongClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            if (mItemLongClickListener != null) {
                int index = indexOfChild(v);
                if (index >= 0) {
                    mItemLongClickListener.onItemLongClick(v, index);
                    // Returns true only when the listener received the event; otherwise false lets
                    // the child's default long-click handling continue.
                    return true;
                }
            }
            return false;
        }
    };

    public FlowLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Every data change goes back through setAdapter, which removes and recreates all child
        // views.
        mOnDataChangedListener = new OnDataChangedListener() {
            @Override
            public void onDataChanged() {
                setAdapter(mAdapter);
            }
        };

        TypedArray attributes = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.FlowLayout, 0, 0);
        try {
            // 索引: 0 子项间距, 1 最大行数, 2 行间距
            mChildSpacing = attributes.getDimensionPixelSize(R.styleable.FlowLayout_flChildSpacing, DEFAULT_CHILD_SPACING);
            mRowSpacing = attributes.getDimensionPixelSize(R.styleable.FlowLayout_flRowSpacing, (int) DEFAULT_ROW_SPACING);
            mMaxRows = attributes.getInt(R.styleable.FlowLayout_flMaxRows, DEFAULT_MAX_ROWS);
        } finally {
            attributes.recycle();
        }

        // Values below 1 are raised to 1, so 0 or a negative attribute means single-row mode.
        if (mMaxRows < 1) {
            mMaxRows = 1;
        }
        isSingleRow = mMaxRows == 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        mHorizontalSpacingForRow.clear();
        mHeightForRow.clear();
        mChildNumForRow.clear();

        int childCount = getChildCount();

        // 自身的内边距
        int paddingHor = getPaddingLeft() + getPaddingRight();//总的水平内边距
        int paddingVer = getPaddingTop() + getPaddingBottom();//总的竖直内边距

        int width = 0; //FlowLayout的宽，等于最宽那行Item的宽度
        int height = 0;//FlowLayout的高，所有行的高度之和

        // The width one row may use; each child's measured width plus its horizontal margins
        // counts against it.
        int widthLine = widthSize - paddingHor;//实际允许子View使用的宽
        int heightLine = 0; //行高
        int childNumForLine = 0;

        boolean isOver = false;
        //判断是否支持单行模式
        if (widthMode != MeasureSpec.UNSPECIFIED && isSingleRow) {
            isOver = true;
        }
        int widthUsed = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Children hidden by single-row mode are still measured, so they can become visible
            // again once they fit.
            if (child.getVisibility() == View.GONE && !mHiddenForSingleRow.contains(child)) {
                continue;
            }
            int childWidth = 0;
            int childHeight = 0;
            int widthMargin = 0;
            int heightMargin = 0;
            LayoutParams lp = child.getLayoutParams();
            if (lp instanceof MarginLayoutParams) {
                // heightUsed is the total height of the rows completed so far, so later children
                // get the height that remains.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, height);
                MarginLayoutParams marginParams = (MarginLayoutParams) lp;
                widthMargin = marginParams.leftMargin + marginParams.rightMargin;
                heightMargin = marginParams.topMargin + marginParams.bottomMargin;
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
            childWidth = child.getMeasuredWidth() + widthMargin;
            childHeight = child.getMeasuredHeight() + heightMargin;
            // widthUsed already includes the spacing after the previous child. With 300 available,
            // spacing 10 and three 100 wide children, the totals go 110, then 220, and 220 + 100 >
            // 300 moves the third child to a new row.
            if (widthUsed + childWidth > widthLine) {
                //新开一行
                if (!isOver) {
                    showHiddenChild(child);
                    mHorizontalSpacingForRow.add(mChildSpacing);
                    mChildNumForRow.add(childNumForLine);
                    mHeightForRow.add(heightLine);
                    // Rows past mMaxRows are still recorded, and onLayout still places them, but
                    // they add nothing to the measured height.
                    if (mHorizontalSpacingForRow.size() <= mMaxRows) {
                        height += heightLine;
                    }

                    width = Math.max(width, widthUsed);
                    heightLine = childHeight;
                    // The new row's count starts at 1 for this child, and its used width includes
                    // one spacing.
                    widthUsed = mChildSpacing + childWidth;
                    childNumForLine = 1;
                } else {
                    // Overflow children in single-row mode become GONE. They are remembered and
                    // shown again by a later measure in which they fit.
                    child.setVisibility(GONE);
                    if (!mHiddenForSingleRow.contains(child)) {
                        // Later children are still checked against the same widthUsed, so a
                        // narrower child further on can still fit and stay visible.
                        mHiddenForSingleRow.add(child);
                    }
                }
            } else { //不开辟新行
                showHiddenChild(child);
                childNumForLine++;
                widthUsed += childWidth + mChildSpacing;
                heightLine = Math.max(heightLine, childHeight);
            }
        }

        // Closes the last row, which no later child ever opened; even with no children this
        // records one empty row.
        mHorizontalSpacingForRow.add(mChildSpacing);
        mChildNumForRow.add(childNumForLine);
        mHeightForRow.add(heightLine);
        if (mHorizontalSpacingForRow.size() <= mMaxRows) {
            height += heightLine;
        }
        width = Math.max(width, widthUsed);

        if (widthMode == MeasureSpec.UNSPECIFIED) {
            width += paddingHor;
        } else {
            // The content width never exceeds the given size unless the width is UNSPECIFIED.
            width = Math.min(width + paddingHor, widthSize);
        }
        height += paddingVer;
        int showLine = Math.min(mHorizontalSpacingForRow.size(), mMaxRows);
        if (showLine > 1) {
            // mRowSpacing is a float, and the compound assignment truncates the sum. Three 40
            // pixel rows with 8.5 spacing give 120 + 17 = 137.
            height += mRowSpacing * (showLine - 1);

            //高度不超过父布局给定的大小
            if (heightMode != MeasureSpec.UNSPECIFIED) {
                // Only when more than one row is shown is the height capped at the given size.
                height = Math.min(height, heightSize);
            }
        }

        // With EXACTLY, the given size wins over the computed content size.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : width,
                heightMode == MeasureSpec.EXACTLY ? heightSize : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offsetX = getPaddingLeft();
        int offsetY = getPaddingTop();
        int lines = mChildNumForRow.size();
        int childIndex = 0;
        for (int i = 0; i < lines; i++) {
            int childNumThisLine = mChildNumForRow.get(i);
            int lineHeight = mHeightForRow.get(i);
            float space = mHorizontalSpacingForRow.get(i);
            offsetX = getPaddingLeft();
            // j counts only the children actually placed, while childIndex also steps over GONE
            // children, including those hidden by single-row mode.
            for (int j = 0; j < childNumThisLine && childIndex < getChildCount(); ) {
                View child = getChildAt(childIndex++);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                j++;
                int lc = offsetX;
                int tc = offsetY;
                int rc = offsetX;
                int bc = offsetY;

                MarginLayoutParams layoutParams = null;

                int leftMargin = 0;
                int topMargin = 0;
                int rightMargin = 0;
                if (child.getLayoutParams() instanceof MarginLayoutParams) {
                    layoutParams = (MarginLayoutParams) child.getLayoutParams();
                    leftMargin = layoutParams.leftMargin;
                    topMargin = layoutParams.topMargin;
                    rightMargin = layoutParams.rightMargin;
                }

                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();

                lc += leftMargin;
                tc += topMargin;
                // The right edge is left plus left margin plus measured width; rightMargin only
                // affects where the next child starts.
                rc += leftMargin + width;
                bc += height + topMargin;
                child.layout(lc, tc, rc, bc);

                // space is a float, so the sum is truncated when it is added to offsetX.
                offsetX += width + space + leftMargin + rightMargin;
            }
            // Each row is as tall as its tallest child including vertical margins, plus the row
            // spacing.
            offsetY += lineHeight + mRowSpacing;
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Replaces any click listeners the child already had, so clicks are only reported through
        // the item listeners.
        child.setOnClickListener(mInternalClickListener);
        child.setOnLongClickListener(mInternalLongClickListener);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        child.setOnClickListener(null);
        child.setOnLongClickListener(null);
        // Forgets the child, so a removed view is never made visible again by a later measure.
        mHiddenForSingleRow.remove(child);
    }

    private void showHiddenChild(View child) {
        // Visibility is restored only for children this layout hid itself, so views set GONE by
        // other code stay hidden.
        if (mHiddenForSingleRow.remove(child)) {
            child.setVisibility(VISIBLE);
        }
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Layout params passed in are wrapped as MarginLayoutParams, so onMeasure and onLayout can
        // read their margins.
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    public int getChildSpacing() {
        return mChildSpacing;
    }

    public void setChildSpacing(int childSpacing) {
        mChildSpacing = childSpacing;
        // requestLayout makes the next onMeasure rebuild the rows with the new spacing.
        requestLayout();
    }

    public float getRowSpacing() {
        return mRowSpacing;
    }

    public void setRowSpacing(float rowSpacing) {
        mRowSpacing = rowSpacing;
        requestLayout();
    }

    /**
     * Register a callback to be invoked when an item in this AdapterView has
     * been clicked.
     *
     * @param listener The callback that will be invoked.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        // The adapter must not be null. Its single listener slot is taken over here, so only the
        // layout that set the adapter last is refreshed by its changes.
        adapter.setOnDataChangedListener(mOnDataChangedListener);
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Views are added in data order, which keeps child index and adapter position equal
            // for the click listeners.
            View view = adapter.getView(this, i, adapter.getItem(i));
            addView(view);
        }
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    /**
     * 数据适配器
     * @param <T>
     */
    public static abstract class Adapter<T> {
        private List<T> mData;
        private OnDataChangedListener mOnDataChangedListener;

        public Adapter(List<T> datas) {
            // The given list is copied, so later changes to the caller's list are not seen.
            // setFlowAdapterData, by contrast, keeps the passed list itself.
            mData = new ArrayList<>(datas);
        }

        /**
         * Private, yet reachable from FlowLayout2 because the class is nested, so only setAdapter
         * can connect a layout.
         */
        private void setOnDataChangedListener(OnDataChangedListener listener) {
            mOnDataChangedListener = listener;
        }

        public abstract View getView(FlowLayout2 parent, int position, T t);

        public int getCount() {
            return mData == null ? 0 : mData.size();
        }

        /**
         * 移除item
         */
        public void removeItem(T item) {
            // Removes the first element equal to item. With Integer data, an int argument selects
            // the index overload below instead.
            mData.remove(item);
            notifyDataChanged();
        }

        /**
         * 根据索引移除item
         */
        public void removeItem(int idx) {
            // An index outside the list throws before any refresh happens.
            mData.remove(idx);
            notifyDataChanged();
        }

        /**
         * 清除数据
         */
        public void clear() {
            if (mData != null) {
                mData.clear();
            }

            notifyDataChanged();
        }

        /**
         * 数据有改动
         */
        public void notifyDataChanged() {
            // Does nothing until the adapter has been passed to setAdapter.
            if (mOnDataChangedListener != null) {
                mOnDataChangedListener.onDataChanged();
            }
        }

        /**
         * 获取数据
         */
        public T getItem(int position) {
            return mData.get(position);
        }

        /**
         * 返回数据
         */
        public List<T> getFlowAdapterData() {
            // Returns the live list; changing it does not refresh the layout until
            // notifyDataChanged is called.
            return mData;
        }


        /**
         * 设置新数据
         */
        public void setFlowAdapterData(List<T> data) {
            // A null list makes getCount return 0, so the rebuilt layout is empty.
            mData = data;
            notifyDataChanged();
        }

    }
}
