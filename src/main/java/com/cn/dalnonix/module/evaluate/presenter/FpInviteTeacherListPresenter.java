/*
 * Backs FpInviteTeacherListView with two requests. One fetches a list of FPUser for a class. The
 * other sends a studentId together with a string of teacher ids. Each listener's Disposable goes
 * to addToRxLife, and onError routes through onFailed. Both onFinish handlers dismiss the loading
 * dialog, but only inviteTeacher shows it in onStart.
 */
package com.cn.dalnonix.module.evaluate.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.evaluate.view.FpInviteTeacherListView;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.myclass.model.MyClassRequest;

import java.util.ArrayList;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

/**
 * Lists the teachers of a class, and sends an invitation. Both calls go through
 * MyClassRequest rather than EvaluateRequest, and view callbacks run only while isAttach() holds.
 */
public class FpInviteTeacherListPresenter extends BasePresenter<FpInviteTeacherListView> {

    /**
     * classId is a String here, while EvaluateRequest.teacherStudentList takes an int.
     */
    public void getInviteTeacher(String token, String classId) {
        addToRxLife(MyClassRequest.getInviteTeacher(token, classId,
                new RequestListener<ArrayList<FPUser>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(int code, ArrayList<FPUser> data) {
                        if (isAttach()) {
                            // code and the list go to the view unchanged.
                            getBaseView().getTeacherSuccess(code, data);
                        }
                    }

                    @Override
                    public void onFailed(int code, String hint) {
                        if (isAttach()) {
                            // Gets server failures directly and exceptions through onError.
                            getBaseView().getTeacherFailed(code, hint);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle handle) {
                        // Exceptions reuse onFailed, so the view sees a single failure callback.
                        onFailed(handle.getCode(), handle.getMsg());
                    }

                    @Override
                    public void onFinish() {
                        dismissLoadingDialog();
                    }
                }));
    }

    /**
     * teacherIds is one String passed unchanged, so any joining of several ids into it is done by
     * the caller.
     */
    public void inviteTeacher(String token, String studentId, String teacherIds) {
        addToRxLife(MyClassRequest.inviteTeacher(token, studentId, teacherIds,
                new RequestListener<Object>() {
                    @Override
                    public void onStart() {
                        // The dialog covers the time the invitation is being sent.
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(int code, Object data) {
                        if (isAttach()) {
                            // No response data reaches the view; inviteTeacherSuccess takes no
                            // arguments.
                            getBaseView().inviteTeacherSuccess();
                        }
                    }

                    @Override
                    public void onFailed(int code, String hint) {
                        if (isAttach()) {
                            // code and hint come from the server or, through onError, from the
                            // ExceptionHandle.
                            getBaseView().inviteTeacherFailed(code, hint);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle handle) {
                        // Exceptions take the onFailed path.
                        onFailed(handle.getCode(), handle.getMsg());
                    }

                    @Override
                    public void onFinish() {
                        // Closes the dialog opened in onStart.
                        dismissLoadingDialog();
                    }
                }));
    }
}
