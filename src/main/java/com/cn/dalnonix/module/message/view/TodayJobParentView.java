/*
 * Callbacks driven by TodayJobParentPresenter. They report a page of today's jobs with its
 * response code, the student list without one, and completing a job with its raw result.
 */
package com.cn.dalnonix.module.message.view;

import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.message.model.MessageData;

import java.util.ArrayList;

import per.goweii.basic.core.base.BaseView;

public interface TodayJobParentView  extends BaseView {
    void getTodayJobListSuccess(int code, MessageData messageData);
    void getFail(int code,String msg);

    void getStudentListSuccess(ArrayList<FPUser> fpUsers);
    void getStudentListFail(int code,String msg);

    void completeJobSuccess(Object object);
    void completeJobFail(int code, String msg);

}
