/*
 * A page title for a MagicIndicator navigator. On top of the color transition inherited from
 * ColorTransitionPagerTitleView, it scales the title linearly between mMinScale and full size as
 * its page is entered or left.
 */
package com.cn.dalnonix.module.message.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 缩放+渐变的pagertitleview
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    private float mMinScale = 0.85f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {  // 进入
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Entering grows the title from mMinScale to 1. With 0.85 and an enterPercent of 0.5, the
        // scale is 0.85 + 0.15 * 0.5 = 0.925.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {  // 离开
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Leaving mirrors entering, shrinking the title from 1 at leavePercent 0 to mMinScale at
        // leavePercent 1. With 0.85 and 0.5, it is 1 - 0.15 * 0.5 = 0.925.
        setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent);
    }

    public  float getMinScale() {
        return mMinScale;
    }

    /**
     * 最小缩放值，取值[0.0f, 1.0f]
     */
    public  void setMinScale(float minScale) {
        // The new value is only stored, so it changes the scale on the next onEnter or onLeave
        // call.
        mMinScale = minScale;
    }
}
