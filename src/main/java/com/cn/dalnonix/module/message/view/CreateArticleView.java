package com.cn.dalnonix.module.message.view;

import per.goweii.basic.core.base.BaseView;

/**
 * Same upload contract as the answer editor, with position telling callers which block was sent.
 */
public interface CreateArticleView extends BaseView {
    void uploadFileSuccess(String key,  String url,int position);
    void uploadFileFail(String msg);


    void  createMessageSuccess();
    void  createrMessageFail(int code,String msg);


    void  updateMessageSuccess();
    void  updateMessageFail(int code,String msg);


}
