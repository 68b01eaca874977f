/*
 * Drives the parent's message detail screen, working on one message by id. It loads the message
 * and its list of likers, marks the message read, likes it and completes its job. Every method
 * issues one MessageRequest call with a new callback registered through addToRxLife, and each
 * callback forwards results only while the view is attached. Errors are folded into the matching
 * failure method, and every finish dismisses the loading dialog. Only getParentMessage shows that
 * dialog, so the other calls run without one. The calls share no state and can run in any order.
 */
package com.cn.dalnonix.module.message.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.message.model.LikeData;
import com.cn.dalnonix.module.message.model.Message;
import com.cn.dalnonix.module.message.model.MessageRequest;
import com.cn.dalnonix.module.message.view.ParentMessageDetailView;

import java.util.ArrayList;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class ParentMessageDetailPresenter extends BasePresenter<ParentMessageDetailView> {
    public void getParentMessage(String token, int id) {
        addToRxLife(MessageRequest.getParentMessageDetail(token, id, new RequestListener<Message>() {
            @Override
            public void onStart() {
                // Only the detail load opens the loading dialog, and onFinish below closes it.
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, Message message) {
                if (isAttach()) {
                    // The response code is dropped, so the view receives only the Message.
                    getBaseView().getMessageDetailSuccess(message);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getMessageDetailFail(code, msg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {
                // The error handle's code and message go through onFailed, so getMessageDetailFail
                // covers both kinds of failure.
                onFailed(handle.getCode(), handle.getMsg());
            }
        }));
    }

    public void msgLikeList(String token, int id) {
        // The likers come back as FPUser entries, the same type the student-list requests return.
        addToRxLife(MessageRequest.msgLikeList(token, id, new RequestListener<ArrayList<FPUser>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, ArrayList<FPUser> fpUsers) {
                if (isAttach()) {
                    getBaseView().getMessageLikeSuccess(fpUsers);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getMessageLikeFail(code, msg);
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
     * Sends the read mark for message id. The outcome reaches the view through markReadSuccess or
     * markReadFail.
     */
    public void msgReadAction(String token, int id) {
        addToRxLife(MessageRequest.msgReadAction(token, id, new RequestListener<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, Object o) {
                // The reply body is ignored here, because markReadSuccess takes no argument.
                if (isAttach()) {
                    getBaseView().markReadSuccess();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().markReadFail(code, msg);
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

    public void parentMsgLike(String token, int id) {
        // The LikeData reply is passed to likeSuccess as it is.
        addToRxLife(MessageRequest.parentMsgLike(token, id, new RequestListener<LikeData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, LikeData likeData) {
                if (isAttach()) {
                    getBaseView().likeSuccess(likeData);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().likeFail(code, msg);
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

    public void completeJob(String token, int id) {
        addToRxLife(MessageRequest.completeJob(token, id, new RequestListener<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, Object o) {
                // Unlike markReadSuccess, this success hands the raw reply object on to
                // completeJobSuccess.
                if (isAttach()) {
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
}
