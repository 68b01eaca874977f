package com.cn.dalnonix.utils;

import android.util.Patterns;

public class StringUtil {

    /** Adds "http://" to an address given without a scheme. */
    public static String getCorrectUrl(String url) {
        if (url == null || url.contains("://")) {
            return url;
        }
        return "http://" + url;
    }

    public static boolean isEmailText(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
