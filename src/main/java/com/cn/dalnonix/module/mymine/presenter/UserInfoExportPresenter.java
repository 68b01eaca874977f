/*
 * Sends the token and an email address through MyMineRequest.userInfoExport and reports the result
 * to UserInfoExportView. The loading dialog appears when the request starts. Each outcome callback
 * dismisses it before telling the view, and onFinish is left empty. View calls are skipped once
 * the view has detached.
 */
package com.cn.dalnonix.module.mymine.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.mymine.model.MyMineRequest;
import com.cn.dalnonix.module.mymine.view.UserInfoExportView;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class UserInfoExportPresenter extends BasePresenter<UserInfoExportView> {

    /**
     * The email is forwarded unchecked. A malformed address shows up only as a server failure
     * through infoExportFail.
     */
    public void userInfoExport(String token, String email) {
        addToRxLife(MyMineRequest.userInfoExport(token, email, new RequestListener<Object>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().infoExportSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().infoExportFail(code, error);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {
                // Exceptions reach the same infoExportFail callback as server failures, using the
                // handle's code and message, after the dialog is closed.
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().infoExportFail(handle.getCode(), handle.getMsg());
                }
            }

            @Override
            public void onFinish() {

            }
        }));
    }
}
