package com.cn.dalnonix.module.message.view;

import per.goweii.basic.core.base.BaseView;

/**
 * Same upload contract as the answer editor, with fileType telling callers which kind was sent.
 */
public interface CreateArticleView extends BaseView {
    void uploadFileSuccess(String imgResource,  String imgUrl,int fileType);
    void uploadFileFail(String s);


    void  createMessageSuccess();
    void  createrMessageFail(int i,String s);


    void  updateMessageSuccess();
    void  updateMessageFail(int i,String s);


}
