package com.cn.dalnonix.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cn.dalnonix.common.WanApp;

public class RefreshClassPrefUtils {
    private static final String USERPRENAME = "fp_refreshclass_pref";
    private SharedPreferences userPref;
    private SharedPreferences.Editor userEditor;

    public RefreshClassPrefUtils(Context context) {
        userPref = context.getApplicationContext().getSharedPreferences(USERPRENAME, Context.MODE_PRIVATE);
        userEditor = userPref.edit();
    }

    /**
     * The key includes the current user's phone, for example "visible--" plus the phone number, so
     * each account keeps its own flag. A logged-in user must exist.
     */
    public void saveRefreshclass(boolean v) {
        FPUserPrefUtils fpUserPrefUtils = new FPUserPrefUtils(WanApp.sApp);
        String phone = fpUserPrefUtils.getUser().getPhone();
        userEditor.putBoolean("visible--" + phone, v);
        userEditor.commit();
    }

    /**
     * A phone with no stored value reads as true.
     */
    public boolean getRefreshclass() {
        FPUserPrefUtils fpUserPrefUtils = new FPUserPrefUtils(WanApp.sApp);
        String phone = fpUserPrefUtils.getUser().getPhone();
        return userPref.getBoolean("visible--" + phone, true);
    }
}
