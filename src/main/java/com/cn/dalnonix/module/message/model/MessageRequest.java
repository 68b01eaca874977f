/*
 * Static wrappers that start the message, question, article, comment, node and job calls. Each
 * method builds the call from the WanApi.api() service with its arguments. It then passes that
 * call and the listener to the inherited request helper and returns the resulting Disposable,
 * which the caller can dispose to stop waiting for the result. Most methods take the token first
 * and forward it first. The create and update methods, and the comment-posting methods, instead
 * take a RequestBody that the caller has already built. This class holds no state of its own.
 */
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
 * All members are static, and each one runs its call through the request method inherited from
 * BaseRequest.
 */
public class MessageRequest extends BaseRequest {

    /**
     * The page number is a String here and in getParentMessage, but an int in the search and
     * article-list calls. Callers must convert it to match.
     */
    public static Disposable getTeacherMessage(String token, String page, RequestListener<MessageData> listener) {

        // No check is made here, so a null token or page is forwarded unchanged to teacherMsgList.
        return request(WanApi.api().teacherMsgList(token, page), listener);
    }

    /**
     * The four search methods take the same arguments and differ only in endpoint and response
     * type. The contentType argument is passed through unchanged.
     */
    public static Disposable searchMessageJobData(String token, int contentType, String keyword, int page, RequestListener<MessageData> listener) {

        // Results are typed MessageData, the same type used by getTeacherMessage, getParentMessage
        // and the today-job lists.
        return request(WanApi.api().searchMessageJobData(token, contentType, keyword, page), listener);
    }

    public static Disposable searchMessageAllData(String token, int contentType, String keyword, int page, RequestListener<SearchMessageBean> listener) {

        // The all-results search is typed SearchMessageBean, a different bean from the per-type
        // searches.
        return request(WanApi.api().searchMessageAllData(token, contentType, keyword, page), listener);
    }

    public static Disposable searchMessageArticleData(String token, int contentType, String keyword, int page, RequestListener<ArticleListInfo> listener) {

        // Article search results share ArticleListInfo with getArticleList.
        return request(WanApi.api().searchMessageArticleData(token, contentType, keyword, page), listener);
    }

    public static Disposable searchMessageAnswerData(String token, int contentType, String keyword, int page, RequestListener<QuestionListBean> listener) {

        // Answer search results share QuestionListBean with getAnswerQuestionList.
        return request(WanApi.api().searchMessageAnswerData(token, contentType, keyword, page), listener);
    }

    public static Disposable getParentMessage(String token, String page, RequestListener<MessageData> listener) {

        // Parent counterpart of getTeacherMessage: it takes the same String page but calls the
        // parentMsgList endpoint.
        return request(WanApi.api().parentMsgList(token, page), listener);
    }

    /**
     * The questionId and page are both ints here. getAnswerQuestionList also takes an int page,
     * plus a String that the API sends as a second pageNum.
     */
    public static Disposable getQuestionDetail(String token, int questionId, int page, RequestListener<QuestionDetailBean> listener) {

        // The question id goes before page in the API call, so swapping them would ask for a
        // different question.
        return request(WanApi.api().getQuestionDetail(token, questionId, page), listener);
    }

    public static Disposable getAnswerQuestionList(String token, int page, String p, RequestListener<QuestionListBean> listener) {

        return request(WanApi.api().getAnswerQuestionList(token, page, p), listener);
    }

    public static Disposable getArticleList(String token, int page, RequestListener<ArticleListInfo> listener) {

        // Only the token and page are sent; no keyword or type goes with this list call.
        return request(WanApi.api().getArticleList(token, page), listener);
    }

    public static Disposable getArticleDetail(String token, int id, RequestListener<ArticleDetailInfo> listener) {

        // The id picks one article, and the result is an ArticleDetailInfo rather than a list
        // bean.
        return request(WanApi.api().getArticleDetail(token, id), listener);
    }

    /**
     * The teacher and parent variants take the same page and pageSize arguments, then a class id
     * or a student id, and return the same MessageData type.
     */
    public static Disposable getTodayJobTeacherList(String token, int page, int pageSize, int classId, RequestListener<MessageData> listener) {

        // Example: page 1, pageSize 20 and classId 5 are sent in that order after the token.
        return request(WanApi.api().getTodayJobTeacherList(token, page, pageSize, classId), listener);
    }

    public static Disposable getTodayJobParentList(String token, int page, int pageSize, int studentId, RequestListener<MessageData> listener) {

        return request(WanApi.api().getTodayJobParentList(token, page, pageSize, studentId), listener);
    }

    public static Disposable getJobStatistics(String token, int classId, RequestListener<JobStatisticsBean> listener) {

        // Statistics are keyed by classId here; the parent variant below takes a studentId
        // instead, and both return JobStatisticsBean.
        return request(WanApi.api().jobStatistics(token, classId), listener);
    }

    public static Disposable getJobStatisticsParent(String token, int studentId, RequestListener<JobStatisticsBean> listener) {

        return request(WanApi.api().jobStatisticsParent(token, studentId), listener);
    }

    /**
     * Arguments are passed by position, so their order must match the API method exactly.
     * expectedFinishedAt and expectedTime are longs.
     */
    public static Disposable createMessage(String token, String title, String content, String classIds, int messageType, String images, String audio, int audioLength, long expectedFinishedAt, long expectedTime, RequestListener<Object> listener) {

        // The result is typed Object, so no field of the response is mapped to a bean here.
        return request(WanApi.api().createMessage(token, title, content, classIds, messageType, images, audio, audioLength, expectedFinishedAt, expectedTime), listener);
    }

    /**
     * This matches createMessage except that the message id is inserted after title.
     */
    public static Disposable updateMessage(String token, String title, int id, String content, String classIds, int messageType, String images, String audio, int audioLength, long expectedFinishedAt, long expectedTime, RequestListener<Object> listener) {

        return request(WanApi.api().updateMessage(token, title, id, content, classIds, messageType, images, audio, audioLength, expectedFinishedAt, expectedTime), listener);
    }

    public static Disposable createFeedback(RequestBody requestBody, RequestListener<Object> listener) {

        // The caller builds the RequestBody and this method passes it on untouched; no token
        // argument is added here.
        return request(WanApi.api().createFeedback(requestBody), listener);
    }

    public static Disposable createArticle(RequestBody requestBody, RequestListener<Object> listener) {

        // Create and update for articles, questions and answers all follow this pattern: a
        // RequestBody built by the caller and an Object result.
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

        // Items come back as NodeBean, so each one can later be parceled or cloned by that class.
        return request(WanApi.api().getNodeHotList(token), listener);
    }

    public static Disposable createNode(String token, String nodeName, RequestListener<NodeBean> listener) {

        // The new node comes back as a single NodeBean, the same type as the hot-list items.
        return request(WanApi.api().createNode(token, nodeName), listener);
    }

    /**
     * contentType and page are forwarded in the order given.
     */
    public static Disposable getLinksData(String token, int contentType, int page, RequestListener<AnswerLinkBean> listener) {

        return request(WanApi.api().getLinksData(token, contentType, page), listener);
    }

    public static Disposable searchNode(String token, String keyword, int page, RequestListener<SearchNodeBean> listener) {

        // Unlike the message searches, node search takes no contentType, only a keyword and a
        // page.
        return request(WanApi.api().searchNode(token, keyword, page), listener);
    }

    public static Disposable getTeacherMessageDetail(String token, int messageId, RequestListener<Message> listener) {

        // The teacher and parent detail calls both take a messageId and both return a Message;
        // only the endpoint differs.
        return request(WanApi.api().getTeacherMessageDetail(token, messageId), listener);
    }

    public static Disposable getParentMessageDetail(String token, int messageId, RequestListener<Message> listener) {

        return request(WanApi.api().getParentMessageDetail(token, messageId), listener);
    }
    public static Disposable getMessageRead(String token, int messageId, int readStatus, RequestListener<ArrayList<FPUser>> listener) {

        // readStatus is passed after messageId to teacherMsgReadList, and the users come back as
        // an ArrayList of FPUser.
        return request(WanApi.api().teacherMsgReadList(token, messageId, readStatus), listener);
    }
    public static Disposable msgLikeList(String token, int messageId, RequestListener<ArrayList<FPUser>> listener) {

        // Returns the same ArrayList of FPUser type as getMessageRead, but takes no status
        // argument.
        return request(WanApi.api().msgLikeList(token, messageId), listener);
    }

    public static Disposable msgReadAction(String token, int messageId, RequestListener<Object> listener) {

        return request(WanApi.api().msgReadAction(token, messageId), listener);
    }

    public static Disposable parentMsgLike(String token, int messageId, RequestListener<LikeData> listener) {

        // Returns LikeData, unlike the Object result of the other action calls.
        return request(WanApi.api().parentMsgLike(token, messageId), listener);
    }

    public static Disposable teacherNotice(String token, int messageId, int parentId, RequestListener<Object> listener) {

        // parentId follows messageId in the API call.
        return request(WanApi.api().teacherNotice(token, messageId, parentId), listener);
    }

    public static Disposable teacherMessageDeleteNotice(String token, int messageId, RequestListener<Object> listener) {

        // Calls the messageDelete endpoint, whose name differs from this method's name.
        return request(WanApi.api().messageDelete(token, messageId), listener);
    }
    public static Disposable getTeacherRcmData(String token, RequestListener<TeacherRcmData> listener) {

        // Teacher and parent data use separate beans, TeacherRcmData and ParentRcmData, from
        // separate endpoints.
        return request(WanApi.api().getTeacherRcmData(token), listener);
    }
    public static Disposable getParentRcmData(String token, RequestListener<ParentRcmData> listener) {

        return request(WanApi.api().getParentRcmData(token), listener);
    }
    public static Disposable articleComment(RequestBody requestBody, RequestListener<CommentBean> listener) {

        // Comment posts return a CommentBean rather than Object.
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
     * This method's parameters are page then sortType, but the API call receives sortType before
     * page. Keep that order when editing either side.
     */
    public static Disposable getCommentList(String token, int articleId, int page, int sortType, RequestListener<CommentReplyBean> listener) {

        return request(WanApi.api().getCommentList(token, articleId, sortType, page), listener);
    }
    public static Disposable getCommentMore(String token, int commentId, RequestListener<CommentBean> listener) {

        // The article and question variants both take a commentId and return CommentBean; only the
        // endpoint differs.
        return request(WanApi.api().getCommentMore(token, commentId), listener);
    }
    public static Disposable getQuestionCommentMore(String token, int commentId, RequestListener<CommentBean> listener) {

        return request(WanApi.api().getQuestionCommentMore(token, commentId), listener);
    }
    public static Disposable deleteQuestion(String token, int id, RequestListener<Object> listener) {

        // Deletes map no response fields, since the result type is Object.
        return request(WanApi.api().deleteQuestion(token, id), listener);
    }
    public static Disposable deleteAnswer(String token, int id, RequestListener<Object> listener) {

        return request(WanApi.api().deleteAnswer(token, id), listener);
    }
    /**
     * As in getCommentList, sortType is passed to the API before page.
     */
    public static Disposable getQuestionCommentList(String token, int answerId, int page, int sortType, RequestListener<CommentReplyBean> listener) {

        return request(WanApi.api().getQuestionCommentList(token, answerId, sortType, page), listener);
    }

    public static Disposable articlePraise(String token, int contentId, int contentType, int status, RequestListener<Object> listener) {

        // Here contentId, contentType and status keep the order they were received in;
        // questionPraise reorders the same three values.
        return request(WanApi.api().articlePraise(token, contentId, contentType, status), listener);
    }

    public static Disposable completeJob(String token, int messageId, RequestListener<Object> listener) {

        return request(WanApi.api().completeJob(token, messageId), listener);
    }

    /**
     * The parameters arrive as status, contentType, contentId, but the API gets contentType,
     * contentId, status. Reordering either list changes which value goes where.
     */
    public static Disposable questionPraise(String token, int status, int contentType, int contentId, RequestListener<Object> listener) {

        // Example: questionPraise(t, 1, 2, 99, l) sends contentType 2, contentId 99 and status 1.
        return request(WanApi.api().questionPraise(token, contentType, contentId, status), listener);
    }

    /**
     * uid and status are forwarded in the same order as received.
     */
    public static Disposable followUser(String token, int uid, int status, RequestListener<Object> listener) {

        return request(WanApi.api().followUser(token, uid, status), listener);
    }

    public static Disposable createAnswer(RequestBody requestBody, RequestListener<Object> listener) {

        // Answer create and update take a RequestBody built by the caller, like the article and
        // question calls.
        return request(WanApi.api().createAnswer(requestBody), listener);
    }

    public static Disposable updateAnswer(RequestBody requestBody, RequestListener<Object> listener) {

        return request(WanApi.api().updateAnswer(requestBody), listener);
    }

    public static Disposable deleteArticle(String token, int id, RequestListener<Object> listener) {

        // Article deletion uses the same token-plus-id form as deleteQuestion and deleteAnswer.
        return request(WanApi.api().deleteArticle(token, id), listener);
    }
}
