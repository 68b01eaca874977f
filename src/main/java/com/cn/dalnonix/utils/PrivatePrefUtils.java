package com.cn.dalnonix.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds one "private" flag, false until saved. The application context is used, so keeping this
 * helper does not hold on to an activity.
 */
public class PrivatePrefUtils {
    private static final String USERPRENAME = "fp_private_pref";
    private SharedPreferences.Editor userEditor;
    private SharedPreferences userPref;

    public PrivatePrefUtils(Context context) {
        userPref = context.getApplicationContext().getSharedPreferences(USERPRENAME, Context.MODE_PRIVATE);
        userEditor = userPref.edit();
    }

    public void savePrivate(boolean b) {
        userEditor.putBoolean("private", b);
        userEditor.commit();
    }

    public boolean getPrivate() {
        return userPref.getBoolean("private", false);
    }
}
