/*
 * Callbacks for setting a role: success with an untyped result, failure, or loading.
 */
package com.cn.dalnonix.module.login.view;

import per.goweii.basic.core.base.BaseView;

public interface FpSeleteIdView extends BaseView {
    void setRoleSuccess(int code, Object data);

    void setRoleFailed(int code, String msg);

    void showLoading();
}
