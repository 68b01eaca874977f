/*
 * Supports account removal for MineOutloginView. captchaCode requests a captcha for the token's
 * session, and deleteUser sends an SMS code with the token to delete the user. The class does not
 * link the two calls, so the view must collect the code and pass it to deleteUser. Both methods
 * open the loading dialog on start and close it inside each outcome callback before reporting.
 * Reports go to the view only while it is attached.
 */
package com.cn.dalnonix.module.mymine.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.mymine.model.MyMineRequest;
import com.cn.dalnonix.module.mymine.view.MineOutloginView;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class MineOutloginPresenter extends BasePresenter<MineOutloginView> {

    /**
     * The String payload returned by the captcha request is passed to the view untouched.
     */
    public void captchaCode(String token) {
        addToRxLife(MyMineRequest.captcha(token, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String data) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().captchaSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().captchaFail(code, error);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().captchaFail(handle.getCode(), handle.getMsg());
                }
            }

            @Override
            public void onFinish() {

            }
        }));
    }

    /**
     * smsCode is forwarded without any checks. An empty or wrong code is left for the server to
     * reject, and that rejection arrives through onFailed.
     */
    public void deleteUser(String token, String smsCode) {
        addToRxLife(MyMineRequest.deleteUser(token, smsCode, new RequestListener<Object>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().deleteUserSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().deleteUserFail(code, error);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().deleteUserFail(handle.getCode(), handle.getMsg());
                }
            }

            // Empty because each outcome callback above already dismissed the dialog.
            @Override
            public void onFinish() {

            }
        }));
    }
}
