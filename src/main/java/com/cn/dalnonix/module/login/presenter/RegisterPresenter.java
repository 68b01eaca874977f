/*
 * Registers an account with a username, a password and the repeated password. On success it logs
 * the new user in through UserUtils with the returned LoginBean, then notifies RegisterView. The
 * call is bound with addToRxLife and wrapped in a loading dialog.
 */
package com.cn.dalnonix.module.login.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.login.model.LoginBean;
import com.cn.dalnonix.module.login.model.LoginRequest;
import com.cn.dalnonix.module.login.view.RegisterView;
import com.cn.dalnonix.utils.UserUtils;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    /**
     * repassword is sent exactly as given, and it is not compared with password here.
     */
    public void register(String username, String password, String repassword){
        addToRxLife(LoginRequest.register(username, password, repassword,new RequestListener<LoginBean>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int resultCode, LoginBean bean) {
                // This runs before the attach check, so a successful registration is stored as a
                // login even if the screen is gone.
                UserUtils.getInstance().login(bean);

                if (isAttach()) {
                    getBaseView().registerSuccess(resultCode, bean);
                }
            }

            @Override
            public void onFailed(int resultCode, String message) {
                if (isAttach()) {
                    getBaseView().registerFailed(resultCode, message);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
                if (isAttach()) {
                    // Exceptions go to registerFailed with the handler's code and message, the
                    // same path as server rejections.
                    getBaseView().registerFailed(e.getCode(), e.getMsg());
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

}
