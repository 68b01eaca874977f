// Stand-in for the Baidu location SDK (com.baidu.location); plain stand-in: no positioning, contacts nothing outside.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands its listeners the fix its caller set with setFixedLocation (read by the caller from the
 * app's settings). Without such a fix, start() delivers nothing.
 */
public class LocationClient {

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private BDLocation fix;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** Stand-in only: the fix that start() delivers, as a GPS fix. */
    public void setFixedLocation(double latitude, double longitude) {
        fix = new BDLocation();
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setLocType(BDLocation.TypeGpsLocation);
    }

    /** Posts the fix, if one is set, to every registered listener on the main thread. */
    public void start() {
        if (fix == null) {
            return;
        }
        BDLocation location = fix;
        handler.post(() -> {
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    /** Drops a fix that start() posted and that has not been delivered yet. */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }
}
