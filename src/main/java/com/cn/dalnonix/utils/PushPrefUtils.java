/*
 * Keeps two push-related strings, the platform name and the registration id, in a dedicated
 * private preferences file opened through the application context. Each save commits synchronously
 * on the calling thread. Each getter falls back to an empty string when the value was never saved.
 */
package com.cn.dalnonix.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PushPrefUtils {
    private static final String PREF_NAME = "fp_push_pref";
    private SharedPreferences.Editor editor;
    private SharedPreferences pref;

    public PushPrefUtils(Context context) {
        pref = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    public void savePlatformName(String platformName) {
        editor.putString("PlatformName", platformName);
        editor.commit();
    }

    public void saveRegistrationId(String registrationId) {
        editor.putString("registrationId", registrationId);
        editor.commit();
    }

    public String getRegistrationId() {
        return pref.getString("registrationId", "");
    }

    public String getPlatformName() {
        return pref.getString("PlatformName", "");
    }
}
