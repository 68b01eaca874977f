package com.cn.dalnonix.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the push platform name and registration id with synchronous commits. The getters return
 * an empty string, never null, when nothing was saved.
 */
public class PushPrefUtils {
    private static final String USERPRENAME = "fp_push_pref";
    private SharedPreferences.Editor userEditor;
    private SharedPreferences userPref;

    public PushPrefUtils(Context context) {
        userPref = context.getApplicationContext().getSharedPreferences(USERPRENAME, Context.MODE_PRIVATE);
        userEditor = userPref.edit();
    }

    public void savePlatformName(String PlatformName) {
        userEditor.putString("PlatformName", PlatformName);
        userEditor.commit();
    }

    public void saveRegistrationId(String registrationId) {
        userEditor.putString("registrationId", registrationId);
        userEditor.commit();
    }

    public String getRegistrationId() {
        return userPref.getString("registrationId", "");
    }

    public String getPlatformName() {
        return userPref.getString("PlatformName", "");
    }
}
