/*
 * Fetches one page of schools filtered by name and location and forwards the SchoolListData to
 * FpSchoolListView while it is attached. The school type sent to the server is not chosen by this
 * caller. LoginRequest.schoolList picks it from the stored user's grade.
 */
package com.cn.dalnonix.module.login.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.login.model.LoginRequest;
import com.cn.dalnonix.module.login.model.SchoolListData;
import com.cn.dalnonix.module.login.view.FpSchoolListView;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class FpShoolListPresenter extends BasePresenter<FpSchoolListView> {

    public void schoolList(String token, String pageNum, String name, String location){
        addToRxLife(LoginRequest.schoolList(token, pageNum,name, location,new RequestListener<SchoolListData>() {
            // onStart does nothing here. The other presenters in this package show a loading
            // dialog at this point.
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int resultCode, SchoolListData bean) {
                    if (isAttach()) {
                        getBaseView().getSchoolSuccess(resultCode, bean);
                    }

            }

            @Override
            public void onFailed(int resultCode, String message) {
                if (isAttach()) {
                    getBaseView().getSchoolFailed(resultCode, message);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
                // Errors go through onFailed and so reach getSchoolFailed, behind the same attach
                // check.
                onFailed(e.getCode(), e.getMsg());
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

}
