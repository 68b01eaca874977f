package com.cn.dalnonix.utils;

import com.cn.dalnonix.common.WanApp;

import java.util.Calendar;

/**
 * Limits the app update check to once a day.
 */
public class UpdateUtils {

    public static UpdateUtils newInstance() {
        return new UpdateUtils();
    }

    /**
     * True when today's check has already been made. Otherwise records today as checked (the next
     * check is due at midnight) and returns false.
     */
    public boolean isTodayChecked() {
        CommAppPrefUtils prefUtils = new CommAppPrefUtils(WanApp.getAppContext());
        long now = System.currentTimeMillis();
        if (now < prefUtils.getNextUpdateTime()) {
            return true;
        }
        Calendar midnight = Calendar.getInstance();
        midnight.setTimeInMillis(now);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        prefUtils.saveNextUpdateTime(midnight.getTimeInMillis());
        return false;
    }
}
