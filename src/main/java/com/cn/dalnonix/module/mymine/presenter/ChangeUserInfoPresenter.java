/*
 * Sends the edited real name, school id and subject id through MyMineRequest.changeUserInfo and
 * reports the outcome to ChangeUserInfoView. The loading dialog opens on start and each result
 * callback closes it, because onFinish does nothing. The request's disposable is handed to
 * addToRxLife.
 */
package com.cn.dalnonix.module.mymine.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.mymine.model.MyMineRequest;
import com.cn.dalnonix.module.mymine.view.ChangeUserInfoView;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class ChangeUserInfoPresenter extends BasePresenter<ChangeUserInfoView> {


    public void changeUserInfo(String token, String realName, String schoolId, String subjectId) {
        addToRxLife(MyMineRequest.changeUserInfo(token, realName, schoolId, subjectId, new RequestListener<Object>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().changeSuccess();
                }
            }

            // The server's result code is dropped; the view gets only the message.
            @Override
            public void onFailed(int code, String msg) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().changeFileFail(msg);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
                // Errors end up in the same view method as server failures, again with only the
                // message.
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().changeFileFail(e.getMsg());
                }
            }
        }));
    }

}
