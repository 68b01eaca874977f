package com.cn.dalnonix.module.message.view;

import com.cn.dalnonix.module.message.model.ArticleDetailInfo;
import com.cn.dalnonix.module.message.model.CommentBean;
import com.cn.dalnonix.module.message.model.CommentReplyBean;

import per.goweii.basic.core.base.BaseView;

/**
 * Callbacks for an article page: detail, comments, replies, praise, follow and delete. Each has
 * its own failure callback.
 */
public interface ArticleDetailView extends BaseView {
    void getArticleDetailSuccess(int i,ArticleDetailInfo articleDetailInfo);
    void  getArticleDetailFail(int i,String s);
    void  commentArticle(CommentBean commentBean,int i,boolean type);
    void  commentFail(int i, String s);
    void getCommentList(int i, CommentReplyBean commentReplyBean);
    void getCommentListFail(int i,String s);
    /**
     * mposition and position carry a list index, so a result can be applied to that row without
     * rebuilding the list.
     */
    void commentArticleMore(CommentBean commentBeans, int mposition);
    void getCommentMoreSuccess(int i,CommentBean beans, int position);
    void getCommentMoreFail(int i,String s);
    void  praiseArticle(int i,Object object);
    void praiseArticleMore(int i, Object data, int m, int position);
    void  praiseArticleFail(int i, String s);
    void  followUserSuccess(int i,Object data);
    void  followUserFail(int i, String s);
    void  deleteArticleSuccess(Object object);
    void  deleteArticleFail(int i, String s);


}
