package com.cn.dalnonix.widget.flow;

import android.content.Context;
import android.util.AttributeSet;

import com.cn.dalnonix.widget.FlowLayout2;

/**
 * Wrapping row layout for tags. Measuring, layout and child clicks come from FlowLayout2.
 */
public class FlowLayout extends FlowLayout2 {

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
