/*
 * Loads a teacher's paged message list and the teacher's recommendation data, and passes each
 * result to the attached TeacherMessageView. Both requests are built by MessageRequest with an
 * anonymous RequestListener, and the returned object is registered with addToRxLife. Each listener
 * reports success with the response code and data, or failure with a code and message, and only
 * while isAttach() is true. onError reuses onFailed, and onFinish closes the loading dialog. The
 * two loads are independent and share no state.
 */
package com.cn.dalnonix.module.message.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.message.model.MessageData;
import com.cn.dalnonix.module.message.model.MessageRequest;
import com.cn.dalnonix.module.message.model.TeacherRcmData;
import com.cn.dalnonix.module.message.view.TeacherMessageView;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class TeacherMessagePresenter extends BasePresenter<TeacherMessageView> {
    /**
     * page is a String here and is passed to the request unchanged. No parsing or range check
     * is done.
     */
    public void getTeacherMessage(String sharedToken, String page) {
        addToRxLife(MessageRequest.getTeacherMessage(sharedToken, page, new RequestListener<MessageData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, MessageData data) {
                if (isAttach()) {
                    // The response code goes to the view along with the MessageData page.
                    getBaseView().getTeacherMessageListSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getTeacherMessageListFail(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
                // Errors end in getTeacherMessageListFail with the exception's code and message.
                onFailed(e.getCode(), e.getMsg());
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * 获取教师推荐数据
     * @param sharedToken
     */
    public void getRcmData(String sharedToken) {
        // Only the token is sent, so the server works out which teacher's recommendations to
        // return from it.
        addToRxLife(MessageRequest.getTeacherRcmData(sharedToken, new RequestListener<TeacherRcmData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, TeacherRcmData data) {
                if (isAttach()) {
                    // TeacherRcmData and the code go to the view unchanged.
                    getBaseView().getRcmDataSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getRcmDataFail(code, msg);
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
}
