package com.cn.dalnonix.module.message.view;

import com.cn.dalnonix.module.message.model.AnswerLinkBean;

import per.goweii.basic.core.base.BaseView;

/**
 * Upload success returns both the local resource and the uploaded URL, plus fileType, so the
 * caller can pair them.
 */
public interface CreateAnswerView extends BaseView {
    void uploadFileSuccess(String imgResource,  String imgUrl,int fileType);
    void uploadFileFail(String s);


    void  createAnswerSuccess();
    void  createAnswerFail(int i,String s);


    void  getLinksSuccess(AnswerLinkBean answerLinkBean);
    void  getLinksFail(int i,String s);

    void  updateAnswerSuccess();
    void  updateAnswerFail(int i,String s);


}
