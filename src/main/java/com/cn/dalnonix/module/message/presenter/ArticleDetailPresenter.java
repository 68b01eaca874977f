/*
 * Drives an article detail screen: loading the article and its comments, liking, commenting,
 * following the author and deleting the article. Each public method starts one MessageRequest call
 * with a listener that forwards the outcome to ArticleDetailView only while isAttach() is true,
 * then hands the returned Disposable to addToRxLife. Errors are funnelled into onFailed, so each
 * call has one failure path per view method. Several methods take list positions or flags that are
 * never sent to the server; the listeners capture them and echo them back to the view. Every
 * onFinish dismisses the loading dialog, but only deleteArticle shows one.
 */
package com.cn.dalnonix.module.message.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.message.model.ArticleDetailInfo;
import com.cn.dalnonix.module.message.model.CommentBean;
import com.cn.dalnonix.module.message.model.CommentReplyBean;
import com.cn.dalnonix.module.message.model.MessageRequest;
import com.cn.dalnonix.module.message.view.ArticleDetailView;
import com.google.gson.Gson;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class ArticleDetailPresenter extends BasePresenter<ArticleDetailView> {

    /**
     * Requests the article with the given id; the view receives the success code along with the
     * parsed ArticleDetailInfo.
     */
    public void getArticleDetailMessage(String token, int id) {
        Disposable disposable = MessageRequest.getArticleDetail(token, id, new RequestListener<ArticleDetailInfo>() {
            @Override
            public void onSuccess(int code, ArticleDetailInfo data) {
                if (isAttach()) {
                    getBaseView().getArticleDetailSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getArticleDetailFail(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {
                // Exceptions reach the view through getArticleDetailFail, carrying the code and
                // message taken from the ExceptionHandle.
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

    /**
     * Sends a like or unlike for the article. type and status go to articlePraise as given, and
     * the view gets only the code and raw data back.
     */
    public void praiseArticle(String token, int id, int type, int status) {
        Disposable disposable = MessageRequest.articlePraise(token, id, type, status, new RequestListener<Object>() {
            @Override
            public void onSuccess(int code, Object data) {
                if (isAttach()) {
                    getBaseView().praiseArticle(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().praiseArticleFail(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {
                // As in every method here, the exception's code and message are reused as if the
                // server had reported a failure.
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

    /**
     * Uses the same articlePraise request as praiseArticle, but the listener captures position and
     * status and hands them back on success, so the view learns which entry and state the call was
     * for. A call with position 3 and status 1 ends in praiseArticleMore(code, data, 3, 1).
     * Failures share praiseArticleFail with praiseArticle.
     */
    public void praiseArticleMore(String token, int id, int type, int position, int status) {
        Disposable disposable = MessageRequest.articlePraise(token, id, type, status, new RequestListener<Object>() {
            @Override
            public void onSuccess(int code, Object data) {
                if (isAttach()) {
                    getBaseView().praiseArticleMore(code, data, position, status);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().praiseArticleFail(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {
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

    /**
     * Posts a comment as a JSON body. position and isReply stay on the client and are only passed
     * to commentArticle on success.
     */
    public void commentArticle(String token, int id, int type, String content, int position, boolean isReply) {
        Gson gson = new Gson();
        // Gson writes the map as a JSON object with numbers unquoted. With id 12, type 1, content
        // "hi" and token "t", the object has four members, and id and type are JSON numbers.
        // Member order follows HashMap iteration, not the order of the put calls.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", id);
        hashMap.put("content", content);
        hashMap.put("token", token);
        hashMap.put("type", type);
        String jsonString = gson.toJson(hashMap);

        // The media type names UTF-8, so OkHttp encodes jsonString as UTF-8 for the body.
        Disposable disposable = MessageRequest.articleComment(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString), new RequestListener<CommentBean>() {
            @Override
            public void onSuccess(int code, CommentBean data) {
                if (isAttach()) {
                    getBaseView().commentArticle(data, position, isReply);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    // Both comment methods report failures through commentFail.
                    getBaseView().commentFail(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {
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

    /**
     * Builds the same four-field body as commentArticle but sends it to articleCommentMore. On
     * success it returns only the position, with no isReply flag.
     */
    public void commentArticleMore(String token, int id, int type, String content, int position) {
        Gson gson = new Gson();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", id);
        hashMap.put("content", content);
        hashMap.put("token", token);
        hashMap.put("type", type);
        String jsonString = gson.toJson(hashMap);

        Disposable disposable = MessageRequest.articleCommentMore(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString), new RequestListener<CommentBean>() {
            @Override
            public void onSuccess(int code, CommentBean data) {
                if (isAttach()) {
                    getBaseView().commentArticleMore(data, position);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().commentFail(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {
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

    /**
     * Fetches one page of comments for articleId; page and sortType are passed unchanged to
     * getCommentList.
     */
    public void getCommentList(String token, int articleId, int page, int sortType) {
        Disposable disposable = MessageRequest.getCommentList(token, articleId, page, sortType, new RequestListener<CommentReplyBean>() {
            @Override
            public void onSuccess(int code, CommentReplyBean data) {
                if (isAttach()) {
                    getBaseView().getCommentList(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getCommentListFail(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {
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

    /**
     * Requests more data for the comment commentId. parentPosition is not sent; it only comes back
     * through getCommentMoreSuccess, so the view knows which parent entry the CommentBean belongs
     * to.
     */
    public void getCommentMore(String token, int commentId, int parentPosition) {
        Disposable disposable = MessageRequest.getCommentMore(token, commentId, new RequestListener<CommentBean>() {
            @Override
            public void onSuccess(int code, CommentBean data) {
                if (isAttach()) {
                    getBaseView().getCommentMoreSuccess(code, data, parentPosition);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getCommentMoreFail(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {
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

    /**
     * Follows or unfollows followId according to status, which is passed through as given; the
     * view gets the code and raw data.
     */
    public void followUser(String token, int followId, int status) {
        Disposable disposable = MessageRequest.followUser(token, followId, status, new RequestListener<Object>() {
            @Override
            public void onSuccess(int code, Object data) {
                if (isAttach()) {
                    getBaseView().followUserSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().followUserFail(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {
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

    /**
     * Unlike the other calls here, this one shows the loading dialog before the request starts.
     * The dialog is dismissed in onSuccess or onFailed before the view is told, and again in
     * onFinish.
     */
    public void deleteArticle(String token, int articleId) {
        showLoadingDialog();
        Disposable disposable = MessageRequest.deleteArticle(token, articleId, new RequestListener<Object>() {
            @Override
            public void onSuccess(int code, Object data) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().deleteArticleSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().deleteArticleFail(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {
                // Errors also pass through onFailed, so they too dismiss the dialog before
                // deleteArticleFail runs.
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
