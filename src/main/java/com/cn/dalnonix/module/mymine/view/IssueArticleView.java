/*
 * Callbacks for loading the article list: success delivers ArticleListInfo, failure delivers a
 * code and message.
 */
package com.cn.dalnonix.module.mymine.view;

import com.cn.dalnonix.module.message.model.ArticleListInfo;

import per.goweii.basic.core.base.BaseView;

/**
 * @Describe:文章
 **/
public interface IssueArticleView extends BaseView {

    void getDataSuccess(ArticleListInfo data);

    void getDataFail(int code, String msg);
}
