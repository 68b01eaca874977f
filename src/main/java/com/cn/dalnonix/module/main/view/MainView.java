/*
 * Callbacks MainPresenter uses to hand the daily update result and the version info success or
 * failure to the main screen.
 */
package com.cn.dalnonix.module.main.view;

import com.cn.dalnonix.module.main.model.UpdateBean;
import com.cn.dalnonix.module.message.model.VersionInfoData;

import per.goweii.basic.core.base.BaseView;

public interface MainView extends BaseView {
    void updateSuccess(int code, UpdateBean data);
    void getVersionInfoSuccess(VersionInfoData data);

    void getVersionInfoFail(int code, String msg);
}
