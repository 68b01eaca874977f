/*
 * Two callbacks: one signals a successful change, the other passes a failure message.
 */
package com.cn.dalnonix.module.mymine.view;

import per.goweii.basic.core.base.BaseView;

public interface ChangeUserInfoView extends BaseView {

    void changeSuccess();

    void changeFileFail(String str);
}
