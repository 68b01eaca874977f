package com.cn.dalnonix.module.message.view;

import com.cn.dalnonix.module.message.model.ArticleListInfo;
import com.cn.dalnonix.module.message.model.MessageData;
import com.cn.dalnonix.module.message.model.QuestionListBean;
import com.cn.dalnonix.module.message.model.SearchMessageBean;

import per.goweii.basic.core.base.BaseView;

/**
 * Search results arrive per tab type, each with its own bean, but all failures share
 * searchMessageDataFail.
 */
public interface SearchMessageListView extends BaseView {
    void  searchMessageAllSuccess(int i, SearchMessageBean searchMessageBean);
    void  searchMessageAnswerSuccess(int i, QuestionListBean questionListBean);
    void  searchMessageArticleSuccess(int i, ArticleListInfo articleListInfo);
    void  searchMessageJobSuccess(int i, MessageData messageData);
    void   searchMessageDataFail(int i,String s);
}
