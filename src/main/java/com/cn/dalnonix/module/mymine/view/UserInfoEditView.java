package com.cn.dalnonix.module.mymine.view;

import com.cn.dalnonix.module.login.model.FPGradeSubject;

import java.util.ArrayList;

import per.goweii.basic.core.base.BaseView;

public interface UserInfoEditView extends BaseView {

    void changeSuccess(String name, String value, String avatar);

    void changeFileFail(String msg);

    void uploadFileSuccess(String data);

    void uploadFileFail(String msg);

    /**
     * gradeId is passed back so the caller can tell which grade these subjects belong to.
     */
    void getSubjectSuccess(int gradeId, ArrayList<FPGradeSubject> subjects);

    void getSubjectFailed(int errCode, String errMsg);

    void avatarUpdateSuccess(String avatar);

    void avatarUpdateFail(String msg);
}
