/*
 * Draws a rounded rectangle behind the current tab of a paging tab strip and slides it toward the
 * next tab as the page scrolls. The strip passes tab bounds in through onPositionDataProvide. Each
 * onPageScrolled rebuilds mRect from the current and next tab's bounds plus padding. onDraw then
 * paints that rectangle twice, first as an outline in the stroke colour and then filled in the
 * fill colour. Until data has arrived and a scroll callback has run, mRect stays empty and nothing
 * shows.
 */
package com.cn.dalnonix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class MeWrapPagerIndicator extends View implements IPagerIndicator {

    private Paint mPaint;
    private int mFillColor;
    private float mRoundRadius;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private int mVerticalPadding;
    private int mHorizontalPadding;

    /**
     * Bounds of the indicator in this view's coordinates; written only by onPageScrolled and read
     * by onDraw.
     */
    private RectF mRect = new RectF();
    private List<PositionData> mPositionDataList;
    /**
     * Set once setRoundRadius is called and never cleared, after which onPageScrolled no longer
     * overwrites mRoundRadius with half the height.
     */
    private boolean mRoundRadiusSet;

    /**
     * 描边颜色
     */
    private int mStrokeFillColor;

    public MeWrapPagerIndicator(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Default padding of 2dp above and below and 10dp left and right of the tab content,
        // converted to pixels for this context's density.
        mVerticalPadding = UIUtil.dip2px(context, 2);
        mHorizontalPadding = UIUtil.dip2px(context, 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //绘到画布上去  描边
        mPaint.setStyle(Paint.Style.STROKE);
        // The same Paint serves both passes, so style and colour are reset before each draw call.
        mPaint.setColor(mStrokeFillColor);
        canvas.drawRoundRect(mRect, mRoundRadius, mRoundRadius, mPaint);

        //绘到背景上去 背景填充
        mPaint.setColor(mFillColor);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(mRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // With no tab bounds yet, mRect keeps its last value and nothing is redrawn.
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        PositionData current = FragmentContainerHelper.getImitativePositionData(mPositionDataList, position);
        PositionData next = FragmentContainerHelper.getImitativePositionData(mPositionDataList, position + 1);

        // Padding comes from the current tab only, and the edge moves by the content difference,
        // so the padding stays constant during the slide. For example, current left 100, next left
        // 200, padding 30 and offset 0.5 with a linear interpolator give 100 - 30 + 100 * 0.5 =
        // 120. The end interpolator drives the left edge and the start interpolator the right
        // edge.
        mRect.left = current.mContentLeft - mHorizontalPadding + (next.mContentLeft - current.mContentLeft) * mEndInterpolator.getInterpolation(positionOffset);
        // Top and bottom follow the current tab alone, without interpolation.
        mRect.top = current.mContentTop - mVerticalPadding;
        mRect.right = current.mContentRight + mHorizontalPadding + (next.mContentRight - current.mContentRight) * mStartInterpolator.getInterpolation(positionOffset);
        mRect.bottom = current.mContentBottom + mVerticalPadding;

        if (!mRoundRadiusSet) {
            // Half the height gives fully rounded ends.
            mRoundRadius = mRect.height() / 2;
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }

    public Paint getPaint() {
        return mPaint;
    }

    public int getVerticalPadding() {
        return mVerticalPadding;
    }

    /**
     * Padding and colour setters do not invalidate; a new padding shows after the next
     * onPageScrolled and a new colour after the next redraw.
     */
    public void setVerticalPadding(int verticalPadding) {
        mVerticalPadding = verticalPadding;
    }

    public int getHorizontalPadding() {
        return mHorizontalPadding;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        mHorizontalPadding = horizontalPadding;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setFillColor(int fillColor) {
        mFillColor = fillColor;
    }

    public int getStrokeFillColor() {
        return mStrokeFillColor;
    }

    public void setStrokeFillColor(int strokeFillColor) {
        mStrokeFillColor = strokeFillColor;
    }

    public float getRoundRadius() {
        return mRoundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        mRoundRadiusSet = true;
    }

    public Interpolator getStartInterpolator() {
        return mStartInterpolator;
    }

    /**
     * Null falls back to a linear interpolator, so onPageScrolled always has an interpolator to
     * call.
     */
    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator;
        if (mStartInterpolator == null) {
            mStartInterpolator = new LinearInterpolator();
        }
    }

    public Interpolator getEndInterpolator() {
        return mEndInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator;
        if (mEndInterpolator == null) {
            mEndInterpolator = new LinearInterpolator();
        }
    }
}
