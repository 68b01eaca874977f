/*
 * Asks for a verification code for a mobile number, then changes the user's number with a code,
 * passing each result to GetVerificationView. Both requests show the loading dialog in onStart and
 * close it in onFinish, not in the result callbacks. In each request onError calls onFailed, so
 * errors reach the view the same way as server failures.
 */
package com.cn.dalnonix.module.mymine.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.login.model.LoginRequest;
import com.cn.dalnonix.module.mymine.model.MyMineRequest;
import com.cn.dalnonix.module.mymine.view.GetVerificationView;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class GetVerificationPresenter extends BasePresenter<GetVerificationView> {

    /**
     * 获取验证码
     */
    public void getCode(String mobile){
        // The code request goes through LoginRequest rather than MyMineRequest.
        addToRxLife(LoginRequest.getCode(mobile, new RequestListener<Object>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            // String.valueOf(data) must give plain digits: "4821" becomes 4821 and "0421" becomes
            // 421, while text such as "4821.0" makes parseInt throw inside this callback.
            @Override
            public void onSuccess(int code, Object data) {
                if (isAttach()) {
                    // The view checks the typed code against this value: the code sent, not the result code.
                    getBaseView().getCodeSuccess(Integer.parseInt(String.valueOf(data)));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getCodeFailed(code,msg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle e) {
                // Error code and message take the onFailed path, so the view needs only
                // getCodeFailed.
                onFailed(e.getCode(), e.getMsg());
            }
        }));
    }

    /**
     * 更新手机号
     */
    public void updateMobile(String token, String mobile, String code){
        // The code parameter is the one the user typed, and it is sent with the new number.
        addToRxLife(MyMineRequest.updateMobile(token, mobile, code, new RequestListener<Object>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, Object data) {
                // Inside this callback code is the response's result code, which shadows the
                // parameter; it is passed on as is.
                if (isAttach()) {
                    getBaseView().updateMobileSuccess(code);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().updateMobileFailed(code,msg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle e) {
                onFailed(e.getCode(), e.getMsg());
            }
        }));
    }
}
