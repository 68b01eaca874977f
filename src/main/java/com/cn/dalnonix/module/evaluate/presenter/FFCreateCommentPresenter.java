/*
 * Runs the requests behind FFCreateCommentView. One fetches evaluation data for a student, two
 * submit a comment keyed by studentId, and two load a student list, either for one class or from
 * the token alone. Every method hands an anonymous RequestListener to EvaluateRequest and
 * registers the returned Disposable through addToRxLife. Listeners pass success and failure to the
 * view only while isAttach() is true. onError calls onFailed, so exceptions and server failures
 * reach the same view callback. The three evaluation and comment calls show the loading dialog in
 * onStart, and all five dismiss it in onFinish.
 */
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

public class FFCreateCommentPresenter extends BasePresenter<FFCreateCommentView> {
    /**
     * Loads the next group of labels to rate for the student.
     */
    public void getCommentEvaluate(String token, int studentId) {
        // studentId is an int here, while createComment and createRadomComment take it as a
        // String.
        addToRxLife(EvaluateRequest.getCommentEvaluate(token, studentId,
                new RequestListener<FpCommentEvaluateData>() {
                    @Override
                    public void onStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(int code, FpCommentEvaluateData response) {
                        if (isAttach()) {
                            // code and the parsed response are passed to the view unchanged.
                            getBaseView().getCommentEavaluateSuccess(code, response);
                        }
                    }

                    @Override
                    public void onFailed(int code, String hint) {
                        if (isAttach()) {
                            // Gets server failures directly and exceptions through onError.
                            getBaseView().getCommentEavaluateFailed(code, hint);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle handle) {
                        // Converts the ExceptionHandle into a code and message so the view gets a
                        // single failure callback.
                        onFailed(handle.getCode(), handle.getMsg());
                    }

                    @Override
                    public void onFinish() {
                        // Closes the dialog opened in onStart.
                        dismissLoadingDialog();
                    }
                }));
    }

    /**
     * labelListJson is sent unchanged as the labelList argument. On success the view is told
     * without receiving the response body.
     */
    public void createComment(String token, String studentId, String labelListJson) {
        // The Object-typed response is discarded, and the view is called only while isAttach()
        // holds.
        addToRxLife(EvaluateRequest.createComment(token, studentId, labelListJson, new RequestListener<Object>() {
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
                    // code and hint reach the view unchanged, whether they came from the server or
                    // from an ExceptionHandle.
                    getBaseView().createCommentFailed(code, hint);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {
                // Exceptions take the same route as server failures.
                onFailed(handle.getCode(), handle.getMsg());
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * labelListJson goes to the request as labelList. Unlike createComment, a success here hands
     * the returned data to the view.
     */
    public void createRadomComment(String token, String studentId, String labelListJson) {
        // studentId and labelListJson are forwarded as Strings, unchanged.
        addToRxLife(EvaluateRequest.createRadomComment(token, studentId, labelListJson,
                new RequestListener<FpEvaluateRandomResultData>() {
                    @Override
                    public void onStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(int code, FpEvaluateRandomResultData data) {
                        if (isAttach()) {
                            // Only data is handed over; code is not forwarded, unlike
                            // getCommentEavaluateSuccess.
                            getBaseView().createRadomCommentSuccess(data);
                        }
                    }

                    @Override
                    public void onFailed(int code, String hint) {
                        if (isAttach()) {
                            // code and hint come from the server or, through onError, from the
                            // ExceptionHandle.
                            getBaseView().createRadomCommentFailed(code, hint);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle handle) {
                        // Sends exceptions down the onFailed path.
                        onFailed(handle.getCode(), handle.getMsg());
                    }

                    @Override
                    public void onFinish() {
                        dismissLoadingDialog();
                    }
                }));
    }

    /**
     * Loads the students of one class. No dialog is shown at start, yet onFinish still calls
     * dismissLoadingDialog.
     */
    public void getTeacherStudentList(String token, int classId) {
        // Both student-list methods report to getStudentListSuccess and getStudentListFail, so the
        // view cannot tell which request answered; at most one should be in flight when that
        // matters.
        addToRxLife(EvaluateRequest.teacherStudentList(token, classId,
                new RequestListener<ArrayList<FPUser>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(int code, ArrayList<FPUser> data) {
                        if (isAttach()) {
                            // code and the list are passed through unchanged.
                            getBaseView().getStudentListSuccess(code, data);
                        }
                    }

                    @Override
                    public void onFailed(int code, String hint) {
                        if (isAttach()) {
                            // Shared failure callback with getParentStudentList.
                            getBaseView().getStudentListFail(code, hint);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle handle) {
                        // Sends exceptions through onFailed.
                        onFailed(handle.getCode(), handle.getMsg());
                    }

                    @Override
                    public void onFinish() {
                        dismissLoadingDialog();
                    }
                }));
    }

    /**
     * Same callbacks as getTeacherStudentList; only the request differs, sending the token with no
     * class id.
     */
    public void getParentStudentList(String token) {
        addToRxLife(EvaluateRequest.parentStudentList(token, new RequestListener<ArrayList<FPUser>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int code, ArrayList<FPUser> data) {
                if (isAttach()) {
                    // Same success callback as the teacher-side list.
                    getBaseView().getStudentListSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String hint) {
                if (isAttach()) {
                    // Same failure callback as the teacher-side list.
                    getBaseView().getStudentListFail(code, hint);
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
