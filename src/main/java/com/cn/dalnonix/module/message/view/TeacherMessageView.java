/*
 * Callbacks for the teacher message home: a page of messages as MessageData and recommendation
 * data as TeacherRcmData, each success with the response code.
 */
package com.cn.dalnonix.module.message.view;

import com.cn.dalnonix.module.message.model.MessageData;
import com.cn.dalnonix.module.message.model.TeacherRcmData;

import per.goweii.basic.core.base.BaseView;

public interface TeacherMessageView extends BaseView {
    void getTeacherMessageListSuccess(int code, MessageData messageData);
    void getTeacherMessageListFail(int code,String msg);

    void getRcmDataSuccess(int code, TeacherRcmData teacherRcmData);
    void getRcmDataFail(int code,String msg);

}
