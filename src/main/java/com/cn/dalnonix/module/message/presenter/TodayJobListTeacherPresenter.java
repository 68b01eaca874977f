/*
 * Requests a page of today's job items for one class, as seen by a teacher, and passes the result
 * to the attached TodayJobListTeacherView. The request from MessageRequest is registered with
 * addToRxLife. Success goes to getTodayJobListSuccess with the code and MessageData, and failure
 * or error goes to the view's getFail, both only while isAttach() is true. onFinish closes the
 * loading dialog.
 */
package com.cn.dalnonix.module.message.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.message.model.MessageData;
import com.cn.dalnonix.module.message.model.MessageRequest;
import com.cn.dalnonix.module.message.view.TodayJobListTeacherView;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class TodayJobListTeacherPresenter extends BasePresenter<TodayJobListTeacherView> {
    /**
     * 教师展示岗位
     * @param sharedToken
     * @param page
     * @param pageSize
     * @param classId
     */
    public void getTodayJobTeacherList(String sharedToken, int page, int pageSize, int classId) {
        // No check is made on page, pageSize or classId; whatever the caller gives reaches the
        // request as is.
        addToRxLife(MessageRequest.getTodayJobTeacherList(sharedToken, page, pageSize, classId, new RequestListener<MessageData>() {


            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, MessageData data) {
                if (isAttach()) {
                    getBaseView().getTodayJobListSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getFail(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
                // An exception is reported as a failure with its own code and message, so the view
                // sees both kinds through getFail.
                onFailed(e.getCode(), e.getMsg());
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }
}
