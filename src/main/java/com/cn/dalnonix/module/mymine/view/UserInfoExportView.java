/*
 * Callbacks for an info export whose success passes untyped data.
 */
package com.cn.dalnonix.module.mymine.view;

import per.goweii.basic.core.base.BaseView;

public interface UserInfoExportView extends BaseView {

    void infoExportSuccess(Object data);

    void infoExportFail(int code, String msg);

}
