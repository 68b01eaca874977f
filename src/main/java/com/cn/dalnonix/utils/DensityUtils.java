package com.cn.dalnonix.utils;

import android.content.Context;

/** Screen sizes in pixels for the popups; ScreenUtil measures them. */
public class DensityUtils {

    public static int getScreenW(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }

    public static int getScreenH(Context context) {
        return ScreenUtil.getScreenHeight(context);
    }
}
