package com.cn.dalnonix.utils;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Applies the list item animation chosen in SettingUtils to an adapter.
 */
public class RvAnimUtils {
    public static final int RV_ANIM_NONE = 0;

    /**
     * RV_ANIM_NONE, the only setting there is, leaves the rows unanimated, so nothing is set.
     */
    public static void setAnim(BaseQuickAdapter<?, ?> adapter, int type) {
    }
}
