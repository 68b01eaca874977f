/*
 * Fetches one page of ParentInviteTeacherListData for FpParentInviteTeacherListView and passes
 * either the result or the failure on to it.
 */
package com.cn.dalnonix.module.evaluate.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.evaluate.model.ParentInviteTeacherListData;
import com.cn.dalnonix.module.evaluate.view.FpParentInviteTeacherListView;
import com.cn.dalnonix.module.myclass.model.MyClassRequest;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

/**
 * Loads one page of the invite list through MyClassRequest. The view is
 * called only while isAttach() holds. No dialog is shown at start, though onFinish dismisses one.
 */
public class FpParentInviteTeacherListPresenter extends BasePresenter<FpParentInviteTeacherListView> {
    /**
     * pageNum is a String and is passed unchanged, so the caller formats the page number.
     */
    public void getParentInviteTeacherList(String token, String pageNum) {
        addToRxLife(MyClassRequest.getParentInviteTeacherList(token, pageNum,
                new RequestListener<ParentInviteTeacherListData>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(int code, ParentInviteTeacherListData response) {
                        if (isAttach()) {
                            // code and response go to the view unchanged.
                            getBaseView().getParentInviteTeacherListSuccess(code, response);
                        }
                    }

                    @Override
                    public void onFailed(int code, String hint) {
                        if (isAttach()) {
                            // Gets server failures directly and exceptions through onError.
                            getBaseView().getParentInviteTeacherListFailed(code, hint);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle handle) {
                        // Exceptions reuse onFailed, so the view sees one failure callback
                        // carrying the handle's code and message.
                        onFailed(handle.getCode(), handle.getMsg());
                    }

                    @Override
                    public void onFinish() {
                        dismissLoadingDialog();
                    }
                }));
    }
}
