/*
 * Serves the same FpCommentListView as FpCommentListPresenter with the same four loads: a page of
 * home-page comments, base evaluation data, a child's subjects and a page of read records. The
 * base data is the only request that differs; it comes from EvaluateRequest.commentParentBase
 * instead of commentBase. Each listener's Disposable is registered through addToRxLife, and no
 * method shows a dialog in onStart. onError always calls onFailed. getHomePageCommentList
 * dismisses the dialog in onFailed and has an empty onFinish; the other three dismiss it in
 * onFinish.
 */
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

public class FpCommentParentListPresenter extends BasePresenter<FpCommentListView> {
    /**
     * On failure or error the dialog is dismissed and the view receives getCommentListFailed, as
     * with FpCommentListPresenter.
     */
    public void getHomePageCommentList(String token, int studentId, Integer subjectId, Integer creatorId,
                                       int pageNum, int readStatus, Integer userRole) {
        // userRole is an Integer here, unlike the int in FpCommentListPresenter, so a null reaches
        // homePageCommentList unchanged.
        addToRxLife(EvaluateRequest.homePageCommentList(token, studentId, subjectId, creatorId,
                pageNum, readStatus, userRole, new RequestListener<HomePageCommentListBean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(int code, HomePageCommentListBean response) {
                        if (isAttach()) {
                            // code and response go to the view unchanged.
                            getBaseView().getHomePageCommentListSuccess(code, response);
                        }
                    }

                    @Override
                    public void onFailed(int code, String hint) {
                        if (isAttach()) {
                            // The view call is guarded by isAttach(), but the dismissal after it
                            // runs either way.
                            getBaseView().getCommentListFailed(code, hint);
                        }
                        // onFinish is empty, so only a failed or erroring load closes the dialog
                        // here.
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(ExceptionHandle handle) {
                        // Exceptions become a code and message and reuse onFailed.
                        onFailed(handle.getCode(), handle.getMsg());
                    }

                    @Override
                    public void onFinish() {
                    }
                }));
    }

    /**
     * Uses commentParentBase, but delivers its result to the same getCommentBaseSuccess and
     * getCommentBaseFailed callbacks as the teacher-side presenter.
     */
    public void getCommentBase(String token, String studentId) {
        // studentId is a String, forwarded unchanged to the parent-side base request.
        addToRxLife(EvaluateRequest.commentParentBase(token, studentId,
                new RequestListener<FpEvaluateBase>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(int code, FpEvaluateBase response) {
                        if (isAttach()) {
                            // Parent-side and teacher-side base data both arrive here as
                            // FpEvaluateBase, so the view handles them alike.
                            getBaseView().getCommentBaseSuccess(code, response);
                        }
                    }

                    @Override
                    public void onFailed(int code, String hint) {
                        if (isAttach()) {
                            // Gets server failures directly and exceptions through onError.
                            getBaseView().getCommentBaseFailed(code, hint);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle handle) {
                        // Exceptions reuse onFailed.
                        onFailed(handle.getCode(), handle.getMsg());
                    }

                    @Override
                    public void onFinish() {
                        dismissLoadingDialog();
                    }
                }));
    }

    /**
     * Same request and callbacks as FpCommentListPresenter.getSubjectList. childId selects the
     * student (child) whose subjects are listed.
     */
    public void getSubjectList(int childId) {
        // No token is sent; only childId reaches the request.
        addToRxLife(EvaluateRequest.getSubjectList(childId,
                new RequestListener<ArrayList<Subject>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(int code, ArrayList<Subject> response) {
                        if (isAttach()) {
                            // The list is passed through as received.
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
                        // Exceptions reuse onFailed.
                        onFailed(handle.getCode(), handle.getMsg());
                    }

                    @Override
                    public void onFinish() {
                        dismissLoadingDialog();
                    }
                }));
    }

    /**
     * evaluateId and pageNum are passed through unchanged. No dialog is shown at start, though
     * onFinish dismisses one.
     */
    public void getCommentReadList(String token, int evaluateId, int pageNum) {
        // Forwards the same arguments as FpCommentListPresenter.getCommentReadList.
        addToRxLife(EvaluateRequest.getCommentReadList(token, evaluateId, pageNum,
                new RequestListener<CommentReadList>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(int code, CommentReadList response) {
                        if (isAttach()) {
                            // code and response go to the view unchanged.
                            getBaseView().getCommentReadListSuccess(code, response);
                        }
                    }

                    @Override
                    public void onFailed(int code, String hint) {
                        if (isAttach()) {
                            // Gets server failures directly and exceptions through onError.
                            getBaseView().getCommentReadListFailed(code, hint);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle handle) {
                        // Exceptions reuse onFailed.
                        onFailed(handle.getCode(), handle.getMsg());
                    }

                    @Override
                    public void onFinish() {
                        dismissLoadingDialog();
                    }
                }));
    }
}
