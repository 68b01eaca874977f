/*
 * Loads and updates the user's notice switches for MineNoticeView. Both methods show the loading
 * dialog when the request starts. Each outcome callback (success, failure and error) dismisses the
 * dialog itself before reporting, and onFinish is left empty. View calls are skipped when
 * isAttach() reports the view is gone, but the dialog is still dismissed first, so it never
 * outlives a detached view.
 */
package com.cn.dalnonix.module.mymine.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.mymine.model.MyMineRequest;
import com.cn.dalnonix.module.mymine.model.NoticeBean;
import com.cn.dalnonix.module.mymine.view.MineNoticeView;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class MineNoticePresenter extends BasePresenter<MineNoticeView> {

    /**
     * Fetches the current notice settings and hands the parsed NoticeBean straight to the view.
     */
    public void mineNotice(String token) {
        addToRxLife(MyMineRequest.mineNotice(token, new RequestListener<NoticeBean>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, NoticeBean data) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().mineNoticeSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().mineNoticeFail(code, error);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().mineNoticeFail(handle.getCode(), handle.getMsg());
                }
            }

            @Override
            public void onFinish() {

            }
        }));
    }

    /**
     * Both the invitation and message flags are sent in every call. On success the raw response
     * body is passed to the view unchanged.
     */
    public void changeMineNotice(String token, boolean invitation, boolean message) {
        addToRxLife(MyMineRequest.changeMineNotice(token, invitation, message, new RequestListener<Object>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().changeMineNoticeSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().changeMineNoticeFail(code, error);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().changeMineNoticeFail(handle.getCode(), handle.getMsg());
                }
            }

            // Nothing is left to do here, because every outcome callback above has already
            // dismissed the dialog.
            @Override
            public void onFinish() {

            }
        }));
    }
}
