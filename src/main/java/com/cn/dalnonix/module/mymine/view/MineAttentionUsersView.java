package com.cn.dalnonix.module.mymine.view;

import com.cn.dalnonix.module.mymine.model.AttentionListBean;

import per.goweii.basic.core.base.BaseView;

/**
 * @Describe: 关注用户列表
 **/
public interface MineAttentionUsersView extends BaseView {

    void getAttentionListSuccess(AttentionListBean data);

    void getAttentionListFailed(int code, String msg);

    /**
     * Receives the result code after a follow request succeeds; failures go to
     * attentionUserFailed instead.
     */
    void attentionUser(int code);

    void attentionUserFailed(int code, String msg);
}
