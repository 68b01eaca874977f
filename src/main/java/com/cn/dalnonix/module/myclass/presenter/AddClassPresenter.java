package com.cn.dalnonix.module.myclass.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.myclass.model.MyClassRequest;
import com.cn.dalnonix.module.myclass.model.Myclass;
import com.cn.dalnonix.module.myclass.view.AddClassView;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

/**
 * Runs the search and join requests for AddClassView. Each call shows the loading dialog in
 * onStart, dismisses it in onFinish, and hands its Disposable to addToRxLife.
 */
public class AddClassPresenter extends BasePresenter<AddClassView> {

    /**
     * 搜索班级
     * @param classCode
     */
    public void searchClass(String classCode, String userId){

        addToRxLife(MyClassRequest.searchClass(classCode, userId, new RequestListener<Myclass>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, Myclass result) {
                // The view may detach before the response arrives, so results are delivered only
                // while it is attached.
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
                // Pairs with showLoadingDialog in onStart.
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {
                onFailed(handle.getCode(), handle.getMsg());
            }
        }));
    }

    /**
     * 教师加入班级
     * @param userId
     * @param classCode
     * @param phone
     */
    public void joinClassTeacher(String userId, String classCode, String phone){

        // classCode is forwarded as the String classId argument of joinClassTeacher.
        addToRxLife(MyClassRequest.joinClassTeacher(userId, classCode, phone, new RequestListener<Object>() {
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
     * @param userId
     * @param classId
     * @param type
     * @param realName
     */
    public void joinClassTeacherRealName(String userId, int classId, int type, String realName){

        addToRxLife(MyClassRequest.joinClassTeacherRealName(userId, classId, type, realName, new RequestListener<Object>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, Object result) {
                if (isAttach()){
                    // Reports through the same joinclassSuccess and joinclassListFail callbacks as
                    // the other join calls, so the view can tell them apart only by code or its
                    // own state.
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
     * @param userId
     * @param classId
     * @param studentName
     * @param relation
     * @param phone
     */
    public void joinClassParent(String userId, int classId, String studentName, String relation, String phone){

        // Parent join sends student name, relation and phone; on success only code reaches the
        // view and result is dropped.
        addToRxLife(MyClassRequest.joinClassParent(userId, classId, studentName, relation, phone, new RequestListener<Object>() {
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

}
