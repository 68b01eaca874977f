package com.cn.dalnonix.module.message.view;

import per.goweii.basic.core.base.BaseView;

/**
 * Feedback callbacks. An upload reports one picture path, and failures carry only a message.
 */
public interface FeedbackView extends BaseView {
    void uploadFileSuccess(String picturePath);
    void uploadFileFail(String message);


    void  createMessageSuccess();
    void  createrMessageFail(int i,String s);



}
