package com.cn.dalnonix.common;

import android.app.Application;
import android.content.Context;

import com.cn.dalnonix.R;

import per.goweii.rxhttp.request.Api;

/**
 * The application: keeps the static instance used as the app context and points the HTTP client
 * at the server address setting.
 */
public class WanApp extends Application {
    public static WanApp sApp;

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
        Api.setBaseUrl(getString(R.string.server_url));
    }

    public static Context getAppContext() {
        return sApp;
    }
}
