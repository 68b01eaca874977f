package com.cn.dalnonix.module.myclass.view;

import com.cn.dalnonix.module.main.model.FPUser;

import java.util.ArrayList;

import per.goweii.basic.core.base.BaseView;

/**
 * 家长列表界面View类
 */
public interface FpClassInfoParentListView extends BaseView {
    /**
     * Success passes the response code along with the loaded parent users.
     */
    void getParentSuccess(int response, ArrayList<FPUser> users);

    void getParentFailed(int response, String msg);

    void deleteUserSuccess();

    void deleteUserFailed(int response, String msg);
}
