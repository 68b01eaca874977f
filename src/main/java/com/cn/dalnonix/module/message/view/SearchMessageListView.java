/*
 * Callbacks for search results, with one success callback per result kind: all, answers, articles
 * and jobs. Each success gets the response code and its own model, and all kinds share the single
 * failure callback searchMessageDataFail.
 */
package com.cn.dalnonix.module.message.view;

import com.cn.dalnonix.module.message.model.ArticleListInfo;
import com.cn.dalnonix.module.message.model.MessageData;
import com.cn.dalnonix.module.message.model.QuestionListBean;
import com.cn.dalnonix.module.message.model.SearchMessageBean;

import per.goweii.basic.core.base.BaseView;

public interface SearchMessageListView extends BaseView {
    void  searchMessageAllSuccess(int code, SearchMessageBean searchMessageBean);
    void  searchMessageAnswerSuccess(int code, QuestionListBean questionListBean);
    void  searchMessageArticleSuccess(int code, ArticleListInfo articleListInfo);
    void  searchMessageJobSuccess(int code, MessageData messageData);
    void   searchMessageDataFail(int code,String msg);
}
