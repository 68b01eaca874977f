package com.cn.dalnonix.utils;

/**
 * App display settings.
 */
public class SettingUtils {
    private static final SettingUtils INSTANCE = new SettingUtils();

    public static SettingUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Item animation of the lists. The app has no screen to change it, so it is always
     * RvAnimUtils.RV_ANIM_NONE.
     */
    public int getRvAnim() {
        return RvAnimUtils.RV_ANIM_NONE;
    }
}
