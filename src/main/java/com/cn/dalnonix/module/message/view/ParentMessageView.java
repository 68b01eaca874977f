package com.cn.dalnonix.module.message.view;

import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.message.model.MessageData;
import com.cn.dalnonix.module.message.model.ParentRcmData;

import java.util.ArrayList;

import per.goweii.basic.core.base.BaseView;

/**
 * Parent message feed callbacks. They cover the list, recommendations, students and job
 * completion.
 */
public interface ParentMessageView extends BaseView {
    void getParentMessageListSuccess(int i, MessageData messageData);
    void getParentMessageListFail(int i,String s);

    void getRcmDataSuccess(int i, ParentRcmData teacherRcmData);
    void getRcmDataFail(int i,String s);

    /**
     * Unlike TodayJobParentView, student-list success here also receives the int code.
     */
    void getStudentListSuccess(int i,ArrayList<FPUser>  users);
    void getStudentListFail(int i,String s);

    void completeJobSuccess(Object object);
    void completeJobFail(int i, String s);


}
