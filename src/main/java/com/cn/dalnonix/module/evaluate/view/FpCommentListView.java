/*
 * Callbacks for a comment list screen covering the read list, base evaluation data, home-page
 * comment list and subjects. Successes carry a status and the loaded data, and failures carry a
 * status and an error message.
 */
package com.cn.dalnonix.module.evaluate.view;

import com.cn.dalnonix.module.evaluate.model.CommentReadList;
import com.cn.dalnonix.module.evaluate.model.FpEvaluateBase;
import com.cn.dalnonix.module.evaluate.model.HomePageCommentListBean;
import com.cn.dalnonix.module.login.model.Subject;

import java.util.List;

import per.goweii.basic.core.base.BaseView;

public interface FpCommentListView extends BaseView {
    /**
     * Only a failure callback is declared for the comment list, while the home-page comment list
     * has only a success callback.
     */
    void getCommentListFailed(int status, String errorMessage);
    void getCommentReadListFailed(int status, String errorMessage);
    void getCommentReadListSuccess(int status, CommentReadList data);
    void getCommentBaseFailed(int status, String errorMessage);
    void getCommentBaseSuccess(int status, FpEvaluateBase data);
    void getHomePageCommentListSuccess(int status, HomePageCommentListBean data);
    void getSubjectSuccess(int status, List<Subject> list);
    void getSubjectFailed(int status, String errorMessage);
}
