package com.cn.dalnonix.utils;

import android.content.Context;

import com.cn.dalnonix.common.WanApp;

public class Utils {

    /** The application context. */
    public static Context getContext() {
        return WanApp.getAppContext();
    }
}
