/*
 * Provides thin wrappers over TextUtils.isEmpty.
 */
package com.cn.dalnonix.utils;

import android.text.TextUtils;

public class EmptyUtils {

    /** True for null or "". */
    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    /**
     * True for any non-null text of length one or more, including text made only of spaces.
     */
    public static boolean isNotEmpty(CharSequence s) {
        return !TextUtils.isEmpty(s);
    }
}
