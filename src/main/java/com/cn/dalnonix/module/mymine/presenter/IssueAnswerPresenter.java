/*
 * Loads one page of the answers published by the user with targetId through
 * MyMineRequest.getIssueAnswer, and gives IssueAnswerView either the QuestionListBean page or the
 * failure. The loading dialog opens in onStart and each result callback closes it, while onFinish
 * stays empty. Server failures and errors both reach getDataFail with their code and message.
 */
package com.cn.dalnonix.module.mymine.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.message.model.QuestionListBean;
import com.cn.dalnonix.module.mymine.model.MyMineRequest;
import com.cn.dalnonix.module.mymine.view.IssueAnswerView;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class IssueAnswerPresenter extends BasePresenter<IssueAnswerView> {

    /**
     * The presenter keeps no state, so the caller tracks which page comes next.
     */
    public void getIssueAnswer(String token, int pageNum, int targetId) {
        addToRxLife(MyMineRequest.getIssueAnswer(token, pageNum, targetId, new RequestListener<QuestionListBean>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, QuestionListBean data) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().getDataSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().getDataFail(code, msg);
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(ExceptionHandle e) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().getDataFail(e.getCode(), e.getMsg());
                }
            }
        }));
    }
}
