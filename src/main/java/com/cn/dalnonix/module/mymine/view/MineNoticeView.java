/*
 * Callbacks for fetching notices as a NoticeBean and for a change request whose success passes
 * untyped data.
 */
package com.cn.dalnonix.module.mymine.view;

import com.cn.dalnonix.module.mymine.model.NoticeBean;

import per.goweii.basic.core.base.BaseView;

public interface MineNoticeView extends BaseView {

    void mineNoticeSuccess(NoticeBean data);

    void mineNoticeFail(int code, String msg);

    void changeMineNoticeSuccess(Object data);

    void changeMineNoticeFail(int code, String msg);
}
