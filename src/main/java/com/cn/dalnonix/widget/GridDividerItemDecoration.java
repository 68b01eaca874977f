package com.cn.dalnonix.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap size in pixels, used both for the offsets and for the thickness of each painted strip.
     */
    private int mDividerWidth;
    private Paint mPaint;

    public GridDividerItemDecoration(int dividerWidth, int color) {
        super();
        mDividerWidth = dividerWidth;
        // One fill paint, shared by every rectangle drawn.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        final int itemPosition = lp.getViewLayoutPosition();

        final int spanCount = getSpanCount(parent);

        //第一列
        boolean isFirstColumn = isFirstColumn(itemPosition, spanCount);
        //最后一列
        boolean isLastColumn = isLastColumn(itemPosition, spanCount);
        //第一行
        boolean isFirstRow = isFirstRow(itemPosition, spanCount);

        // With width 30 and 3 spans, span is 20 and each column step adds 10 to the left offset.
        // Position 1 gets 10 left and 10 right, position 0 gets the full 30 left and 20 right, and
        // position 2 gets 20 left and the full 30 right.
        final int span = mDividerWidth * (spanCount-1) / spanCount;
        final int left = itemPosition % spanCount * (mDividerWidth - span);

        int leftOffset = isFirstColumn ? mDividerWidth : left;
        // Only the first row gets a top gap; lower rows rely on the bottom gap of the row above.
        int topOffset = isFirstRow ? mDividerWidth : 0;
        int rightOffset = isLastColumn ? mDividerWidth : span - left;
        int bottomOffset = mDividerWidth;

        outRect.set(leftOffset, topOffset, rightOffset, bottomOffset);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        draw(c, parent);
    }

    private void draw(Canvas canvas, final RecyclerView parent) {

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int left = child.getLeft();
            final int right = child.getRight();
            // The strip under the child starts after its bottom margin and is one gap thick,
            // matching the bottom offset.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerWidth;

            //子项下方的分割线
            canvas.drawRect(left, top, right, bottom, mPaint);

            final int top1 = child.getTop();
            // The right strip runs one gap past the child's bottom so it meets the strip below at
            // the corner.
            final int bottom1 = child.getBottom() + mDividerWidth;
            final int left1 = child.getRight() + params.rightMargin;
            final int right1 = left1 + mDividerWidth;

            //子项右侧的分割线
            canvas.drawRect(left1, top1, right1, bottom1, mPaint);

            // The span count is read again for every child.
            final int spanCount = getSpanCount(parent);

            //第一排
            if(isFirstRow(params.getViewLayoutPosition(), spanCount)){
                // A first-row child also paints the top edge from the left of the list to the end
                // of its own right strip.
                canvas.drawRect(0,0,right1,mDividerWidth,mPaint);
            }
            //第一列
            if(isFirstColumn(params.getViewLayoutPosition(), spanCount)){
                // A first-column child also paints the left edge from the top of the list down to
                // the bottom of its right strip.
                canvas.drawRect(0,0,mDividerWidth,bottom1,mPaint);
            }
        }
    }

    private boolean isFirstRow(int position, int spanCount) {
        // Rows count from 1, so this holds only when position is below spanCount.
        int rowNumber = (position/spanCount) + 1 ;
        return rowNumber == 1;
    }

    private boolean isFirstColumn(int position, int spanCount) {
        int columnNumber = position % spanCount;
        return columnNumber == 0;
    }

    private boolean isLastColumn(int position, int spanCount) {
        // With 3 spans, position 5 gives 3, which divides evenly, so it is a last column; position
        // 4 gives 2, so it is not.
        int lastPosition = position - spanCount + 1;
        return lastPosition % spanCount == 0;
    }

    private int getSpanCount(RecyclerView parent) {
        // 列数
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        return layoutManager.getSpanCount();
    }
}
