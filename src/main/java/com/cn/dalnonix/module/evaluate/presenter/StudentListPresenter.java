/*
 * Fetches student lists and a teacher's class list over the network and passes each result to a
 * StudentListView. Each of the three methods hands its request to addToRxLife and forwards success
 * or failure to the matching view callback, but only while a view is attached. Exceptions are
 * folded into the failure path, and dismissLoadingDialog runs from onFinish.
 */
package com.cn.dalnonix.module.evaluate.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.evaluate.model.EvaluateRequest;
import com.cn.dalnonix.module.evaluate.view.StudentListView;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.myclass.model.MyClassRequest;
import com.cn.dalnonix.module.myclass.model.Myclass;

import java.util.ArrayList;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class StudentListPresenter extends BasePresenter<StudentListView> {


    /**
     * Requests the students of class classid with the given token. The listener captures classid
     * and hands it back unchanged on success, so a request for class 12 ends in
     * getStudentListSuccess(code, datas, 12).
     */
    public void getTeacherStudentList(String token, int classid) {
        // The value returned by EvaluateRequest.teacherStudentList is passed to addToRxLife from
        // BasePresenter, so its lifetime follows that base class's handling.
        addToRxLife(
                EvaluateRequest.teacherStudentList(token, classid, new RequestListener<ArrayList<FPUser>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(int code, ArrayList<FPUser> datas) {
                        // isAttach is checked before getBaseView, so a response that arrives while
                        // no view is attached is dropped rather than delivered.
                        if (isAttach()) {
                            getBaseView().getStudentListSuccess(code, datas, classid);
                        }
                    }

                    @Override
                    public void onFailed(int status, String errorMessage) {
                        if (isAttach()) {
                            getBaseView().getStudentListFail(status, errorMessage);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle handle) {
                        // An exception becomes an ordinary failure: the handle's code and message
                        // go through onFailed, so they reach getStudentListFail under the same
                        // attachment check.
                        onFailed(handle.getCode(), handle.getMsg());
                    }

                    @Override
                    public void onFinish() {
                        // onStart does nothing, so this dismiss call is the only dialog handling
                        // in the listener.
                        dismissLoadingDialog();
                    }
                })
        );

    }


    /**
     * Requests a student list using only the token, with no class id.
     */
    public void getParentStudentList(String token) {
        addToRxLife(
                EvaluateRequest.parentStudentList(token, new RequestListener<ArrayList<FPUser>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(int code, ArrayList<FPUser> datas) {
                        if (isAttach()) {
                            // This request has no class id, so 0 is passed as classid. The view
                            // gets the same getStudentListSuccess callback as for a teacher's
                            // class request, and only that 0 tells the two apart.
                            getBaseView().getStudentListSuccess(code, datas, 0);
                        }
                    }

                    @Override
                    public void onFailed(int status, String errorMessage) {
                        if (isAttach()) {
                            getBaseView().getStudentListFail(status, errorMessage);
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
                })
        );

    }

    /**
     * Fetches the teacher's classes through MyClassRequest and reports them through the view's
     * myclass callbacks, which are separate from the student-list callbacks.
     */
    public void getTeacherClassList(String token){
        addToRxLife(
                MyClassRequest.teacherClassList(token, new RequestListener<ArrayList<Myclass>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(int code, ArrayList<Myclass> datas) {
                        if (isAttach()) {
                            getBaseView().getMyclassListSuccess(code, datas);
                        }
                    }

                    @Override
                    public void onFailed(int status, String errorMessage) {
                        if (isAttach()) {
                            getBaseView().getMyclassListFail(status, errorMessage);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle handle) {
                        // As in the other two listeners, an exception is routed through onFailed,
                        // so it reaches getMyclassListFail only while a view is attached.
                        onFailed(handle.getCode(), handle.getMsg());
                    }

                    @Override
                    public void onFinish() {
                        dismissLoadingDialog();
                    }
                })
        );
    }
}
