/*
 * A CheckBox whose performClick only runs the attached OnClickListener and skips the base toggle,
 * so its checked state changes only when that listener sets it.
 */
package com.cn.dalnonix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class QCheckBox extends CheckBox {

    public QCheckBox(Context context) {
        super(context);
    }

    public QCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean performClick() {
        return callOnClick();
    }
}
