/*
 * Callbacks through which a screen receives a comment's detail data, or a failure status with its
 * error message.
 */
package com.cn.dalnonix.module.evaluate.view;

import com.cn.dalnonix.module.evaluate.model.FpEvaluateDetailData;

import per.goweii.basic.core.base.BaseView;

public interface FFCommentDetailView extends BaseView {
    void getCommentDetailSuccess(int status, FpEvaluateDetailData data);
    void getCommentDetailFailed(int status, String errorMessage);
}
