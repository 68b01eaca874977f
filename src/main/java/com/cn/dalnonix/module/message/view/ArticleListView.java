/*
 * Callbacks for an article list request: success gets the response code and an ArticleListInfo.
 */
package com.cn.dalnonix.module.message.view;

import com.cn.dalnonix.module.message.model.ArticleListInfo;

import per.goweii.basic.core.base.BaseView;

public interface ArticleListView extends BaseView {
    void getArticleListSucceed(int code, ArticleListInfo articleListInfo);
    void  getArticleListFail(int code,String msg);
}
