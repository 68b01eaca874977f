/*
 * Callbacks for mobile verification; success passes untyped data, failure a code and message.
 */
package com.cn.dalnonix.module.mymine.view;

import per.goweii.basic.core.base.BaseView;

public interface VerifyMobileView extends BaseView {

    void verifyMobileSuccess(Object data);

    void verifyMobileFail(int code, String msg);
}
