package com.cn.dalnonix.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats epoch-millisecond times and durations for display.
 */
public class TimeUtil {
    private static final long MINUTE = 60 * 1000L;

    /**
     * A past or future time relative to today: "刚刚" and "N分钟前" within the last hour, otherwise
     * as getSmartJobDate.
     */
    public static String getSmartDate(long time) {
        long ago = System.currentTimeMillis() - time;
        if (ago >= 0 && ago < MINUTE) {
            return "刚刚";
        }
        if (ago >= 0 && ago < 60 * MINUTE) {
            return ago / MINUTE + "分钟前";
        }
        return getSmartJobDate(time);
    }

    /**
     * "昨天 HH:mm", "今天 HH:mm", "明天 HH:mm"; other days "MM-dd HH:mm", or "yyyy-MM-dd HH:mm" in
     * another year.
     */
    public static String getSmartJobDate(long time) {
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(time);
        Calendar today = Calendar.getInstance();
        String hm = format("HH:mm", time);
        if (target.get(Calendar.YEAR) != today.get(Calendar.YEAR)) {
            return format("yyyy-MM-dd HH:mm", time);
        }
        int days = target.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR);
        if (days == -1) {
            return "昨天 " + hm;
        } else if (days == 0) {
            return "今天 " + hm;
        } else if (days == 1) {
            return "明天 " + hm;
        }
        return format("MM-dd HH:mm", time);
    }

    public static String getTimeYmdhm(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /**
     * True once more than ten minutes have passed since time (editing is then refused).
     */
    public static boolean getBetweenTenMinute(long time) {
        return System.currentTimeMillis() - time > 10 * MINUTE;
    }

    /** Whole minutes of a duration in milliseconds. */
    public static int millisecondTurnMinute(long millisecond) {
        return (int) (millisecond / MINUTE);
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
