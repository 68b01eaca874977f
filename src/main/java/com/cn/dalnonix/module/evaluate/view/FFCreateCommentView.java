/*
 * Callbacks for a comment-creation screen, grouped in success and failure pairs: evaluation data,
 * a student list, creating a comment, and a random comment result. Each failure carries a status
 * and an error message.
 */
package com.cn.dalnonix.module.evaluate.view;

import com.cn.dalnonix.module.evaluate.model.FpCommentEvaluateData;
import com.cn.dalnonix.module.evaluate.model.FpEvaluateRandomResultData;
import com.cn.dalnonix.module.main.model.FPUser;

import java.util.ArrayList;

import per.goweii.basic.core.base.BaseView;

public interface FFCreateCommentView extends BaseView {
    void getCommentEavaluateSuccess(int status, FpCommentEvaluateData data);
    void getCommentEavaluateFailed(int status, String errorMessage);
    void getStudentListSuccess(int status, ArrayList<FPUser> list);
    void getStudentListFail(int status, String errorMessage);
    /**
     * createCommentSuccess carries no data, unlike createRadomCommentSuccess, which delivers a
     * FpEvaluateRandomResultData.
     */
    void createCommentSuccess();
    void createCommentFailed(int status, String errorMessage);
    void createRadomCommentSuccess(FpEvaluateRandomResultData data);
    void createRadomCommentFailed(int status, String errorMessage);
}
