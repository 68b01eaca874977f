/*
 * Login screen callbacks. Success passes a LoginBean, which declares no fields, and failure passes
 * a message.
 */
package com.cn.dalnonix.module.login.view;

import com.cn.dalnonix.module.login.model.LoginBean;

import per.goweii.basic.core.base.BaseView;

public interface LoginView extends BaseView {
    void loginSuccess(int code, LoginBean data);

    void loginFailed(int code, String msg);
}
