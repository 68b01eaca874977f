/*
 * Fetches one page of the articles a user with targetId has published, through
 * MyMineRequest.getIssueArticle, and passes the ArticleListInfo or the failure to
 * IssueArticleView. Each of onSuccess, onFailed and onError dismisses the dialog that onStart
 * showed, because onFinish does nothing. Errors are reported with the same getDataFail as server
 * failures.
 */
package com.cn.dalnonix.module.mymine.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.message.model.ArticleListInfo;
import com.cn.dalnonix.module.mymine.model.MyMineRequest;
import com.cn.dalnonix.module.mymine.view.IssueArticleView;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class IssueArticlePresenter extends BasePresenter<IssueArticleView> {


    /**
     * Nothing is kept between calls; pageNum and targetId go to the request unchanged.
     */
    public void getIssueArticle(String token, int pageNum, int targetId) {
        addToRxLife(MyMineRequest.getIssueArticle(token, pageNum, targetId, new RequestListener<ArticleListInfo>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, ArticleListInfo data) {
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
