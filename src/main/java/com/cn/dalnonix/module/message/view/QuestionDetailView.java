package com.cn.dalnonix.module.message.view;

import com.cn.dalnonix.module.message.model.CommentBean;
import com.cn.dalnonix.module.message.model.CommentReplyBean;
import com.cn.dalnonix.module.message.model.QuestionDetailBean;
import com.cn.dalnonix.module.message.model.TeacherRcmData;

import per.goweii.basic.core.base.BaseView;

/**
 * Question page callbacks. They cover detail, comments, recommendations, praise, follow, and
 * deleting the question or an answer.
 */
public interface QuestionDetailView extends BaseView {
    void  getQuestionDetailSuccess(int i,QuestionDetailBean questionDetailBean);
    void  getQuestionDetailFail(int i,String s);


    void getQuestionCommentListSuccess(int i,CommentReplyBean commentReplyBean);
    void getQuestionCommentListFail(int i,String s);


    void getRcmDataSuccess(int i,TeacherRcmData teacherRcmData);
    void getRcmDataFail(int i,String s);


    void  questionPraiseSuccess(int i,Object object);
    void  questionPraiseFail(int i, String s);


    void  followUserSuccess(int i,Object object);
    void  followUserFail(int i, String s);


    void  deleteQuestionSuccess(int i,Object object);
    void  deleteQuestionFail(int i, String s);


    void deleteAnswerSuccess(int i,Object object);
    void deleteAnswerFail(int i, String s);




    /**
     * Comment success carries only the raw response. Failures can arrive through
     * commentQuestionFail or commentFail.
     */
    void commentQuestion(Object object);

    void commentQuestionFail(int i, String s);

    void commentArticleMore(CommentBean commentBeans, int mposition);
    void getCommentMoreSuccess(int i,CommentBean beans, int position);
    void getCommentMoreFail(int i,String s);


    /**
     * m and type are handed back together with the praise result.
     */
    void praiseQuestionMore(int i,Object object, int m,int type);
    void praiseQuestionFail(int i,String s);



    void  commentFail(int i, String s);



}
