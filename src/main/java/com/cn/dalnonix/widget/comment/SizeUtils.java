package com.cn.dalnonix.widget.comment;

import android.content.res.Resources;

/**
 * Unit conversion against the system display metrics, so no Context is needed.
 */
public class SizeUtils {

    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
