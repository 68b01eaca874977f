/*
 * Callbacks for the answer-question list: success gets the response code and a QuestionListBean.
 */
package com.cn.dalnonix.module.message.view;

import com.cn.dalnonix.module.message.model.QuestionListBean;

import per.goweii.basic.core.base.BaseView;

public interface AnswerQuestionListView extends BaseView {
    void getAnswerQuestionList(int code, QuestionListBean questionListBean);
    void getAnswerQuestionListFail(int code, String msg);
}
