/*
 * Loads pages of another user's notices and likes or unlikes single entries, reporting to
 * IssueOtherView. The page request shows the loading dialog in onStart and closes it in each
 * result callback, with an empty onFinish. The like request through MessageRequest opens no dialog
 * but calls dismissLoadingDialog in onFinish. Neither request keeps state in the presenter.
 */
package com.cn.dalnonix.module.mymine.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.message.model.LikeData;
import com.cn.dalnonix.module.message.model.MessageData;
import com.cn.dalnonix.module.message.model.MessageRequest;
import com.cn.dalnonix.module.mymine.model.MyMineRequest;
import com.cn.dalnonix.module.mymine.view.IssueOtherView;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class IssueOtherPresenter extends BasePresenter<IssueOtherView> {


    /**
     * pageNum and targetId are passed through unchanged; the view receives the MessageData page or
     * a code and message.
     */
    public void getIssueOther(String token, int pageNum, int targetId) {
        addToRxLife(MyMineRequest.getIssueOther(token, pageNum, targetId, new RequestListener<MessageData>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, MessageData data) {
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

    /**
     * 点赞/取消动态
     */
    public void parentMsgLike(String token,int msgId){
        // The same call both sets and clears a like, because only msgId is sent.
        addToRxLife(MessageRequest.parentMsgLike(token, msgId, new RequestListener<LikeData>() {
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

            // onFinish closes the dialog after either outcome, even though this request never
            // opened one.
            @Override
            public void onFinish() {
                dismissLoadingDialog();

            }

            // Errors go through onFailed, so the view sees them through likeFail just like server
            // failures.
            @Override
            public void onError(ExceptionHandle e) {
                onFailed(e.getCode(), e.getMsg());
            }

            @Override
            public void onStart() {

            }
        }));
    }
}
