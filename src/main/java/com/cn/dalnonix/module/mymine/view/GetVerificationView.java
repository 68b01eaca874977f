package com.cn.dalnonix.module.mymine.view;

import per.goweii.basic.core.base.BaseView;

/**
 * The code request reports the code sent and the mobile update its result code on success, or an
 * error code.
 */
public interface GetVerificationView extends BaseView {

    void getCodeSuccess(int code);

    void getCodeFailed(int errCode, String errMsg);

    void updateMobileSuccess(int code);

    void updateMobileFailed(int errCode, String errMsg);
}
