/*
 * Caches the display width and height in pixels in a shared static two-element array.
 * DisplayMetrics is read again whenever the cache is empty or either dimension looks small.
 */
package com.cn.dalnonix.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {

    public static int[] screenSize;

    private ScreenUtil() {
    }

    public static int[] getScreenSize(Context context) {
        // A cached 480x854 is reread because its width is at most 480; a cached 1080x1920 is
        // reused as is.
        if ((null == screenSize) || (screenSize[0] <= 480) || (screenSize[1] <= 800)) {
            screenSize = new int[2];
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            screenSize[0] = dm.widthPixels;
            screenSize[1] = dm.heightPixels;
        }
        return screenSize;
    }

    public static int getScreenWidth(Context context) {
        return getScreenSize(context)[0];
    }

    public static int getScreenHeight(Context context) {
        return getScreenSize(context)[1];
    }


}
