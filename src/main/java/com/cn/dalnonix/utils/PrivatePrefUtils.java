/*
 * Saves one boolean under the key "private" in its own private preferences file through the
 * application context, committing synchronously, and reads it back as false when it was never
 * saved.
 */
package com.cn.dalnonix.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrivatePrefUtils {
    private static final String PREF_NAME = "fp_private_pref";
    private SharedPreferences.Editor editor;
    private SharedPreferences pref;

    public PrivatePrefUtils(Context context) {
        pref = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    public void savePrivate(boolean b) {
        editor.putBoolean("private", b);
        editor.commit();
    }

    public boolean getPrivate() {
        return pref.getBoolean("private", false);
    }
}
