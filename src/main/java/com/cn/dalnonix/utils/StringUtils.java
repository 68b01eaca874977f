package com.cn.dalnonix.utils;

public class StringUtils {

    /** True for an http(s) address, false for a local path. */
    public static boolean isNetworkImage(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNum(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** Masks the middle four digits: 13812345678 gives 138****5678. Shorter values come back as they are. */
    public static String settingphone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
