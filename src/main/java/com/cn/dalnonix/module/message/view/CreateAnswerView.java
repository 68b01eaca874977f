package com.cn.dalnonix.module.message.view;

import com.cn.dalnonix.module.message.model.AnswerLinkBean;

import per.goweii.basic.core.base.BaseView;

/**
 * Upload success returns the uploaded file's key and URL, plus the block position the upload was
 * started for, so the caller can pair them.
 */
public interface CreateAnswerView extends BaseView {
    void uploadFileSuccess(String key,  String url,int position);
    void uploadFileFail(String msg);


    void  createAnswerSuccess();
    void  createAnswerFail(int code,String msg);


    void  getLinksSuccess(AnswerLinkBean answerLinkBean);
    void  getLinksFail(int code,String msg);

    void  updateAnswerSuccess();
    void  updateAnswerFail(int code,String msg);


}
