/*
 * Drives phone-and-code login. getCode asks the server for a code for a phone number, and login
 * then exchanges the phone and code for an FPUserData.UserInfo. Each request is tied to the
 * presenter lifecycle by addToRxLife and shows a loading dialog from onStart until onFinish.
 * Results reach FpLoginView only while a view is attached, and server failures and transport
 * errors both land in the same failure callback.
 */
package com.cn.dalnonix.module.login.presenter;

import android.util.Log;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.login.model.FPUserData;
import com.cn.dalnonix.module.login.model.LoginRequest;
import com.cn.dalnonix.module.login.view.FpLoginView;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class FpLoginPresenter extends BasePresenter<FpLoginView> {

    /**
     * phone and code are passed through without any local validation.
     */
    public void login(String phone, String code) {
        addToRxLife(LoginRequest.fplogin(phone,code,new RequestListener<FPUserData.UserInfo>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int resultCode, FPUserData.UserInfo bean) {
                Log.i("test", "test");
                // A null user body is dropped, so the view gets neither a success nor a failure
                // call, and only the dialog closes in onFinish.
                if (isAttach()&&bean!=null) {
                    getBaseView().getLoginSuccess(resultCode, bean);
                }
            }

            @Override
            public void onFailed(int resultCode, String message) {
                if (isAttach()) {
                    getBaseView().getLoginFailed(resultCode, message);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
                if (isAttach()) {
                    // Exceptions are reported through getLoginFailed with the handler's code and
                    // message, so the view cannot tell them apart from server-side rejections.
                    getBaseView().getLoginFailed(e.getCode(), e.getMsg());
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * On success getCodeSuccess receives only the result code, and the response body is ignored.
     */
    public void getCode(String phone){
        addToRxLife(LoginRequest.getCode(phone,new RequestListener<Object>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int resultCode, Object bean) {

                if (isAttach()) {
                    getBaseView().getCodeSuccess(resultCode);
                }
            }

            @Override
            public void onFailed(int resultCode, String message) {
                if (isAttach()) {
                    getBaseView().getCodeFailed(resultCode, message);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
                if (isAttach()) {
                    getBaseView().getCodeFailed(e.getCode(), e.getMsg());
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

}
