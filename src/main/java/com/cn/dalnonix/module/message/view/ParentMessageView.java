/*
 * Callbacks for the parent message home: a page of messages as MessageData, recommendation data,
 * the student list, and completing a job. The three list loads pass the response code on success,
 * and completeJobSuccess gets only the untyped result. Every failure carries a code and a message.
 */
package com.cn.dalnonix.module.message.view;

import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.message.model.MessageData;
import com.cn.dalnonix.module.message.model.ParentRcmData;

import java.util.ArrayList;

import per.goweii.basic.core.base.BaseView;

public interface ParentMessageView extends BaseView {
    void getParentMessageListSuccess(int code, MessageData messageData);
    void getParentMessageListFail(int code,String msg);

    void getRcmDataSuccess(int code, ParentRcmData parentRcmData);
    void getRcmDataFail(int code,String msg);

    void getStudentListSuccess(int code,ArrayList<FPUser>  users);
    void getStudentListFail(int code,String msg);

    void completeJobSuccess(Object object);
    void completeJobFail(int code, String msg);


}
