/*
 * Callbacks that deliver a ParentInviteTeacherListData result with its status, or a failure status
 * with an error message.
 */
package com.cn.dalnonix.module.evaluate.view;

import com.cn.dalnonix.module.evaluate.model.ParentInviteTeacherListData;

import per.goweii.basic.core.base.BaseView;

public interface FpParentInviteTeacherListView extends BaseView {
    void getParentInviteTeacherListSuccess(int status, ParentInviteTeacherListData data);
    void getParentInviteTeacherListFailed(int status, String errorMessage);
}
