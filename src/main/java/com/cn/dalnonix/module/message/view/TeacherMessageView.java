package com.cn.dalnonix.module.message.view;

import com.cn.dalnonix.module.message.model.MessageData;
import com.cn.dalnonix.module.message.model.TeacherRcmData;

import per.goweii.basic.core.base.BaseView;

/**
 * Teacher feed callbacks covering the message list and recommendation data.
 */
public interface TeacherMessageView extends BaseView {
    void getTeacherMessageListSuccess(int i, MessageData messageData);
    void getTeacherMessageListFail(int i,String s);

    void getRcmDataSuccess(int i, TeacherRcmData teacherRcmData);
    void getRcmDataFail(int i,String s);

}
