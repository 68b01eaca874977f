/*
 * Callbacks for loading the assignment list and for liking an item; each success passes data, and
 * each failure passes a code and message.
 */
package com.cn.dalnonix.module.mymine.view;

import com.cn.dalnonix.module.message.model.LikeData;
import com.cn.dalnonix.module.message.model.MessageData;

import per.goweii.basic.core.base.BaseView;

/**
 * @Describe:作业
 **/
public interface IssueJobView extends BaseView {

    void getDataSuccess(MessageData data);

    void getDataFail(int code, String msg);

    void likeSuccess(LikeData data);

    void likeFail(int code, String msg);
}
