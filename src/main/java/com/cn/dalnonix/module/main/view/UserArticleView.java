/*
 * Callbacks reporting whether loading a user's article list failed, with code and message, or
 * succeeded with the list.
 */
package com.cn.dalnonix.module.main.view;

import com.cn.dalnonix.module.main.model.ArticleListBean;

import per.goweii.basic.core.base.BaseView;

public interface UserArticleView extends BaseView{
    void getUserArticleListFailed(int code, String msg);

    void getUserArticleListSuccess(int code, ArticleListBean data);
}
