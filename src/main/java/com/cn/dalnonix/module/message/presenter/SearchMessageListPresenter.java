/*
 * Runs a keyword search through one of four MessageRequest endpoints and gives the typed result to
 * the attached SearchMessageListView. Each search method builds its request with an anonymous
 * RequestListener and registers the returned object with addToRxLife. All four listeners follow
 * the same pattern. On success they call a view method that receives the response code and the
 * data. On failure or error they call the single shared searchMessageDataFail. onFinish calls
 * dismissLoadingDialog. The class holds no fields, so searches on different tabs do not affect one
 * another here.
 */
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
 * token, contentType, keyword and page. Each tab uses its own request and success callback.
 */
public class SearchMessageListPresenter extends BasePresenter<SearchMessageListView> {
    /**
     * 搜索“就业资讯”界面
     * @param token
     * @param contentType
     * @param keyword
     * @param page
     */

    public void searchMessageDataJob(String token, int contentType, String keyword, int page) {
        // The job search result arrives as MessageData, the same model used by the teacher message
        // lists elsewhere in this package.
        addToRxLife(MessageRequest.searchMessageJobData(token, contentType, keyword, page, new RequestListener<MessageData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, MessageData data) {
                if (isAttach()) {
                    // The response code is forwarded along with the data, so the view can act on
                    // it as well as on the list.
                    getBaseView().searchMessageJobSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    // All four tabs report failure through this one callback, which does not say
                    // which tab failed. A view that runs several tab searches at once cannot tell
                    // them apart from this call alone.
                    getBaseView().searchMessageDataFail(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
                // An exception becomes a failure call with its code and message, so errors and
                // server failures take the same route to the view.
                onFailed(e.getCode(), e.getMsg());
            }

            @Override
            public void onFinish() {
                // onFinish closes the loading dialog; onStart does not open one.
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * 搜索“文章”界面
     * @param token
     * @param contentType
     * @param keyword
     * @param page
     */

    public void searchMessageDataArticle(String token, int contentType, String keyword, int page) {
        // The article tab is typed as ArticleListInfo, unlike the job tab's MessageData, so each
        // tab needs its own success callback.
        addToRxLife(MessageRequest.searchMessageArticleData(token, contentType, keyword, page, new RequestListener<ArticleListInfo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, ArticleListInfo data) {
                if (isAttach()) {
                    // Forwarded only while the view is attached; a late result after detach is
                    // dropped.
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
     * @param token
     * @param contentType
     * @param keyword
     * @param page
     */
    public void searchMessageDataAnswer(String token, int contentType, String keyword, int page) {
        // The Q&A tab uses QuestionListBean, the list model for questions.
        addToRxLife(MessageRequest.searchMessageAnswerData(token, contentType, keyword, page, new RequestListener<QuestionListBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, QuestionListBean data) {
                if (isAttach()) {
                    // The code and the QuestionListBean reach the view unchanged.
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
                // Errors go through onFailed and so end in searchMessageDataFail like the other
                // tabs.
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
     * @param token
     * @param contentType
     * @param keyword
     * @param page
     */

    public void searchMessageDataAll(String token, int contentType, String keyword, int page) {
        // The "all" tab returns one SearchMessageBean covering every content kind, rather than one
        // of the per-tab models.
        addToRxLife(MessageRequest.searchMessageAllData(token, contentType, keyword, page, new RequestListener<SearchMessageBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, SearchMessageBean data) {
                if (isAttach()) {
                    // searchMessageAllSuccess gets the code and the combined bean; no splitting
                    // into tabs happens here.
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
