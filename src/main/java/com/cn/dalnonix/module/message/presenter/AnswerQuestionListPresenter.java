/*
 * Loads one page of question entries for a search title and reports the result to
 * AnswerQuestionListView. The request runs through MessageRequest, and its listener forwards
 * success or failure to the view only while isAttach() holds.
 */
package com.cn.dalnonix.module.message.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.message.model.MessageRequest;
import com.cn.dalnonix.module.message.model.QuestionListBean;
import com.cn.dalnonix.module.message.view.AnswerQuestionListView;

import io.reactivex.disposables.Disposable;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class AnswerQuestionListPresenter extends BasePresenter<AnswerQuestionListView> {

    /**
     * page and title are passed on unchanged. No loading dialog is shown here, although onFinish
     * still dismisses one.
     */
    public void getAnswerQuestionList(String token, int page, String title) {
        Disposable disposable = MessageRequest.getAnswerQuestionList(token, page, title,  new RequestListener<QuestionListBean>() {
            @Override
            public void onSuccess(int code, QuestionListBean data) {
                if(isAttach()) {
                    getBaseView().getAnswerQuestionList(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if(isAttach()) {
                    getBaseView().getAnswerQuestionListFail(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {
                // Exceptions are routed into onFailed, so the view sees transport errors and
                // server failures through the same method.
                onFailed(handle.getCode(), handle.getMsg());
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
        addToRxLife(disposable);
    }
}
