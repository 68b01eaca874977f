/*
 * Fetches one class's details for ClassInfoView. getClassInfo calls MyClassRequest.getClassInfo,
 * keeps the Disposable with addToRxLife, and passes the Myclass, or the failure code and message,
 * to the view only while isAttach() is true. onError feeds the ExceptionHandle into onFailed, and
 * onFinish calls dismissLoadingDialog even though onStart opens no dialog.
 */
package com.cn.dalnonix.module.myclass.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.myclass.model.MyClassRequest;
import com.cn.dalnonix.module.myclass.model.Myclass;
import com.cn.dalnonix.module.myclass.view.ClassInfoView;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class ClassInfoPresenter extends BasePresenter<ClassInfoView> {

    public void getClassInfo(String token, int classId){

        addToRxLife(MyClassRequest.getClassInfo(token, classId, new RequestListener<Myclass>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, Myclass result) {
                if (isAttach()){
                    getBaseView().getClassInfoSuccess(code, result);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()){
                    getBaseView().getClassInfoFail(code, message);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {
                // Network exceptions end up in getClassInfoFail, the same as server errors.
                onFailed(handle.getCode(), handle.getMsg());
            }
        }));
    }
}
