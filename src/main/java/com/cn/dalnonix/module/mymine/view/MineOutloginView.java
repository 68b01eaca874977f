/*
 * Callbacks for requesting a captcha, which returns a string, and for deleting the user.
 */
package com.cn.dalnonix.module.mymine.view;

import per.goweii.basic.core.base.BaseView;

public interface MineOutloginView extends BaseView {

    void captchaSuccess(String data);

    void captchaFail(int code, String msg);

    void deleteUserSuccess(Object msg);

    void deleteUserFail(int code, String msg);
}
