/*
 * Callbacks for composing a message. A file upload reports its key and URL, a voice upload reports
 * only its URL, and create or update reports a bare success.
 */
package com.cn.dalnonix.module.message.view;

import per.goweii.basic.core.base.BaseView;

public interface CreateMessageView extends BaseView {
    void uploadFileSuccess(String key,  String url);
    void uploadFileFail(String msg);


    void  uploadVoiceSuccess(String voiceUrl);
    void  uploadVoiceFail(String msg);


    void  createMessageSuccess();
    void  createrMessageFail(int code,String msg);


    void  updateMessageSuccess();
    void  updateMessageFail(int code,String msg);


}
