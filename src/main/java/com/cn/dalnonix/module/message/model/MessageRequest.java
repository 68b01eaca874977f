package com.cn.dalnonix.module.message.model;

import com.cn.dalnonix.http.BaseRequest;
import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.http.WanApi;
import com.cn.dalnonix.module.main.model.FPUser;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Each method forwards its arguments to the matching WanApi call and passes the result to
 * BaseRequest.request with the listener. The returned Disposable lets the caller cancel the call,
 * for example when the screen is closed.
 */
public class MessageRequest extends BaseRequest {

    /**
     * The page number is a String here and in getParentMessage, but an int in the search and
     * read-list calls. Callers must convert it to match.
     */
    public static Disposable getTeacherMessage(String token, String page, RequestListener<MessageData> listener) {

        return request(WanApi.api().teacherMsgList(token, page), listener);
    }

    /**
     * The four search methods take the same arguments and differ only in endpoint and response
     * type. The type argument is passed through unchanged.
     */
    public static Disposable searchMessageJobData(String token, int page, String keyword, int Search_Type_Types, RequestListener<MessageData> listener) {

        return request(WanApi.api().searchMessageJobData(token, page, keyword, Search_Type_Types), listener);
    }

    public static Disposable searchMessageAllData(String token, int page, String keyword, int Search_Type_Types, RequestListener<SearchMessageBean> listener) {

        return request(WanApi.api().searchMessageAllData(token, page, keyword, Search_Type_Types), listener);
    }

    public static Disposable searchMessageArticleData(String token, int page, String keyword, int Search_Type_Types, RequestListener<ArticleListInfo> listener) {

        return request(WanApi.api().searchMessageArticleData(token, page, keyword, Search_Type_Types), listener);
    }

    public static Disposable searchMessageAnswerData(String token, int page, String keyword, int Search_Type_Types, RequestListener<QuestionListBean> listener) {

        return request(WanApi.api().searchMessageAnswerData(token, page, keyword, Search_Type_Types), listener);
    }

    /**
     * This is the parent-side counterpart of getTeacherMessage. It takes the same token and String
     * page.
     */
    public static Disposable getParentMessage(String token, String p, RequestListener<MessageData> listener) {

        return request(WanApi.api().parentMsgList(token, p), listener);
    }

    /**
     * The id and page are both ints here, while getAnswerQuestionList takes its page as a String.
     */
    public static Disposable getQuestionDetail(String token, int id, int p, RequestListener<QuestionDetailBean> listener) {

        return request(WanApi.api().getQuestionDetail(token, id, p), listener);
    }

    public static Disposable getAnswerQuestionList(String token, int id, String p, RequestListener<QuestionListBean> listener) {

        return request(WanApi.api().getAnswerQuestionList(token, id, p), listener);
    }

    public static Disposable getArticleList(String token, int id, RequestListener<ArticleListInfo> listener) {

        return request(WanApi.api().getArticleList(token, id), listener);
    }

    public static Disposable getArticleDetail(String token, int id, RequestListener<ArticleDetailInfo> listener) {

        return request(WanApi.api().getArticleDetail(token, id), listener);
    }

    /**
     * The teacher and parent variants take the same id, classId and type arguments and return the
     * same MessageData type.
     */
    public static Disposable getTodayJobTeacherList(String token, int id, int classId, int type, RequestListener<MessageData> listener) {

        return request(WanApi.api().getTodayJobTeacherList(token, id, classId, type), listener);
    }

    public static Disposable getTodayJobParentList(String token, int id, int classId, int type, RequestListener<MessageData> listener) {

        return request(WanApi.api().getTodayJobParentList(token, id, classId, type), listener);
    }

    public static Disposable getJobStatistics(String token, int cid, RequestListener<JobStatisticsBean> listener) {

        return request(WanApi.api().jobStatistics(token, cid), listener);
    }

    public static Disposable getJobStatisticsParent(String token, int cid, RequestListener<JobStatisticsBean> listener) {

        return request(WanApi.api().jobStatisticsParent(token, cid), listener);
    }

    /**
     * Arguments are passed by position, so their order must match the API method exactly. bt and
     * et are longs.
     */
    public static Disposable createMessage(String token, String content, String title, String desc, int cid, String extra, String phone, int receiver, long bt, long et, RequestListener<Object> listener) {

        return request(WanApi.api().createMessage(token, content, title, desc, cid, extra, phone, receiver, bt, et), listener);
    }

    /**
     * This matches createMessage except that the message id is inserted after content.
     */
    public static Disposable updateMessage(String token, String content, int id, String title, String desc, int cid, String extra, String phone, int receiver, long bt, long et, RequestListener<Object> listener) {

        return request(WanApi.api().updateMessage(token, content, id, title, desc, cid, extra, phone, receiver, bt, et), listener);
    }

    /**
     * Methods that take only a RequestBody get no separate token. Whatever the server needs must
     * already be in the body.
     */
    public static Disposable createFeedback(RequestBody requestBody, RequestListener<Object> listener) {

        return request(WanApi.api().createFeedback(requestBody), listener);
    }

    public static Disposable createArticle(RequestBody requestBody, RequestListener<Object> listener) {

        return request(WanApi.api().createArticle(requestBody), listener);
    }
    public static Disposable updateArticle(RequestBody requestBody, RequestListener<Object> listener) {

        return request(WanApi.api().updateArticle(requestBody), listener);
    }

    public static Disposable createQuestion(RequestBody requestBody, RequestListener<Object> listener) {

        return request(WanApi.api().createQuestion(requestBody), listener);
    }

    public static Disposable updateQuestion(RequestBody requestBody, RequestListener<Object> listener) {

        return request(WanApi.api().updateQuestion(requestBody), listener);
    }

    public static Disposable getNodeHotList(String token, RequestListener<List<NodeBean>> listener) {

        return request(WanApi.api().getNodeHotList(token), listener);
    }

    public static Disposable createNode(String token, String nodeName, RequestListener<NodeBean> listener) {

        return request(WanApi.api().createNode(token, nodeName), listener);
    }

    /**
     * Both ids are forwarded in the order given.
     */
    public static Disposable getLinksData(String token, int id, int id1, RequestListener<AnswerLinkBean> listener) {

        return request(WanApi.api().getLinksData(token, id, id1), listener);
    }

    public static Disposable searchNode(String token, String keyWord, int type, RequestListener<SearchNodeBean> listener) {

        return request(WanApi.api().searchNode(token, keyWord, type), listener);
    }

    public static Disposable getTeacherMessageDetail(String token, int type, RequestListener<Message> listener) {

        return request(WanApi.api().getTeacherMessageDetail(token, type), listener);
    }

    public static Disposable getParentMessageDetail(String token, int type, RequestListener<Message> listener) {

        return request(WanApi.api().getParentMessageDetail(token, type), listener);
    }
    /**
     * This calls teacherMsgReadList even though the wrapper is named getMessageRead. The result is
     * a list of users.
     */
    public static Disposable getMessageRead(String token, int messageId, int page, RequestListener<ArrayList<FPUser>> listener) {

        return request(WanApi.api().teacherMsgReadList(token, messageId, page), listener);
    }
    public static Disposable msgLikeList(String token, int messageId, RequestListener<ArrayList<FPUser>> listener) {

        return request(WanApi.api().msgLikeList(token, messageId), listener);
    }

    public static Disposable msgReadAction(String token, int messageId, RequestListener<Object> listener) {

        return request(WanApi.api().msgReadAction(token, messageId), listener);
    }

    public static Disposable parentMsgLike(String token, int messageId, RequestListener<LikeData> listener) {

        return request(WanApi.api().parentMsgLike(token, messageId), listener);
    }

    public static Disposable teacherNotice(String token, int messageId, int type, RequestListener<Object> listener) {

        return request(WanApi.api().teacherNotice(token, messageId, type), listener);
    }

    /**
     * The wrapper name differs from the endpoint it calls, messageDelete.
     */
    public static Disposable teacherMessageDeleteNotice(String token, int messageId, RequestListener<Object> listener) {

        return request(WanApi.api().messageDelete(token, messageId), listener);
    }
    public static Disposable getTeacherRcmData(String token, RequestListener<TeacherRcmData> listener) {

        return request(WanApi.api().getTeacherRcmData(token), listener);
    }
    public static Disposable getParentRcmData(String token, RequestListener<ParentRcmData> listener) {

        return request(WanApi.api().getParentRcmData(token), listener);
    }
    public static Disposable articleComment(RequestBody requestBody, RequestListener<CommentBean> listener) {

        return request(WanApi.api().articleComment(requestBody), listener);
    }
    public static Disposable articleCommentMore(RequestBody requestBody, RequestListener<CommentBean> listener) {

        return request(WanApi.api().articleCommentMore(requestBody), listener);
    }
    public static Disposable questionCommentMore(RequestBody requestBody, RequestListener<CommentBean> listener) {

        return request(WanApi.api().questionComment(requestBody), listener);
    }

    public static Disposable questionComment(RequestBody requestBody, RequestListener<CommentBean> listener) {

        return request(WanApi.api().questionComment(requestBody), listener);
    }

    /**
     * This method's parameters are page then limit, but the API call receives limit before page.
     * Keep that order when editing either side.
     */
    public static Disposable getCommentList(String token, int articleId, int page, int limit, RequestListener<CommentReplyBean> listener) {

        return request(WanApi.api().getCommentList(token, articleId, limit, page), listener);
    }
    public static Disposable getCommentMore(String token, int typeId, RequestListener<CommentBean> listener) {

        return request(WanApi.api().getCommentMore(token, typeId), listener);
    }
    public static Disposable getQuestionCommentMore(String token, int typeId, RequestListener<CommentBean> listener) {

        return request(WanApi.api().getQuestionCommentMore(token, typeId), listener);
    }
    public static Disposable deleteQuestion(String token, int id, RequestListener<Object> listener) {

        return request(WanApi.api().deleteQuestion(token, id), listener);
    }
    public static Disposable deleteAnswer(String token, int id, RequestListener<Object> listener) {

        return request(WanApi.api().deleteAnswer(token, id), listener);
    }
    /**
     * As in getCommentList, limit is passed to the API before page.
     */
    public static Disposable getQuestionCommentList(String token, int questionId, int page, int limit, RequestListener<CommentReplyBean> listener) {

        return request(WanApi.api().getQuestionCommentList(token, questionId, limit, page), listener);
    }

    public static Disposable articlePraise(String token, int articleId, int id, int isLike, RequestListener<Object> listener) {

        return request(WanApi.api().articlePraise(token, articleId, id, isLike), listener);
    }

    public static Disposable completeJob(String token, int messageId, RequestListener<Object> listener) {

        return request(WanApi.api().completeJob(token, messageId), listener);
    }

    /**
     * The parameters arrive as id, questionId, isLike, but the API gets questionId, isLike, id.
     * Reordering either list changes which value goes where.
     */
    public static Disposable questionPraise(String token, int id, int questionId, int isLike, RequestListener<Object> listener) {

        return request(WanApi.api().questionPraise(token, questionId, isLike, id), listener);
    }

    /**
     * id and questionId are forwarded in the same order as received.
     */
    public static Disposable followUser(String token, int id, int questionId, RequestListener<Object> listener) {

        return request(WanApi.api().followUser(token, id, questionId), listener);
    }

    public static Disposable createAnswer(RequestBody requestBody, RequestListener<Object> listener) {

        return request(WanApi.api().createAnswer(requestBody), listener);
    }

    public static Disposable updateAnswer(RequestBody requestBody, RequestListener<Object> listener) {

        return request(WanApi.api().updateAnswer(requestBody), listener);
    }

    public static Disposable deleteArticle(String token, int id, RequestListener<Object> listener) {

        return request(WanApi.api().deleteArticle(token, id), listener);
    }
}
