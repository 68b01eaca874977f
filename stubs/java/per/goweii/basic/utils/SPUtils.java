// Stand-in for per.goweii.basic (utils.SPUtils); written from this app's callers.
package per.goweii.basic.utils;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saves and reads strings in a preferences file of the application.
 */
public class SPUtils {

    private static SPUtils sInstance;
    private final SharedPreferences mSp;

    private SPUtils() {
        mSp = ActivityThread.currentApplication().getSharedPreferences("sp_utils", Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getInstance() {
        if (sInstance == null) {
            sInstance = new SPUtils();
        }
        return sInstance;
    }

    public void save(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    public String get(String key, String defValue) {
        return mSp.getString(key, defValue);
    }
}
