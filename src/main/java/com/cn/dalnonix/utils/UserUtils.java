package com.cn.dalnonix.utils;

import com.cn.dalnonix.module.login.model.LoginBean;

/**
 * Keeps the login result of the account login (kept as JSON under "login_bean").
 */
public class UserUtils {
    private static final UserUtils INSTANCE = new UserUtils();

    public static UserUtils getInstance() {
        return INSTANCE;
    }

    public void login(LoginBean bean) {
        SPHelper.putString("login_bean", JsonUtil.getJsonStr(bean));
    }
}
