/*
 * Sends a follow or unfollow request for a user and loads that user's basic answer profile,
 * passing each result to the attached QuestionUserHomePageView. Both requests come from
 * MyMineRequest, and each gets an anonymous RequestListener whose returned object is registered
 * with addToRxLife. In each listener the view is called only while isAttach() is true, onError
 * forwards the exception's code and message to onFailed, and onFinish calls dismissLoadingDialog.
 * The two methods share no state and can be called in any order.
 */
package com.cn.dalnonix.module.message.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.message.model.AnswerUserInfoBaseBean;
import com.cn.dalnonix.module.message.view.QuestionUserHomePageView;
import com.cn.dalnonix.module.mymine.model.MyMineRequest;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class QuestionUserHomePresenter extends BasePresenter<QuestionUserHomePageView> {
    /**
     * userId and status reach MyMineRequest.followUser unchanged. The response body is untyped
     * and is handed to the view as an Object without being inspected.
     */
    public void followUser(String sharedToken, int userId, int status) {
        addToRxLife(MyMineRequest.followUser(sharedToken, userId, status, new RequestListener<Object>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, Object data) {
                if (isAttach()) {
                    getBaseView().userFollowSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().userFollowFail(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
                // The follow error path reuses onFailed, so the view gets userFollowFail both for
                // a server failure and for an exception.
                onFailed(e.getCode(), e.getMsg());
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    public void answerUserInfoBase(String sharedToken, int userId) {
        // Only the token and userId are sent; the AnswerUserInfoBaseBean from the response is
        // passed to userInfoBaseSuccess without changes.
        addToRxLife(MyMineRequest.answerUserInfoBase(sharedToken, userId, new RequestListener<AnswerUserInfoBaseBean>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, AnswerUserInfoBaseBean data) {
                if (isAttach()) {
                    // Guarded by isAttach(), so a profile that loads after the view is detached is
                    // not delivered.
                    getBaseView().userInfoBaseSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().userInfoBaseFail(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
                // Errors become userInfoBaseFail with the exception's code and message.
                onFailed(e.getCode(), e.getMsg());
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }
}
