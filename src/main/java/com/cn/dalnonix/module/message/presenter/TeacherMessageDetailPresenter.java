/*
 * Backs a teacher's message detail screen. It loads the message, lists who has or has not read it,
 * lists likes, marks it read, likes it, reminds parents and deletes it, and each result goes to
 * the attached TeacherMessageDetailView. Each method sends one MessageRequest call with an
 * anonymous RequestListener, and the returned object is registered with addToRxLife. Most
 * listeners check isAttach() before calling the view, route onError into onFailed, and call
 * dismissLoadingDialog in onFinish. Only two methods open the loading dialog. getTeacherMessage
 * opens it in onStart, and teacherNotice opens it before the request is built. The methods share
 * no fields and need no fixed call order.
 */
package com.cn.dalnonix.module.message.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.message.model.LikeData;
import com.cn.dalnonix.module.message.model.Message;
import com.cn.dalnonix.module.message.model.MessageRequest;
import com.cn.dalnonix.module.message.view.TeacherMessageDetailView;

import java.util.ArrayList;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class TeacherMessageDetailPresenter extends BasePresenter<TeacherMessageDetailView> {
    public void getTeacherMessage(String sharedToken, int messageId) {
        // This is the only request in the class that opens the loading dialog from onStart. The
        // dialog stays up until onFinish closes it.
        addToRxLife(MessageRequest.getTeacherMessageDetail(sharedToken, messageId, new RequestListener<Message>() {

            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, Message data) {
                if (isAttach()) {
                    getBaseView().getMessageDetailSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getMessageDetailFail(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
                // A failed detail load, whether a server failure or an exception, reaches
                // getMessageDetailFail with a code and message.
                onFailed(e.getCode(), e.getMsg());
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }


        }));
    }


    /**
     * readStatus is sent with the request and also handed back with the result. The returned
     * FPUser list does not say which readStatus it answers, so calls made with different values
     * can only be told apart this way.
     */
    public void getMessageRead(String sharedToken, int messageId, int readStatus) {
        addToRxLife(MessageRequest.getMessageRead(sharedToken, messageId, readStatus, new RequestListener<ArrayList<FPUser>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, ArrayList<FPUser> data) {
                if (isAttach()) {
                    // readStatus is the method parameter captured by the listener, so the value
                    // passed back is the one this call sent.
                    getBaseView().getMessageReadSuccess(data, readStatus);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getMessageReadFail(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
                onFailed(e.getCode(), e.getMsg());
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    public void msgLikeList(String sharedToken, int messageId) {
        // The like list comes back as FPUser entries, the same type as the read list, but it goes
        // to its own getMessageLikeSuccess callback.
        addToRxLife(MessageRequest.msgLikeList(sharedToken, messageId, new RequestListener<ArrayList<FPUser>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, ArrayList<FPUser> data) {
                if (isAttach()) {
                    getBaseView().getMessageLikeSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getMessageLikeFail(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
                onFailed(e.getCode(), e.getMsg());
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    public void msgReadAction(String sharedToken, int messageId) {
        // The response body is typed Object and ignored, so markReadSuccess carries no data, and
        // the view learns only that the server accepted the request.
        addToRxLife(MessageRequest.msgReadAction(sharedToken, messageId, new RequestListener<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, Object data) {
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
            public void onError(ExceptionHandle e) {
                onFailed(e.getCode(), e.getMsg());
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    public void parentMsgLike(String sharedToken, int messageId) {
        // Unlike the read action, the like request yields a LikeData that is passed to the view.
        addToRxLife(MessageRequest.parentMsgLike(sharedToken, messageId, new RequestListener<LikeData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, LikeData data) {
                if (isAttach()) {
                    getBaseView().likeSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().likeFail(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
                onFailed(e.getCode(), e.getMsg());
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * 教师通知家长
     * @param sharedToken 用户sharedToken
     * @param messageId       消息id
     * @param parentId        the parent to remind, 0 for all
     */
    public void teacherNotice(String sharedToken, int messageId, int parentId) {
        // The dialog opens before the request is built, so it is already showing while the
        // reminder is in flight. onFinish closes it again.
        showLoadingDialog();
        addToRxLife(MessageRequest.teacherNotice(sharedToken, messageId, parentId, new RequestListener<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, Object data) {
                if (isAttach()) {
                    // The server's reply is not used; teacherNoticeSuccess takes no arguments.
                    getBaseView().teacherNoticeSuccess();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                getBaseView().dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().teacherNoticeFail(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
                // Errors reuse onFailed, so they also go through the dialog dismissal and
                // teacherNoticeFail steps there.
                onFailed(e.getCode(), e.getMsg());
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    public void deleteMessage(String sharedToken, int messageId) {
        // Deletion uses MessageRequest.teacherMessageDeleteNotice, and the response body is
        // ignored.
        addToRxLife(MessageRequest.teacherMessageDeleteNotice(sharedToken, messageId, new RequestListener<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, Object data) {
                if (isAttach()) {
                    // The view gets no deleted id back, so it must remember which message it asked
                    // to delete.
                    getBaseView().messageDeleteSuccess();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().messageDeleteFail(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
                // A failed delete, from the server or from an exception, ends in
                // messageDeleteFail.
                onFailed(e.getCode(), e.getMsg());
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }
}
