package com.cn.dalnonix.module.message.view;

import per.goweii.basic.core.base.BaseView;

/**
 * Feedback callbacks. An upload reports the key of one uploaded picture, and failures carry only a
 * message.
 */
public interface FeedbackView extends BaseView {
    void uploadFileSuccess(String key);
    void uploadFileFail(String message);


    void  createMessageSuccess();
    void  createrMessageFail(int code,String msg);



}
