/*
 * Drives the followed-users screen for MineAttentionUsersView. Each public method starts one
 * MyMineRequest call, registers its subscription with addToRxLife so it follows the presenter's
 * lifecycle, and passes the outcome to the view. The loading dialog is shown in onStart and hidden
 * in onFinish, so each request closes it once whatever the outcome. Every view callback is guarded
 * by isAttach(), so a response that arrives after the view has detached is dropped instead of
 * delivered.
 */
package com.cn.dalnonix.module.mymine.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.mymine.model.AttentionListBean;
import com.cn.dalnonix.module.mymine.model.MyMineRequest;
import com.cn.dalnonix.module.mymine.view.MineAttentionUsersView;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class MineAttentionUsersPresenter extends BasePresenter<MineAttentionUsersView> {

    /**
     * Requests one page of the list for targetId. pageNum is forwarded unchanged, so the caller
     * keeps track of which page comes next.
     */
    public void getAttentionList(String token, int pageNum, int targetId) {
        addToRxLife(MyMineRequest.getAttentionList(token, pageNum, targetId, new RequestListener<AttentionListBean>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, AttentionListBean data) {
                if (isAttach()) {
                    getBaseView().getAttentionListSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    getBaseView().getAttentionListFailed(code, error);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {
                if (isAttach()) {
                    // Transport and parsing exceptions reach the view through the same failure
                    // callback as server-reported failures, using the code and message carried by
                    // the handle.
                    getBaseView().getAttentionListFailed(handle.getCode(), handle.getMsg());
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * Sends a follow change for reqUserId with followType as given. On success only the response
     * code reaches the view, and the response body is ignored.
     */
    public void attentionUser(String token, int reqUserId, int followType) {
        addToRxLife(MyMineRequest.followUser(token, reqUserId, followType, new RequestListener<Object>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, Object data) {
                if (isAttach()) {
                    getBaseView().attentionUser(code);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    getBaseView().attentionUserFailed(code, error);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {
                if (isAttach()) {
                    getBaseView().attentionUserFailed(handle.getCode(), handle.getMsg());
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }
}
