/*
 * Callbacks for a school list screen: the loaded list or a failure with its message, plus a
 * loading request.
 */
package com.cn.dalnonix.module.login.view;

import com.cn.dalnonix.module.login.model.SchoolListData;

import per.goweii.basic.core.base.BaseView;

public interface FpSchoolListView extends BaseView {
    void getSchoolSuccess(int code, SchoolListData data);

    void getSchoolFailed(int code, String msg);

    void showLoading();
}
