/*
 * Logs in with a username and password, stores the returned LoginBean through UserUtils, then
 * notifies LoginView. The request is tied to the presenter by addToRxLife and shows a loading
 * dialog between onStart and onFinish.
 */
package com.cn.dalnonix.module.login.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.login.model.LoginBean;
import com.cn.dalnonix.module.login.model.LoginRequest;
import com.cn.dalnonix.module.login.view.LoginView;
import com.cn.dalnonix.utils.UserUtils;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class LoginPresenter extends BasePresenter<LoginView> {

    public void login(String username, String password) {
        addToRxLife(LoginRequest.login(username, password, new RequestListener<LoginBean>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int resultCode, LoginBean bean) {
                // The login is stored before the attach check, so it is saved even when the view
                // has already detached.
                UserUtils.getInstance().login(bean);
                if (isAttach()) {
                    getBaseView().loginSuccess(resultCode, bean);
                }
            }

            @Override
            public void onFailed(int resultCode, String message) {
                if (isAttach()) {
                    getBaseView().loginFailed(resultCode, message);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
                if (isAttach()) {
                    // Errors reuse loginFailed with the exception handler's code and message, the
                    // same path as server rejections.
                    getBaseView().loginFailed(e.getCode(), e.getMsg());
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }
}
