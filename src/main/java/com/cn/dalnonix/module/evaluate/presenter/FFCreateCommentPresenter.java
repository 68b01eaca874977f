package com.cn.dalnonix.module.evaluate.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.evaluate.model.EvaluateRequest;
import com.cn.dalnonix.module.evaluate.model.FpCommentEvaluateData;
import com.cn.dalnonix.module.evaluate.model.FpEvaluateRandomResultData;
import com.cn.dalnonix.module.evaluate.view.FFCreateCommentView;
import com.cn.dalnonix.module.main.model.FPUser;

import java.util.ArrayList;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

/**
 * Drives the create-comment screen: it loads existing evaluations, submits a written or random
 * comment, and lists the students to pick from. View callbacks run only while isAttach() holds,
 * since responses can arrive after the view detaches.
 */
public class FFCreateCommentPresenter extends BasePresenter<FFCreateCommentView> {
    /**
     * type is forwarded as the subject argument of getCommentEvaluate.
     */
    public void getCommentEvaluate(String userId, int type) {
        addToRxLife(EvaluateRequest.getCommentEvaluate(userId, type,
                new RequestListener<FpCommentEvaluateData>() {
                    @Override
                    public void onStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(int code, FpCommentEvaluateData response) {
                        if (isAttach()) {
                            getBaseView().getCommentEavaluateSuccess(code, response);
                        }
                    }

                    @Override
                    public void onFailed(int code, String hint) {
                        if (isAttach()) {
                            getBaseView().getCommentEavaluateFailed(code, hint);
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
     * commentJson is sent unchanged as the evaluate argument, and type as the subject. On success
     * the view is told without receiving the response body.
     */
    public void createComment(String userId, String type, String commentJson) {
        addToRxLife(EvaluateRequest.createComment(userId, type, commentJson, new RequestListener<Object>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, Object data) {
                if (isAttach()) {
                    getBaseView().createCommentSuccess();
                }
            }

            @Override
            public void onFailed(int code, String hint) {
                if (isAttach()) {
                    getBaseView().createCommentFailed(code, hint);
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
     * scroe goes to the request as totalGrade. Unlike createComment, a success here hands the
     * returned data to the view.
     */
    public void createRadomComment(String userId, String type, String scroe) {
        addToRxLife(EvaluateRequest.createRadomComment(userId, type, scroe,
                new RequestListener<FpEvaluateRandomResultData>() {
                    @Override
                    public void onStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(int code, FpEvaluateRandomResultData data) {
                        if (isAttach()) {
                            getBaseView().createRadomCommentSuccess(data);
                        }
                    }

                    @Override
                    public void onFailed(int code, String hint) {
                        if (isAttach()) {
                            getBaseView().createRadomCommentFailed(code, hint);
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
     * type is forwarded as the page argument of teacherStudentList. No dialog is shown at start,
     * yet onFinish still calls dismissLoadingDialog.
     */
    public void getTeacherStudentList(String userId, int type) {
        addToRxLife(EvaluateRequest.teacherStudentList(userId, type,
                new RequestListener<ArrayList<FPUser>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(int code, ArrayList<FPUser> data) {
                        if (isAttach()) {
                            getBaseView().getStudentListSuccess(code, data);
                        }
                    }

                    @Override
                    public void onFailed(int code, String hint) {
                        if (isAttach()) {
                            getBaseView().getStudentListFail(code, hint);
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
     * Reports through the same getStudentListSuccess and getStudentListFail callbacks as
     * getTeacherStudentList, so the view cannot tell which of the two calls answered.
     */
    public void getParentStudentList(String userId) {
        addToRxLife(EvaluateRequest.parentStudentList(userId, new RequestListener<ArrayList<FPUser>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int code, ArrayList<FPUser> data) {
                if (isAttach()) {
                    getBaseView().getStudentListSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String hint) {
                if (isAttach()) {
                    getBaseView().getStudentListFail(code, hint);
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
