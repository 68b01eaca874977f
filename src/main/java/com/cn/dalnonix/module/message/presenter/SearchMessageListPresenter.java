package com.cn.dalnonix.module.message.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.message.model.ArticleListInfo;
import com.cn.dalnonix.module.message.model.MessageData;
import com.cn.dalnonix.module.message.model.MessageRequest;
import com.cn.dalnonix.module.message.model.QuestionListBean;
import com.cn.dalnonix.module.message.model.SearchMessageBean;
import com.cn.dalnonix.module.message.view.SearchMessageListView;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

/**
 * One presenter serves four search tabs: jobs, articles, Q&A and all. Every tab takes the same
 * keywords, page, type and pagesize. Each tab uses its own request and success callback.
 */
public class SearchMessageListPresenter extends BasePresenter<SearchMessageListView> {
    /**
     * 搜索“就业资讯”界面
     * @param keywords
     * @param page
     * @param type
     * @param pagesize
     */

    public void searchMessageDataJob(String keywords, int page, String type, int pagesize) {
        // Success passes code along with data, so the view also sees the status code on a
        // successful reply.
        addToRxLife(MessageRequest.searchMessageJobData(keywords, page, type, pagesize, new RequestListener<MessageData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, MessageData data) {
                if (isAttach()) {
                    getBaseView().searchMessageJobSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    // All four searches report failure through the same searchMessageDataFail. The
                    // callback alone does not say which search failed, so the view has to track
                    // which tab it asked for.
                    getBaseView().searchMessageDataFail(code, msg);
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

    /**
     * 搜索“文章”界面
     * @param keywords
     * @param page
     * @param type
     * @param pagesize
     */

    public void searchMessageDataArticle(String keywords, int page, String type, int pagesize) {
        addToRxLife(MessageRequest.searchMessageArticleData(keywords, page, type, pagesize, new RequestListener<ArticleListInfo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, ArticleListInfo data) {
                if (isAttach()) {
                    getBaseView().searchMessageArticleSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().searchMessageDataFail(code, msg);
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

    /**
     * 搜索“问答”界面
     * @param keywords
     * @param page
     * @param type
     * @param pagesize
     */
    public void searchMessageDataAnswer(String keywords, int page, String type, int pagesize) {
        addToRxLife(MessageRequest.searchMessageAnswerData(keywords, page, type, pagesize, new RequestListener<QuestionListBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, QuestionListBean data) {
                if (isAttach()) {
                    getBaseView().searchMessageAnswerSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().searchMessageDataFail(code, msg);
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

    /**
     * 搜索“全部”界面
     * @param keywords
     * @param page
     * @param type
     * @param pagesize
     */

    public void searchMessageDataAll(String keywords, int page, String type, int pagesize) {
        // The combined search returns a SearchMessageBean rather than any of the per-tab types.
        // The view handles that result separately from the single-tab results.
        addToRxLife(MessageRequest.searchMessageAllData(keywords, page, type, pagesize, new RequestListener<SearchMessageBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, SearchMessageBean data) {
                if (isAttach()) {
                    getBaseView().searchMessageAllSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().searchMessageDataFail(code, msg);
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
