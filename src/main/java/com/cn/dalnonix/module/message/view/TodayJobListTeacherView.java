/*
 * Callbacks for a today-job list: a MessageData page with its code, or a generic failure.
 */
package com.cn.dalnonix.module.message.view;

import com.cn.dalnonix.module.message.model.MessageData;

import per.goweii.basic.core.base.BaseView;

public interface TodayJobListTeacherView extends BaseView {
    void getTodayJobListSuccess(int code, MessageData messageData);
    void getFail(int code,String msg);
}
