package com.cn.dalnonix.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class MeLinearSmoothScroller extends LinearSmoothScroller {

    public MeLinearSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
        // The parent call sets its own final action first; the update below overrides it only when
        // the computed time is positive.
        super.onTargetFound(targetView, state, action);
        final int distance = distanceToCenter(getLayoutManager(), targetView, getOrientationHelper(getLayoutManager()));
        final int time = calculateTimeForDeceleration(distance);
        if (time > 0) {
            if (getLayoutManager().canScrollVertically()) {
                action.update(0, distance, time, mDecelerateInterpolator);
            } else {
                action.update(distance, 0, time, mDecelerateInterpolator);
            }
        }
    }


    private int distanceToCenter(RecyclerView.LayoutManager layoutManager, View targetView, OrientationHelper helper) {
        // With a decorated start of 100 and a size of 50, the child centre is 125. With no padding
        // and a total space of 400, the container centre is 200, so the distance is -75 and the
        // list scrolls 75 toward the start.
        final int childCenter = helper.getDecoratedStart(targetView) + (helper.getDecoratedMeasurement(targetView) / 2);

        final int containerCenter;
        if (layoutManager.getClipToPadding()) {
            containerCenter = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        } else {
            // Without clipping to padding, the centre is half of the end edge.
            containerCenter = helper.getEnd() / 2;
        }
        return childCenter - containerCenter;
    }

    private OrientationHelper getOrientationHelper(RecyclerView.LayoutManager lm) {
        // Vertical is checked first, so it wins when both directions can scroll.
        if (lm.canScrollVertically()) {
            return OrientationHelper.createVerticalHelper(lm);
        }
        if (lm.canScrollHorizontally()) {
            return OrientationHelper.createHorizontalHelper(lm);
        }
        return null;
    }
}
