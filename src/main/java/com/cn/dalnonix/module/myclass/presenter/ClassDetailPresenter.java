/*
 * Loads one class's details and lets a teacher or a parent leave the class, passing each outcome
 * to ClassDetailView. All three methods follow one pattern: call MyClassRequest, register the
 * Disposable with addToRxLife, and forward success or failure to the view only when isAttach() is
 * true. Exceptions reach onError, which passes the handle's code and message to onFailed. None of
 * them opens a loading dialog in onStart, yet each onFinish calls dismissLoadingDialog.
 */
package com.cn.dalnonix.module.myclass.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.myclass.model.MyClassRequest;
import com.cn.dalnonix.module.myclass.model.Myclass;
import com.cn.dalnonix.module.myclass.view.ClassDetailView;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class ClassDetailPresenter extends BasePresenter<ClassDetailView> {

    public void getClassInfo(String token, int classId){

        // Same request as ClassInfoPresenter.getClassInfo; the Myclass result goes to
        // getClassInfoSuccess with the code.
        addToRxLife(MyClassRequest.getClassInfo(token, classId, new RequestListener<Myclass>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, Myclass result) {
                if (isAttach()){
                    getBaseView().getClassInfoSuccess(code, result);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()){
                    getBaseView().getClassInfoFail(code, message);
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
     * 退出班级，教师
     *
     * @param token
     * @param classId
     */
    public void exitTeacherClass(String token, int classId) {

        // Unlike the join calls in AddClassPresenter, the server's result object is passed on to
        // exitTeacherClassSuccess along with the code.
        addToRxLife(MyClassRequest.exitTeacherClass(token, classId, new RequestListener<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, Object result) {
                if (isAttach()) {
                    getBaseView().exitTeacherClassSuccess(code, result);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()) {
                    getBaseView().exitTeacherClassFail(code, message);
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
     * 退出班级，家长
     * @param token
     * @param classId
     * @param studentId
     */
    public void exitParentClass(String token, int classId, int studentId) {

        // studentId is sent with classId, so the request names a student, and results go to the
        // parent-specific view callbacks.
        addToRxLife(MyClassRequest.exitParentClass(token, classId, studentId,  new RequestListener<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, Object result) {
                if (isAttach()) {
                    getBaseView().exitParentClassSuccess(code, result);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()) {
                    getBaseView().exitParentClassFail(code, message);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {
                // Exceptions reuse onFailed, so exitParentClassFail receives both server and
                // network failures.
                onFailed(handle.getCode(), handle.getMsg());
            }
        }));
    }
}
