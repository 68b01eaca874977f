/*
 * Serves the parent's message list screen through four separate requests: a page of messages, the
 * recommendation data, marking a job complete, and the parent's student list. Each method builds a
 * request with its own callback and registers it through addToRxLife. The callback forwards the
 * result to the matching ParentMessageView method only while that view is attached. Error handles
 * become onFailed calls, so each request has one failure path, and every finish dismisses the
 * loading dialog even though no request here shows one. The requests share no state and can be
 * issued in any order.
 */
package com.cn.dalnonix.module.message.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.evaluate.model.EvaluateRequest;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.message.model.MessageData;
import com.cn.dalnonix.module.message.model.MessageRequest;
import com.cn.dalnonix.module.message.model.ParentRcmData;
import com.cn.dalnonix.module.message.view.ParentMessageView;

import java.util.ArrayList;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class ParentMessagePresenter extends BasePresenter<ParentMessageView> {
    /**
     * page is a String here, unlike the int ids used by the other requests, and it goes to the
     * request as given.
     */
    public void getParentMessage(String token, String page) {
        addToRxLife(MessageRequest.getParentMessage(token, page, new RequestListener<MessageData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, MessageData messageData) {
                // The view receives the response code together with the page data, so it can act
                // on the code as well as on the MessageData.
                if (isAttach()) {
                    getBaseView().getParentMessageListSuccess(code,messageData);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getParentMessageListFail(code, msg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {
                // Errors give their code and message to onFailed, so the view sees every failure
                // through getParentMessageListFail.
                onFailed(handle.getCode(), handle.getMsg());
            }
        }));
    }

    /**
     * This request takes only the token. The ParentRcmData reply goes to getRcmDataSuccess
     * together with its code.
     */
    public void getRcmData(String token) {
        addToRxLife(MessageRequest.getParentRcmData(token, new RequestListener<ParentRcmData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, ParentRcmData parentRcmData) {
                if (isAttach()) {
                    getBaseView().getRcmDataSuccess(code,parentRcmData);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getRcmDataFail(code, msg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {
                onFailed(handle.getCode(), handle.getMsg());
            }
        }));
    }

    /**
     * This is the same completeJob request that ParentMessageDetailPresenter makes, but it reports
     * to this screen's view.
     */
    public void completeJob(String token, int id) {
        addToRxLife(MessageRequest.completeJob(token, id, new RequestListener<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, Object o) {
                if (isAttach()) {
                    // Only the reply object reaches the view, and the response code is dropped.
                    getBaseView().completeJobSuccess(o);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().completeJobFail(code, msg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {
                onFailed(handle.getCode(), handle.getMsg());
            }
        }));
    }

    /**
     * This reuses the evaluate module's parentStudentList request, which ParentMainPresenter also
     * calls.
     */
    public void getParentStudentList(String token) {
        addToRxLife(EvaluateRequest.parentStudentList(token, new RequestListener<ArrayList<FPUser>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, ArrayList<FPUser> fpUsers) {
                if (isAttach()) {
                    getBaseView().getStudentListSuccess(code,fpUsers);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getStudentListFail(code, msg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {
                onFailed(handle.getCode(), handle.getMsg());
            }
        }));
    }
}
