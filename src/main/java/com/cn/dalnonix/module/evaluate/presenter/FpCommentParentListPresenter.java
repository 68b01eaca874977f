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
 * Parent-side counterpart of FpCommentListPresenter. It reports to the same FpCommentListView, so
 * both presenters share callback names and the view cannot tell them apart by callback.
 */
public class FpCommentParentListPresenter extends BasePresenter<FpCommentListView> {
    /**
     * parentId is sent in the beCommentUid position. On failure or error only the dialog is
     * dismissed, and the view receives no failed callback.
     */
    public void getHomePageCommentList(String parentId, int status, Integer pageType, Integer subject,
                                       int page, int pageSize, Integer classId) {
        addToRxLife(EvaluateRequest.homePageCommentList(parentId, status, pageType, subject,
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
     * Uses commentParentBase, keyed by parentId, but delivers its result to the same
     * getCommentBaseSuccess and getCommentBaseFailed callbacks as the teacher-side presenter.
     */
    public void getCommentBase(String parentId, String subject) {
        addToRxLife(EvaluateRequest.commentParentBase(parentId, subject,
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
     * Same request and callbacks as FpCommentListPresenter.getSubjectList. parentSubjectId selects
     * whose child subjects are listed.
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
     * page and size are passed through unchanged. No dialog is shown at start, though onFinish
     * dismisses one.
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
