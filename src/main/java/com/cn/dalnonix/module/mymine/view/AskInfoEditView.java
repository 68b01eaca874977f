/*
 * Success and failure callbacks for a profile change and a file upload; a successful upload passes
 * a key and a URL.
 */
package com.cn.dalnonix.module.mymine.view;

import per.goweii.basic.core.base.BaseView;

public interface AskInfoEditView extends BaseView {

    void changeSuccess(Object data, String avatar, String name);

    void changeFail(int code, String msg);

    void uploadFileFail(String str);

    void uploadFileSuccess(String key, String url);
}
