/*
 * Loads the data behind FpCommentListView: a page of home-page comments, base evaluation data for
 * one student, one child's subjects, and a page of read records for one evaluation. Each method
 * passes an anonymous RequestListener to an EvaluateRequest call and registers the Disposable with
 * addToRxLife. None of the four shows the loading dialog at start. For three of them, results
 * reach the view only while isAttach() holds, and onFinish dismisses the dialog.
 * getHomePageCommentList instead dismisses it inside onFailed and leaves onFinish empty.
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

public class FpCommentListPresenter extends BasePresenter<FpCommentListView> {

    /**
     * userRole is a primitive here, so it is boxed on the way into homePageCommentList and is never
     * null there.
     */
    public void getHomePageCommentList(String token, int studentId, Integer subjectId,
                                       Integer creatorId, int pageNum, int readStatus, int userRole) {
        // subjectId and creatorId stay boxed and may be null; pageNum and readStatus are sent as
        // given.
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
                        // Reached both for server failures and, through onError, for exceptions.
                        getBaseView().getCommentListFailed(code, hint);
                        // The dismissal lives here because onFinish is empty, so a successful load
                        // leaves any open dialog as it was.
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(ExceptionHandle handle) {
                        // Exceptions are turned into a code and message and take the onFailed
                        // path.
                        onFailed(handle.getCode(), handle.getMsg());
                    }

                    @Override
                    public void onFinish() {
                    }
                }));
    }

    /**
     * studentId is a String. This request goes to commentBase, whereas
     * FpCommentParentListPresenter uses commentParentBase for the same view callbacks.
     */
    public void getCommentBase(String token, String studentId) {
        addToRxLife(EvaluateRequest.commentBase(token, studentId,
                new RequestListener<FpEvaluateBase>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(int code, FpEvaluateBase response) {
                        if (isAttach()) {
                            // code and response are handed over unchanged.
                            getBaseView().getCommentBaseSuccess(code, response);
                        }
                    }

                    @Override
                    public void onFailed(int code, String hint) {
                        if (isAttach()) {
                            // Receives server failures directly and exceptions through onError.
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
     * childId selects the student (child) whose subjects are listed.
     */
    public void getSubjectList(int childId) {
        // No token is involved; EvaluateRequest.getSubjectList sends only childId.
        addToRxLife(EvaluateRequest.getSubjectList(childId,
                new RequestListener<ArrayList<Subject>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(int code, ArrayList<Subject> response) {
                        if (isAttach()) {
                            // The list is passed to the view as received.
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
     * evaluateId and pageNum go straight to the request. No dialog is shown at start, but onFinish
     * still dismisses it.
     */
    public void getCommentReadList(String token, int evaluateId, int pageNum) {
        // evaluateId and pageNum go unchanged to EvaluateRequest.getCommentReadList.
        addToRxLife(EvaluateRequest.getCommentReadList(token, evaluateId, pageNum,
                new RequestListener<CommentReadList>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(int code, CommentReadList response) {
                        if (isAttach()) {
                            // code and response are handed over unchanged.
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
