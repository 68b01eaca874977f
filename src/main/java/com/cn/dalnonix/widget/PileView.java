package com.cn.dalnonix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cn.dalnonix.utils.ImageLoader;
import com.cn.dalnonix.widget.comment.SizeUtils;

import java.util.List;

/**
 * A row of round avatars that overlap each other, as for the readers of a comment.
 */
public class PileView extends LinearLayout {

    public PileView(Context context) {
        this(context, null);
    }

    public PileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Shows the first max avatars of the list in place of the ones shown before.
     */
    public void setAvatarImages(List<String> avatars, int max) {
        removeAllViews();
        int size = SizeUtils.dp2px(24);
        for (int i = 0; i < avatars.size() && i < max; i++) {
            ImageView imageView = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            if (i > 0) {
                params.leftMargin = -size / 3;
            }
            ImageLoader.circleImage(imageView, avatars.get(i));
            addView(imageView, params);
        }
    }
}
