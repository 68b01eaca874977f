/*
 * Callbacks for a teacher profile screen: the grade and subject list loaded or failed, the profile
 * update succeeded or failed, and a request to show loading.
 */
package com.cn.dalnonix.module.login.view;

import com.cn.dalnonix.module.login.model.FPGradeSubject;

import java.util.ArrayList;

import per.goweii.basic.core.base.BaseView;

public interface FpPerfectTeacherView extends BaseView {
    void getSubjectSuccess(int code, ArrayList<FPGradeSubject> data);

    void getSubjectFailed(int code, String msg);

    void updateInfoSuccess(int code);

    void updateInfoFailed(int code, String msg);

    void showLoading();
}
