/*
 * Callbacks for a class's teacher list: loading returns FPUser entries with a response code, and
 * deleting a user reports plain success or a coded failure.
 */
package com.cn.dalnonix.module.myclass.view;

import com.cn.dalnonix.module.main.model.FPUser;

import java.util.ArrayList;

import per.goweii.basic.core.base.BaseView;

/**
 * 描述：老师列表界面View类
 */
public interface FpClassInfoTeacherListView  extends BaseView {
    void getTeacherSuccess(int response, ArrayList<FPUser> users);

    void getTeacherFailed(int response, String msg);

    void deleteUserSuccess();

    void deleteUserFailed(int response, String msg);
}
