/*
 * Fetches one page of the article list and hands it to ArticleListView. MessageRequest runs the
 * call, and the listener forwards either the success code and data or the failure code and
 * message, dropping both once isAttach() is false.
 */
package com.cn.dalnonix.module.message.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.message.model.ArticleListInfo;
import com.cn.dalnonix.module.message.model.MessageRequest;
import com.cn.dalnonix.module.message.view.ArticleListView;

import io.reactivex.disposables.Disposable;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class ArticleListPresenter extends BasePresenter<ArticleListView> {

    /**
     * The page number is passed to the request unchanged, and each call is a separate request.
     */
    public void getArticleList(String token, int page) {
        Disposable disposable = MessageRequest.getArticleList(token, page, new RequestListener<ArticleListInfo>() {
            @Override
            public void onSuccess(int code, ArticleListInfo data) {
                if (isAttach()) {
                    getBaseView().getArticleListSucceed(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getArticleListFail(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {
                // Errors reuse onFailed, so the attach check and the fail callback live in one
                // place.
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
