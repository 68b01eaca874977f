/*
 * Callbacks for composing a question. They cover file and voice uploads, creating or updating the
 * question, and searching, loading hot, or creating nodes.
 */
package com.cn.dalnonix.module.message.view;

import com.cn.dalnonix.module.message.model.NodeBean;
import com.cn.dalnonix.module.message.model.SearchNodeBean;

import java.util.List;

import per.goweii.basic.core.base.BaseView;

public interface CreateQuestionView extends BaseView {
    void uploadFileSuccess(String key, String url);
    void uploadFileFail(String msg);


    /**
     * Voice upload success hands back a single string, where uploadFileSuccess gives both a key
     * and a URL.
     */
    void uploadVoiceSuccess(String key);
    void uploadVoiceFail(String msg);


    void createMessageSuccess();
    void createrMessageFail(int code,String msg);


    void updateMessageSuccess();
    void updateMessageFail(int code,String msg);


    void  searchNodeSuccess(SearchNodeBean searchNodeBean);
    void  searchNodeFail(int code,String msg);



    void getNodeHotSuccess(List<NodeBean> trendingBeans);
    void getNodeHotFail(int code,String msg);


    /**
     * The created NodeBean is returned, so the caller can use the new node without searching
     * again.
     */
    void createNodeSuccess(NodeBean nodeBean);
    void createNodeFail(int code,String msg);


}
