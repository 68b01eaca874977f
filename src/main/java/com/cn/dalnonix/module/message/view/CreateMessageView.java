package com.cn.dalnonix.module.message.view;

import per.goweii.basic.core.base.BaseView;

/**
 * Images and voice upload separately. Each has its own success and failure callbacks, and failures
 * carry only a message.
 */
public interface CreateMessageView extends BaseView {
    void uploadFileSuccess(String imgResource,  String imgUrl);
    void uploadFileFail(String s);


    void  uploadVoiceSuccess(String voiceUrl);
    void  uploadVoiceFail(String s);


    void  createMessageSuccess();
    void  createrMessageFail(int i,String s);


    void  updateMessageSuccess();
    void  updateMessageFail(int i,String s);


}
