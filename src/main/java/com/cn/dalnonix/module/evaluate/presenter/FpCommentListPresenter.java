package com.cn.dalnonix.module.evaluate.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.evaluate.model.CommentReadList;
import com.cn.dalnonix.module.evaluate.model.EvaluateRequest;
import com.cn.dalnonix.module.evaluate.model.FpEvaluateBase;
import com.cn.dalnonix.module.evaluate.model.HomePageCommentListBean;
import com.cn.dalnonix.module.evaluate.view.FpCommentListView;
import com.cn.dalnonix.module.login.model.Subject;

import java.util.ArrayList;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

/**
 * Loads the home-page comment list, the evaluation summary, the child subjects and the read list
 * for FpCommentListView.
 */
public class FpCommentListPresenter extends BasePresenter<FpCommentListView> {

    /**
     * classId is a primitive here, so it is boxed on the way into homePageCommentList and is never
     * null there.
     */
    public void getHomePageCommentList(String beCommentUid, int status, Integer subject,
                                       Integer pageType, int page, int pageSize, int classId) {
        addToRxLife(EvaluateRequest.homePageCommentList(beCommentUid, status, subject, pageType,
                page, pageSize, classId, new RequestListener<HomePageCommentListBean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(int code, HomePageCommentListBean response) {
                        if (isAttach()) {
                            getBaseView().getHomePageCommentListSuccess(code, response);
                        }
                    }

                    @Override
                    public void onFailed(int code, String hint) {
                        // The loading dialog is dismissed here and in onError rather than in
                        // onFinish, so a successful load leaves it as it was.
                        getBaseView().getCommentListFailed(code, hint);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(ExceptionHandle handle) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onFinish() {
                    }
                }));
    }

    /**
     * Keyed by the commented user. The parent-side presenter reaches the same view callbacks
     * through commentParentBase instead.
     */
    public void getCommentBase(String beCommentUid, String subject) {
        addToRxLife(EvaluateRequest.commentBase(beCommentUid, subject,
                new RequestListener<FpEvaluateBase>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(int code, FpEvaluateBase response) {
                        if (isAttach()) {
                            getBaseView().getCommentBaseSuccess(code, response);
                        }
                    }

                    @Override
                    public void onFailed(int code, String hint) {
                        if (isAttach()) {
                            getBaseView().getCommentBaseFailed(code, hint);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle handle) {
                        onFailed(handle.getCode(), handle.getMsg());
                    }

                    @Override
                    public void onFinish() {
                        dismissLoadingDialog();
                    }
                }));
    }

    /**
     * parentSubjectId selects the subject whose child subjects are listed.
     */
    public void getSubjectList(int parentSubjectId) {
        addToRxLife(EvaluateRequest.getSubjectList(parentSubjectId,
                new RequestListener<ArrayList<Subject>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(int code, ArrayList<Subject> response) {
                        if (isAttach()) {
                            getBaseView().getSubjectSuccess(code, response);
                        }
                    }

                    @Override
                    public void onFailed(int code, String hint) {
                        if (isAttach()) {
                            getBaseView().getSubjectFailed(code, hint);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle handle) {
                        onFailed(handle.getCode(), handle.getMsg());
                    }

                    @Override
                    public void onFinish() {
                        dismissLoadingDialog();
                    }
                }));
    }

    /**
     * page and size go straight to the request. No dialog is shown at start, but onFinish still
     * dismisses it.
     */
    public void getCommentReadList(String parentId, int page, int size) {
        addToRxLife(EvaluateRequest.getCommentReadList(parentId, page, size,
                new RequestListener<CommentReadList>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(int code, CommentReadList response) {
                        if (isAttach()) {
                            getBaseView().getCommentReadListSuccess(code, response);
                        }
                    }

                    @Override
                    public void onFailed(int code, String hint) {
                        if (isAttach()) {
                            getBaseView().getCommentReadListFailed(code, hint);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle handle) {
                        onFailed(handle.getCode(), handle.getMsg());
                    }

                    @Override
                    public void onFinish() {
                        dismissLoadingDialog();
                    }
                }));
    }
}
