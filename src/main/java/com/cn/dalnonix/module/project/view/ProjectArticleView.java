/*
 * Callbacks a view implements to receive a page of project articles, or the failure code and
 * message.
 */
package com.cn.dalnonix.module.project.view;

import com.cn.dalnonix.module.main.model.ArticleListBean;

import per.goweii.basic.core.base.BaseView;

public interface ProjectArticleView extends BaseView {

    void getProjectArticleListSuccess(int code, ArticleListBean data);

    void getProjectArticleListFailed(int code, String msg);
}
