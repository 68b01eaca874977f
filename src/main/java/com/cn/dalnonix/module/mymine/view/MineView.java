package com.cn.dalnonix.module.mymine.view;

import com.cn.dalnonix.module.login.model.FPUserData;
import com.cn.dalnonix.module.mymine.model.MineUserInfo;

import per.goweii.basic.core.base.BaseView;

/**
 * Covers user info, role change and points; changeSuccess pairs with changeFileFail, and
 * changeRoleSuccess passes the result code.
 */
public interface MineView extends BaseView {

    void getUserInfoSuccess(FPUserData.UserInfo data);

    void getUserInfoFail(int code, String message);

    void changeSuccess();

    void changeFileFail(String msg);

    void changeRoleSuccess(int code, Object data);

    void changeRoleFail(int code, String msg);

    void getPointSuccess(MineUserInfo data);

    void getPointFail(int errCode, String errMsg);
}
