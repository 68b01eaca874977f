/*
 * Sends the chosen role for the given token to the server and reports the outcome to
 * FpSeleteIdView. The request is registered with addToRxLife and shows a loading dialog from
 * onStart until onFinish. The view is only called while attached.
 */
package com.cn.dalnonix.module.login.presenter;

import android.util.Log;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.login.model.LoginRequest;
import com.cn.dalnonix.module.login.view.FpSeleteIdView;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class FpSeleteIdPresenter extends BasePresenter<FpSeleteIdView> {

    public void setRole(String token, String role){
        addToRxLife(LoginRequest.setRole(token, role,new RequestListener<Object>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int resultCode, Object bean) {
                Log.i("test", "test");
                if (isAttach()) {
                    // The response body is forwarded untyped, as an Object.
                    getBaseView().setRoleSuccess(resultCode, bean);
                }
            }

            @Override
            public void onFailed(int resultCode, String message) {
                if (isAttach()) {
                    getBaseView().setRoleFailed(resultCode, message);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
                if (isAttach()) {
                    // Transport errors reuse setRoleFailed with the exception handler's code and
                    // message.
                    getBaseView().setRoleFailed(e.getCode(), e.getMsg());
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

}
