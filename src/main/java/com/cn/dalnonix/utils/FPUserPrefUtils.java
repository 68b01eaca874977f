package com.cn.dalnonix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cn.dalnonix.module.login.model.FPUserData;
import com.cn.dalnonix.module.main.model.FPUser;

/**
 * The logged-in user and the user's square profile, kept as JSON; the session token is kept by
 * TokenPrefUtils.
 */
public class FPUserPrefUtils {
    private static final String USERPRENAME = "fp_user_pref";
    private SharedPreferences userPref;
    private SharedPreferences.Editor userEditor;
    private TokenPrefUtils tokenPref;

    public FPUserPrefUtils(Context context) {
        userPref = context.getApplicationContext().getSharedPreferences(USERPRENAME, Context.MODE_PRIVATE);
        userEditor = userPref.edit();
        tokenPref = new TokenPrefUtils(context);
    }

    /**
     * Stores the user; null removes it.
     */
    public void saveUser(FPUser user) {
        userEditor.putString("user", user == null ? "" : JsonUtil.getJsonStr(user));
        userEditor.commit();
    }

    /**
     * Never null: with no stored user a blank user with status -1 (unknown) is returned.
     */
    public FPUser getUser() {
        String json = userPref.getString("user", "");
        if (TextUtils.isEmpty(json)) {
            FPUser user = new FPUser();
            user.setStatus(-1);
            return user;
        }
        return JsonUtil.getMode(json, FPUser.class);
    }

    public void saveToken(String token) {
        tokenPref.saveToken(token);
    }

    /**
     * "" when no token is stored.
     */
    public String getToken() {
        return tokenPref.getToken();
    }

    public void saveUserBase(FPUserData.UserInfo.SquareUserBaseInfo userBase) {
        userEditor.putString("user_base", userBase == null ? "" : JsonUtil.getJsonStr(userBase));
        userEditor.commit();
    }

    /**
     * The square (Q&A) profile, or null when none is stored.
     */
    public FPUserData.UserInfo.SquareUserBaseInfo getUserBase() {
        String json = userPref.getString("user_base", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JsonUtil.getMode(json, FPUserData.UserInfo.SquareUserBaseInfo.class);
    }

    /**
     * True when the square profile still lacks a nickname or an avatar, i.e. the user must be
     * reminded to set them before posting.
     */
    public boolean squareUserBaseMsg() {
        FPUserData.UserInfo.SquareUserBaseInfo base = getUserBase();
        return base == null || TextUtils.isEmpty(base.getNickname()) || TextUtils.isEmpty(base.getAvatar());
    }
}
