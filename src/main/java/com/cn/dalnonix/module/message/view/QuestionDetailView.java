/*
 * Callbacks for a question detail screen. They cover the question, its comment list,
 * recommendations, praising, following, deleting the question or an answer, commenting, and
 * loading more replies under a comment. Most actions come as a success and failure pair whose
 * failure carries a code and a message.
 */
package com.cn.dalnonix.module.message.view;

import com.cn.dalnonix.module.message.model.CommentBean;
import com.cn.dalnonix.module.message.model.CommentReplyBean;
import com.cn.dalnonix.module.message.model.QuestionDetailBean;
import com.cn.dalnonix.module.message.model.TeacherRcmData;

import per.goweii.basic.core.base.BaseView;

public interface QuestionDetailView extends BaseView {
    void  getQuestionDetailSuccess(int code,QuestionDetailBean questionDetailBean);
    void  getQuestionDetailFail(int code,String msg);


    void getQuestionCommentListSuccess(int code,CommentReplyBean commentReplyBean);
    void getQuestionCommentListFail(int code,String msg);


    void getRcmDataSuccess(int code,TeacherRcmData teacherRcmData);
    void getRcmDataFail(int code,String msg);


    void  questionPraiseSuccess(int code,Object object);
    void  questionPraiseFail(int code, String msg);


    void  followUserSuccess(int code,Object object);
    void  followUserFail(int code, String msg);


    void  deleteQuestionSuccess(int code,Object object);
    void  deleteQuestionFail(int code, String msg);


    void deleteAnswerSuccess(int code,Object object);
    void deleteAnswerFail(int code, String msg);




    /**
     * This is the success callback for posting a comment: it receives the raw result without a
     * code, and its failure callback is commentQuestionFail.
     */
    void commentQuestion(Object object);

    void commentQuestionFail(int code, String msg);

    /**
     * Both this callback and getCommentMoreSuccess return a CommentBean together with the list
     * position it belongs to.
     */
    void commentArticleMore(CommentBean commentBeans, int position);
    void getCommentMoreSuccess(int code,CommentBean beans, int position);
    void getCommentMoreFail(int code,String msg);


    /**
     * position and status are handed back together with the praise result.
     */
    void praiseQuestionMore(int code,Object object, int position,int status);
    /**
     * This is the failure callback for praiseQuestionMore, separate from questionPraiseFail, which
     * pairs with questionPraiseSuccess.
     */
    void praiseQuestionFail(int code,String msg);



    /**
     * This is a second comment failure callback next to commentQuestionFail, with the same code
     * and message shape.
     */
    void  commentFail(int code, String msg);



}
