/*
 * Callbacks for collecting and uncollecting an article; each success carries a
 * CollectArticleEntity, and each failure carries only a message.
 */
package com.cn.dalnonix.module.main.view;

import com.cn.dalnonix.module.main.model.CollectArticleEntity;

import per.goweii.basic.core.base.BaseView;

public interface WebView extends BaseView {
    void collectSuccess(CollectArticleEntity data);

    void collectFailed(String msg);

    void uncollectSuccess(CollectArticleEntity data);

    void uncollectFailed(String msg);
}
