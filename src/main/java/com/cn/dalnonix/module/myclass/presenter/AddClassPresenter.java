/*
 * Drives the add-class screen: it sends a class search or one of three join requests through
 * MyClassRequest and reports the outcome to AddClassView. Each method builds a RequestListener
 * that shows the loading dialog in onStart, forwards success or failure to the view only while
 * isAttach() is true, and hides the dialog in onFinish. Exceptions go through onError, which turns
 * the ExceptionHandle into its code and message and reuses onFailed, so the view sees a single
 * failure path. Every Disposable is handed to addToRxLife.
 */
package com.cn.dalnonix.module.myclass.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.myclass.model.MyClassRequest;
import com.cn.dalnonix.module.myclass.model.Myclass;
import com.cn.dalnonix.module.myclass.view.AddClassView;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class AddClassPresenter extends BasePresenter<AddClassView> {

    /**
     * 搜索班级
     * @param classCode
     */
    public void searchClass(String token, String classCode){

        // The found Myclass goes to getclassSuccess together with the response code; a failure
        // reports through getclassListFail.
        addToRxLife(MyClassRequest.searchClass(token, classCode, new RequestListener<Myclass>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, Myclass result) {
                // The isAttach() check keeps the callback from reaching the view when none is
                // attached.
                if (isAttach()){
                    getBaseView().getclassSuccess(code, result);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()){
                    getBaseView().getclassListFail(code, message);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {
                // Converts the exception into a code and message and takes the same path as a
                // server failure.
                onFailed(handle.getCode(), handle.getMsg());
            }
        }));
    }

    /**
     * 教师加入班级
     * @param token
     * @param classId
     * @param role
     */
    public void joinClassTeacher(String token, String classId, String role){

        // classId and role travel as Strings here; the result object is ignored and only code
        // reaches joinclassSuccess.
        addToRxLife(MyClassRequest.joinClassTeacher(token, classId, role, new RequestListener<Object>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, Object result) {
                if (isAttach()){
                    getBaseView().joinclassSuccess(code);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()){
                    getBaseView().joinclassListFail(code, message);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {
                onFailed(handle.getCode(), handle.getMsg());
            }
        }));
    }

    /**
     * 教师加入班级实名认证
     * @param token
     * @param classId
     * @param role
     * @param realName
     */
    public void joinClassTeacherRealName(String token, int classId, int role, String realName){

        // Uses the same view callbacks as joinClassTeacher, but classId and role are ints and
        // realName is sent too, so the callback alone does not tell the view which join ran.
        addToRxLife(MyClassRequest.joinClassTeacherRealName(token, classId, role, realName, new RequestListener<Object>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, Object result) {
                if (isAttach()){
                    getBaseView().joinclassSuccess(code);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()){
                    getBaseView().joinclassListFail(code, message);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {
                onFailed(handle.getCode(), handle.getMsg());
            }
        }));
    }

    /**
     * 家长加入班级
     * @param token
     * @param classId
     * @param role
     * @param guardianship
     * @param childName
     */
    public void joinClassParent(String token, int classId, String role, String guardianship, String childName){

        // Parent join sends role, guardianship and child name; on success only code reaches the
        // view and result is dropped.
        addToRxLife(MyClassRequest.joinClassParent(token, classId, role, guardianship, childName, new RequestListener<Object>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, Object result) {
                if (isAttach()){
                    getBaseView().joinclassSuccess(code);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // Server failures and, through onError, exceptions both land here with a code and
                // message.
                if (isAttach()){
                    getBaseView().joinclassListFail(code, message);
                }
            }

            @Override
            public void onFinish() {
                // Hides the dialog opened in onStart; no isAttach() check is made before this
                // call.
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {
                onFailed(handle.getCode(), handle.getMsg());
            }
        }));
    }

}
