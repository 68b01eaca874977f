/*
 * Keeps one boolean per user in a private preferences file, keyed by "visible--" plus the phone of
 * the user currently stored in FPUserPrefUtils. Both methods look that user up again on every
 * call, so the key follows whoever is logged in at that moment. Reads default to true.
 */
package com.cn.dalnonix.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cn.dalnonix.common.WanApp;

public class RefreshClassPrefUtils {
    private static final String PREF_NAME = "fp_refreshclass_pref";
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;

    public RefreshClassPrefUtils(Context context) {
        pref = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    /**
     * For example, a stored user with phone 12345 writes the key "visible--12345", which only that
     * user's reads see.
     */
    public void saveRefreshclass(boolean v) {
        FPUserPrefUtils fpUserPrefUtils = new FPUserPrefUtils(WanApp.sApp);
        String phone = fpUserPrefUtils.getUser().getPhone();
        editor.putBoolean("visible--" + phone, v);
        editor.commit();
    }

    public boolean getRefreshclass() {
        FPUserPrefUtils fpUserPrefUtils = new FPUserPrefUtils(WanApp.sApp);
        String phone = fpUserPrefUtils.getUser().getPhone();
        return pref.getBoolean("visible--" + phone, true);
    }
}
