/*
 * Callbacks for loading the question list: success delivers a QuestionListBean, failure delivers a
 * code and message.
 */
package com.cn.dalnonix.module.mymine.view;

import com.cn.dalnonix.module.message.model.QuestionListBean;

import per.goweii.basic.core.base.BaseView;

/**
 * @Describe:提问
 **/
public interface IssueQuestionView extends BaseView {

    void getDataSuccess(QuestionListBean data);

    void getDataFail(int code, String msg);
}
