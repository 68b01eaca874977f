package com.cn.dalnonix.module.mymine.view;

import per.goweii.basic.core.base.BaseView;

/**
 * Code request and mobile update each report isVerify on success, or an error code.
 */
public interface GetVerificationView extends BaseView {

    void getCodeSuccess(int isVerify);

    void getCodeFailed(int errCode, String errMsg);

    void updateMobileSuccess(int isVerify);

    void updateMobileFailed(int errCode, String errMsg);
}
