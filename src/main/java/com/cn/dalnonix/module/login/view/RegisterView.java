/*
 * Register screen callbacks. Success passes a LoginBean, which declares no fields, and failure
 * passes a message.
 */
package com.cn.dalnonix.module.login.view;

import com.cn.dalnonix.module.login.model.LoginBean;

import per.goweii.basic.core.base.BaseView;

public interface RegisterView extends BaseView {
    void registerSuccess(int code, LoginBean data);

    void registerFailed(int code, String msg);
}
