/*
 * Callbacks for editing the profile: saving the name, school and subject, uploading a file,
 * loading subjects with a result code, and updating the avatar, each with its own failure
 * callback.
 */
package com.cn.dalnonix.module.mymine.view;

import com.cn.dalnonix.module.login.model.FPGradeSubject;

import java.util.ArrayList;

import per.goweii.basic.core.base.BaseView;

public interface UserInfoEditView extends BaseView {

    void changeSuccess(String realName, String schoolId, String subjectId);

    void changeFileFail(String msg);

    void uploadFileSuccess(String data);

    void uploadFileFail(String msg);

    void getSubjectSuccess(int code, ArrayList<FPGradeSubject> subjects);

    void getSubjectFailed(int errCode, String errMsg);

    void avatarUpdateSuccess(String avatar);

    void avatarUpdateFail(String msg);
}
