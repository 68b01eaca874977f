/*
 * Callbacks for loading a teacher list as FPUser objects and for inviting a teacher, each with a
 * failure method taking a status and a message.
 */
package com.cn.dalnonix.module.evaluate.view;

import com.cn.dalnonix.module.main.model.FPUser;

import java.util.ArrayList;

import per.goweii.basic.core.base.BaseView;

public interface FpInviteTeacherListView extends BaseView {
    void getTeacherSuccess(int status, ArrayList<FPUser> list);
    void getTeacherFailed(int status, String errorMessage);
    void inviteTeacherSuccess();
    void inviteTeacherFailed(int status, String errorMessage);

}
