package com.cn.dalnonix.utils;

public class DateUtils {

    /** A creation time as "yyyy-MM-dd HH:mm". */
    public static String getTimestampStringBB(long time) {
        return TimeUtil.getTimeYmdhm(time);
    }
}
