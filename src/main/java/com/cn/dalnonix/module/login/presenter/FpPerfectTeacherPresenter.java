/*
 * Backs the teacher profile screen with two independent requests. Each is bound to the presenter
 * lifecycle by addToRxLife and wrapped in a loading dialog that onStart shows and onFinish hides.
 * Results go to FpPerfectTeacherView only while it is attached. Nothing is cached here, so the
 * view must keep the subject list itself.
 */
package com.cn.dalnonix.module.login.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.login.model.FPGradeSubject;
import com.cn.dalnonix.module.login.model.LoginRequest;
import com.cn.dalnonix.module.login.view.FpPerfectTeacherView;

import java.util.ArrayList;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

/**
 * Loads the subject list and submits the teacher's school id, subject id and real name.
 */
public class FpPerfectTeacherPresenter extends BasePresenter<FpPerfectTeacherView> {

    /**
     * Loads the subject list through LoginRequest.getSubject, which takes no arguments.
     */
    public void getSubject(){
        addToRxLife(LoginRequest.getSubject(new RequestListener<ArrayList<FPGradeSubject>>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int resultCode, ArrayList<FPGradeSubject> bean) {
                if (isAttach()) {
                    // bean is forwarded as received, possibly null or empty, so the view has to
                    // handle both cases.
                    getBaseView().getSubjectSuccess(resultCode, bean);
                }
            }

            @Override
            public void onFailed(int resultCode, String message) {
                if (isAttach()) {
                    getBaseView().getSubjectFailed(resultCode, message);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
                // Errors are routed into onFailed, so an exception ends up as getSubjectFailed
                // with the handler's code and message, behind the same attach check.
                onFailed(e.getCode(), e.getMsg());
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * The arguments go to LoginRequest.userInfoTeacher in the same order. Nothing is checked
     * locally, so empty ids reach the server unchanged.
     */
    public void userInfoTeacher(String schoolId, String subjectId, String realName, String token){
        addToRxLife(LoginRequest.userInfoTeacher(schoolId, subjectId,realName,token,new RequestListener<Object>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int resultCode, Object bean) {
                if (isAttach()) {
                    // Only the result code is passed on, and the response body is discarded.
                    getBaseView().updateInfoSuccess(resultCode);
                }
            }

            @Override
            public void onFailed(int resultCode, String message) {
                if (isAttach()) {
                    getBaseView().updateInfoFailed(resultCode, message);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
                // Unlike getSubject, errors call the view directly instead of going through
                // onFailed, with the same outcome.
                if (isAttach()) {
                    getBaseView().updateInfoFailed(e.getCode(), e.getMsg());
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

}
