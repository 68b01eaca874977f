/*
 * Loads the data behind a parent's today-job screen and forwards each result to the attached
 * TodayJobParentView. It fetches the parent's students, fetches a page of today's jobs for one
 * student, and marks a job complete. Each request is built by EvaluateRequest or MessageRequest
 * with an anonymous RequestListener and handed to addToRxLife. Every listener follows the same
 * pattern: view callbacks run only while isAttach() is true, onError is routed into onFailed, and
 * onFinish calls dismissLoadingDialog(). onStart is empty, so this presenter never opens the
 * dialog it dismisses.
 */
package com.cn.dalnonix.module.message.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.evaluate.model.EvaluateRequest;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.message.model.MessageData;
import com.cn.dalnonix.module.message.model.MessageRequest;
import com.cn.dalnonix.module.message.view.TodayJobParentView;

import java.util.ArrayList;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class TodayJobParentPresenter extends BasePresenter<TodayJobParentView> {
    public TodayJobParentPresenter() {
    }

    /**
     * Loads the students for token. Only the list reaches the view; the int code from onSuccess
     * is dropped here.
     */
    public void getStudentList(String token){
        addToRxLife(EvaluateRequest.parentStudentList(token, new RequestListener<ArrayList<FPUser>>() {
            @Override
            public void onSuccess(int i, ArrayList<FPUser> fpUsers) {
                // A response can arrive after the screen has detached, so the view is called only
                // while isAttach() is true.
                if (isAttach()){
                    getBaseView().getStudentListSuccess(fpUsers);
                }
            }

            @Override
            public void onFailed(int i, String s) {
                if (isAttach()){
                    getBaseView().getStudentListFail(i,s);
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // Unlike the view callbacks, dismissLoadingDialog() is not guarded by isAttach().
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle exceptionHandle) {
                // The exception's code and message go through onFailed, so the view receives them
                // in getStudentListFail exactly as it would a server failure.
                onFailed(exceptionHandle.getCode(), exceptionHandle.getMsg());
            }
        }));
    }


    /**
     * token, page, pageSize and studentId are forwarded unchanged, and paging depends entirely on
     * page and pageSize.
     */
    public  void  getTodayJobParentList(String token, int page, int pageSize, int studentId){
        addToRxLife(MessageRequest.getTodayJobParentList(token, page, pageSize, studentId, new RequestListener<MessageData>() {
            @Override
            public void onSuccess(int i, MessageData messageData) {
                if(isAttach()){
                    // Unlike getStudentList, this passes the response code i on to the view
                    // together with the page data.
                    getBaseView().getTodayJobListSuccess(i,messageData);
                }
            }

            @Override
            public void onFailed(int i, String s) {
                if (isAttach()){
                    // Failures of the job list go to the view's generic getFail, not to a
                    // job-specific callback.
                    getBaseView().getFail(i,s);
                }

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle exceptionHandle) {
                // This uses the same exception mapping as getStudentList, so errors reach getFail.
                onFailed(exceptionHandle.getCode(), exceptionHandle.getMsg());
            }
        }));
    }
    /**
     * Marks the job messageId as done for the user of token. The untyped response object goes to
     * the view as received.
     */
    public void  completeJob(String token, int messageId){
        addToRxLife(MessageRequest.completeJob(token, messageId, new RequestListener<Object>() {
            @Override
            public void onSuccess(int i, Object o) {
                if (isAttach()){
                    getBaseView().completeJobSuccess(o);
                }
            }

            @Override
            public void onFailed(int i, String s) {
                if (isAttach()){
                    // A failure keeps both the code and the message, while a success passes on
                    // only the result object.
                    getBaseView().completeJobFail(i,s);
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle exceptionHandle) {
                onFailed(exceptionHandle.getCode(), exceptionHandle.getMsg());
            }
        }));
    }
}
