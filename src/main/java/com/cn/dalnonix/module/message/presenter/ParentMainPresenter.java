/*
 * Loads the children linked to a parent account and reports them to ParentMainView. A success
 * passes its response code and list, and a failure passes a code and a message.
 */
package com.cn.dalnonix.module.message.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.evaluate.model.EvaluateRequest;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.message.view.ParentMainView;

import java.util.ArrayList;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class ParentMainPresenter extends BasePresenter<ParentMainView> {
    public void getStudentList(String token) {
        // ParentMessagePresenter makes this same parentStudentList call, so both screens receive
        // the same FPUser list type.
        addToRxLife(EvaluateRequest.parentStudentList(token, new RequestListener<ArrayList<FPUser>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, ArrayList<FPUser> fpUsers) {
                if (isAttach()) {
                    getBaseView().getChildListSuccess(code,fpUsers);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getChildListFail(code, msg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {
                // Errors reuse the failure path, so getChildListFail is the only place the view
                // hears that the request went wrong.
                onFailed(handle.getCode(), handle.getMsg());
            }
        }));
    }
}
