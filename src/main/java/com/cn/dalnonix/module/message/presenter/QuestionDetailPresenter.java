/*
 * Backs the question detail screen. It loads a question page, comments under an answer and further
 * replies, and it also likes content, follows users, posts comments and deletes questions or
 * answers. Most methods pass their arguments straight to a MessageRequest call. The two comment
 * posts instead pack id, content, token and type into a JSON body with Gson and send that body.
 * Callbacks forward results only while the view is attached, turn error handles into onFailed, and
 * dismiss the loading dialog on finish. Several methods carry a list position into their
 * callbacks, so the view can update the row that started the request once the reply arrives.
 */
package com.cn.dalnonix.module.message.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.message.model.CommentBean;
import com.cn.dalnonix.module.message.model.CommentReplyBean;
import com.cn.dalnonix.module.message.model.MessageRequest;
import com.cn.dalnonix.module.message.model.QuestionDetailBean;
import com.cn.dalnonix.module.message.view.QuestionDetailView;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class QuestionDetailPresenter extends BasePresenter<QuestionDetailView> {
    /**
     * id names the question and page selects which page to load, and both go to the request as
     * given.
     */
    public void getQuestionDetail(String token, int id,int page) {
        addToRxLife(MessageRequest.getQuestionDetail(token, id,page, new RequestListener<QuestionDetailBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, QuestionDetailBean questionDetailBean) {
                // The screen may close before the reply arrives, so every callback here checks
                // isAttach first.
                if (isAttach()) {
                    // The view receives the response code together with the QuestionDetailBean.
                    getBaseView().getQuestionDetailSuccess(code,questionDetailBean);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getQuestionDetailFail(code, msg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {
                // Error handles reuse onFailed, so the view's fail methods cover both server
                // failures and request errors.
                onFailed(handle.getCode(), handle.getMsg());
            }
        }));
    }

    /**
     * status, contentType and contentId are passed through unchanged, in the request's order.
     */
    public void questionPraise(String token, int status,int contentType, int contentId) {
        // praiseQuestionMore sends this same request, so both methods hit the same endpoint but
        // report to different view methods.
        addToRxLife(MessageRequest.questionPraise(token, status,contentType, contentId, new RequestListener<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, Object o) {
                if (isAttach()) {
                    // The response code and the raw reply reach questionPraiseSuccess unchanged.
                    getBaseView().questionPraiseSuccess(code,o);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().questionPraiseFail(code, msg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {
                onFailed(handle.getCode(), handle.getMsg());
            }
        }));
    }

    /**
     * fans_status is sent unchanged alongside userId, with no check or toggle here, so the caller
     * decides its value.
     */
    public void followUser(String token, int userId,int fans_status) {
        addToRxLife(MessageRequest.followUser(token, userId,fans_status, new RequestListener<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, Object o) {
                if (isAttach()) {
                    getBaseView().followUserSuccess(code,o);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().followUserFail(code, msg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {
                onFailed(handle.getCode(), handle.getMsg());
            }
        }));
    }

    /**
     * page and sortType are sent as given, with no range check here.
     */
    public void getQuestionCommentList(String token, int answerId,int page,int sortType) {
        addToRxLife(MessageRequest.getQuestionCommentList(token, answerId,page,sortType, new RequestListener<CommentReplyBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, CommentReplyBean commentReplyBean) {
                if (isAttach()) {
                    // The whole CommentReplyBean goes to the view along with the code.
                    getBaseView().getQuestionCommentListSuccess(code,commentReplyBean);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getQuestionCommentListFail(code, msg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {
                onFailed(handle.getCode(), handle.getMsg());
            }
        }));
    }

    public void commentQuestion(String token, int id,int type, String content
    ) {
        // Gson serialises the map, so id and type become JSON numbers while content and token
        // become JSON strings. For example, id 7, type 1, content "ok" and token "t" give a body
        // with "id":7, "type":1, "content":"ok" and "token":"t", in whatever order the HashMap
        // iterates.
        Gson gson = new Gson();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("content", content);
        // Here the token travels inside the JSON body rather than as a separate request argument,
        // unlike the other methods in this file.
        params.put("token", token);
        params.put("type", type);
        String json = gson.toJson(params);
        // The body is labelled as JSON in UTF-8, and OkHttp's RequestBody.create encodes the
        // string with that charset.
        addToRxLife(MessageRequest.questionComment(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json), new RequestListener<CommentBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, CommentBean object) {
                if (isAttach()) {
                    // The posted CommentBean goes to commentQuestion, and failures go to
                    // commentQuestionFail.
                    getBaseView().commentQuestion(object);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().commentQuestionFail(code, msg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {
                onFailed(handle.getCode(), handle.getMsg());
            }
        }));
    }

    public void commentQuestionMore(String token, int id,int type, String content
            ,int position
    ) {
        // Builds the same four-field JSON body as commentQuestion but sends it through
        // questionCommentMore.
        Gson gson = new Gson();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("content", content);
        params.put("token", token);
        params.put("type", type);
        String json = gson.toJson(params);
        // Failures from this request report to commentFail rather than commentQuestionFail.
        addToRxLife(MessageRequest.questionCommentMore(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json), new RequestListener<CommentBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, CommentBean object) {
                if (isAttach()) {
                    // The callback captures position and returns it with the new comment, so the
                    // view can place the comment under the right row. The failure path carries no
                    // position.
                    getBaseView().commentArticleMore(object,position);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().commentFail(code, msg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {
                onFailed(handle.getCode(), handle.getMsg());
            }
        }));
    }

    /**
     * position and status are held by the callback and handed back with the result so the view can
     * match it to its row.
     */
    public void praiseQuestionMore(String token, int contentId,int contentType,int position,int status) {
        // The arguments are reordered for the request, which takes status first, then contentType,
        // then contentId.
        addToRxLife(MessageRequest.questionPraise(token, status,contentType, contentId, new RequestListener<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, Object o) {
                if (isAttach()) {
                    getBaseView().praiseQuestionMore(code,o,position,status);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().praiseQuestionFail(code, msg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {
                onFailed(handle.getCode(), handle.getMsg());
            }
        }));
    }

    /**
     * id names the item whose further replies are loaded. parentPosition is never sent and only
     * comes back with the result.
     */
    public void getCommentMore(String token,int id,int parentPosition) {
        addToRxLife(MessageRequest.getQuestionCommentMore(token, id, new RequestListener<CommentBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, CommentBean commentBean) {
                if (isAttach()) {
                    getBaseView().getCommentMoreSuccess(code,commentBean,parentPosition);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getCommentMoreFail(code, msg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {
                onFailed(handle.getCode(), handle.getMsg());
            }
        }));
    }

    /**
     * Sends the token and the question id. A success hands the code and the reply object to
     * deleteQuestionSuccess.
     */
    public void deleteQuestion(String token, int id,int listPosition) {
        addToRxLife(MessageRequest.deleteQuestion(token, id,  new RequestListener<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, Object o) {
                if (isAttach()) {
                    getBaseView().deleteQuestionSuccess(code,o);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().deleteQuestionFail(code, msg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {
                onFailed(handle.getCode(), handle.getMsg());
            }
        }));
    }

    /**
     * Works the same way as deleteQuestion but goes through deleteAnswer, reporting to
     * deleteAnswerSuccess or deleteAnswerFail.
     */
    public void deleteAnswer(String token, int id) {
        addToRxLife(MessageRequest.deleteAnswer(token, id,  new RequestListener<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, Object o) {
                if (isAttach()) {
                    getBaseView().deleteAnswerSuccess(code,o);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().deleteAnswerFail(code, msg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {
                onFailed(handle.getCode(), handle.getMsg());
            }
        }));
    }
}
