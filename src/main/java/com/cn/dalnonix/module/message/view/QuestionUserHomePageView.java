/*
 * Callbacks for a user's question home page: loading the base profile as AnswerUserInfoBaseBean
 * and following the user, each with a failure callback that carries a code and a message.
 */
package com.cn.dalnonix.module.message.view;

import com.cn.dalnonix.module.message.model.AnswerUserInfoBaseBean;

import per.goweii.basic.core.base.BaseView;

public interface QuestionUserHomePageView  extends BaseView {
    void userInfoBaseSuccess(AnswerUserInfoBaseBean answerUserInfoBaseBean);
    void userInfoBaseFail(int code,String msg);

    void userFollowSuccess(Object object);
    void userFollowFail(int code, String msg);
}
