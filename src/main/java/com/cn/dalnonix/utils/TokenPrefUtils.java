/*
 * Stores one token string and one change string in a private app-wide SharedPreferences file, each
 * under a fixed key. Each save writes through the single editor made in the constructor and
 * commits at once; each read returns an empty string when nothing was saved.
 */
package com.cn.dalnonix.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class TokenPrefUtils {
    private SharedPreferences userPref;
    private SharedPreferences.Editor userEditor;

    //普通存储首选项
    private static final String USERPRENAME = "fp_token_pref";

    /**
     * 初始化首选项
     */
    public TokenPrefUtils(Context context) {
        userPref = context.getApplicationContext().getSharedPreferences(USERPRENAME, Context.MODE_PRIVATE);
        // The editor is created once and reused by both save methods rather than made per call.
        userEditor = userPref.edit();
    }

    /**
     * 保存token
     */
    public void saveToken(String token) {
        userEditor.putString("token", token);
        // commit writes synchronously, so a getToken call right after sees the new value.
        userEditor.commit();
    }

    /**
     * 取得token
     */
    public String getToken() {
        // An empty string, not null, means no token has been saved yet.
        String token = userPref.getString("token", "");
        return token;
    }

    /**
     * 保存change值
     */
    public void saveCanChange(String isChange) {
        userEditor.putString("change", isChange);
        userEditor.commit();
    }

    /**
     * 取得change值
     */
    public String getCanChange() {
        String canChange = userPref.getString("change", "");
        return canChange;
    }

}
