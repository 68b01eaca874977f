/*
 * Each instance owns one location client built on the application context, and its methods forward
 * to that client. Listeners and the option set before start apply to the fixes the client then
 * reports.
 */
package com.cn.dalnonix.utils;

import android.app.Activity;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.cn.dalnonix.R;

/**
 * Wraps the location client. The position it reports is the one of the settings
 * (R.string.location_latitude / location_longitude).
 */
public class LocationUtil {
    private final LocationClient client;

    public LocationUtil(Activity activity) {
        // The application context keeps the client from holding on to the activity.
        client = new LocationClient(activity.getApplicationContext());
        // Both setting strings must parse as doubles, or Double.parseDouble throws
        // NumberFormatException and construction fails.
        client.setFixedLocation(Double.parseDouble(activity.getString(R.string.location_latitude)),
                Double.parseDouble(activity.getString(R.string.location_longitude)));
    }

    public void registerListener(BDAbstractLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void setLocationOption(LocationClientOption option) {
        client.setLocOption(option);
    }

    /** High accuracy, Baidu coordinates (bd09ll), one fix, with address. */
    public LocationClientOption getDefaultLocationClientOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        return option;
    }

    public void start() {
        client.start();
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        // Pass the same listener instance that was registered.
        client.unRegisterLocationListener(listener);
    }

    public void stop() {
        client.stop();
    }
}
