/*
 * Callbacks for a login screen: success or failure of signing in and of requesting a code, each
 * with a result code.
 */
package com.cn.dalnonix.module.login.view;

import com.cn.dalnonix.module.login.model.FPUserData;

import per.goweii.basic.core.base.BaseView;

public interface FpLoginView extends BaseView {
    void getLoginSuccess(int code, FPUserData.UserInfo data);

    void getLoginFailed(int code, String msg);

    void getCodeSuccess(int code);

    void getCodeFailed(int code, String msg);
}
