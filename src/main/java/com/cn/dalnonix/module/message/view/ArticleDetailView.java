/*
 * Callbacks for an article detail screen. They cover loading the article, posting and listing
 * comments, loading more replies under one comment, praising, following the author and deleting
 * the article. Failures carry a code and a message.
 */
package com.cn.dalnonix.module.message.view;

import com.cn.dalnonix.module.message.model.ArticleDetailInfo;
import com.cn.dalnonix.module.message.model.CommentBean;
import com.cn.dalnonix.module.message.model.CommentReplyBean;

import per.goweii.basic.core.base.BaseView;

public interface ArticleDetailView extends BaseView {
    void getArticleDetailSuccess(int code,ArticleDetailInfo articleDetailInfo);
    void  getArticleDetailFail(int code,String msg);
    /**
     * position and isReply come back with the new CommentBean, so the caller can place it in the
     * list.
     */
    void  commentArticle(CommentBean commentBean,int position,boolean isReply);
    void  commentFail(int code, String msg);
    void getCommentList(int code, CommentReplyBean commentReplyBean);
    void getCommentListFail(int code,String msg);
    /**
     * position carries a list index, so a result can be applied to that row without rebuilding
     * the list.
     */
    void commentArticleMore(CommentBean commentBeans, int position);
    void getCommentMoreSuccess(int code,CommentBean beans, int position);
    void getCommentMoreFail(int code,String msg);
    void  praiseArticle(int code,Object object);
    /**
     * Unlike praiseArticle, this callback also returns position and status, for a praise aimed at
     * one list row.
     */
    void praiseArticleMore(int code, Object data, int position, int status);
    void  praiseArticleFail(int code, String msg);
    void  followUserSuccess(int code,Object data);
    void  followUserFail(int code, String msg);
    void  deleteArticleSuccess(Object object);
    void  deleteArticleFail(int code, String msg);


}
