/*
 * Submits a mobile number for verification with the user's token and reports the result to
 * VerifyMobileView. The loading dialog opens when the request starts. Each outcome callback closes
 * it before reporting, so the empty onFinish has nothing left to do. Results reach the view only
 * while isAttach() holds.
 */
package com.cn.dalnonix.module.mymine.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.mymine.model.MyMineRequest;
import com.cn.dalnonix.module.mymine.view.VerifyMobileView;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class VerifyMobilePresenter extends BasePresenter<VerifyMobileView> {

    /**
     * mobile is not validated here. The server's answer comes back through verifyMobileSuccess
     * with the raw body, or through verifyMobileFail with a code and message.
     */
    public void verifyMobile(String token, String mobile) {
        addToRxLife(MyMineRequest.verifyMobile(token, mobile, new RequestListener<Object>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().verifyMobileSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().verifyMobileFail(code, error);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {
                // Exceptions use the same failure callback as server rejections, so the view
                // handles both in one place.
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().verifyMobileFail(handle.getCode(), handle.getMsg());
                }
            }

            @Override
            public void onFinish() {

            }
        }));
    }
}
