/*
 * Shares an article to a class through MainRequest, shows a loading dialog while the request runs,
 * and reports the outcome to ShareArticleView. On success it posts an ArticleShareEvent before
 * notifying the view. Errors are folded into the same failure path.
 */
package com.cn.dalnonix.module.main.presenter;

import com.cn.dalnonix.event.ArticleShareEvent;
import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.main.model.MainRequest;
import com.cn.dalnonix.module.main.view.ShareArticleView;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.base.BaseBean;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class ShareArticlePresenter extends BasePresenter<ShareArticleView> {

    public void shareArticle(String articleId, String classId) {
        addToRxLife(MainRequest.shareArticle(articleId, classId, new RequestListener<BaseBean>() {
            @Override
            public void onSuccess(int code, BaseBean data) {
                // Posted outside the isAttach check, so other listeners learn of the share even
                // when this view has detached.
                new ArticleShareEvent().post();
                if (isAttach()) getBaseView().shareArticleSuccess(code, data);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) getBaseView().shareArticleFailed(code, msg);
            }

            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {
                // Converts the exception to a code and message so the view sees a single failure
                // callback.
                onFailed(handle.getCode(), handle.getMsg());
            }
        }));
    }
}
