/*
 * Outcome callbacks for sharing an article; the failure path also receives network errors
 * converted to code and message.
 */
package com.cn.dalnonix.module.main.view;

import per.goweii.basic.core.base.BaseView;
import per.goweii.rxhttp.request.base.BaseBean;

public interface ShareArticleView extends BaseView {
    void shareArticleFailed(int code, String msg);

    void shareArticleSuccess(int code, BaseBean data);
}
