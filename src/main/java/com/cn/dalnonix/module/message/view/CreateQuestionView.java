package com.cn.dalnonix.module.message.view;

import com.cn.dalnonix.module.message.model.NodeBean;
import com.cn.dalnonix.module.message.model.SearchNodeBean;

import java.util.List;

import per.goweii.basic.core.base.BaseView;

/**
 * Question editor callbacks. They cover uploads, create and update, and node search, hot nodes and
 * node creation.
 */
public interface CreateQuestionView extends BaseView {
    void uploadFileSuccess(String uploadPath, String url);
    void uploadFileFail(String s);


    void uploadVoiceSuccess(String path);
    void uploadVoiceFail(String s);


    void createMessageSuccess();
    void createrMessageFail(int i,String s);


    void updateMessageSuccess();
    void updateMessageFail(int i,String s);


    void  searchNodeSuccess(SearchNodeBean searchNodeBean);
    void  searchNodeFail(int i,String s);



    void getNodeHotSuccess(List<NodeBean> trendingBeans);
    void getNodeHotFail(int i,String s);


    /**
     * Returns the created NodeBean, so the caller can select it without searching again.
     */
    void createNodeSuccess(NodeBean nodeBean);
    void createNodeFail(int i,String s);


}
