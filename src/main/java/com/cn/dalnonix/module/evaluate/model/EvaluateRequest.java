/*
 * Wraps each server call of the evaluation module in a static method that starts the request and
 * returns a subscription for it. Each method builds one call on WanApi.api() and passes it, with
 * the caller's RequestListener, to the inherited request helper. It returns the resulting
 * Disposable, so a presenter can register it with its own lifecycle. The class keeps no state.
 * Every argument is forwarded as given, except the fixed third argument in teacherStudentList. The
 * listener's type parameter fixes what each call delivers on success.
 */
package com.cn.dalnonix.module.evaluate.model;

import com.cn.dalnonix.http.BaseRequest;
import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.http.WanApi;
import com.cn.dalnonix.module.login.model.Subject;
import com.cn.dalnonix.module.main.model.FPUser;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Holds no fields, and every method is static, so no instance is ever built or shared between
 * callers.
 */
public class EvaluateRequest extends BaseRequest {

    /**
     * classId is an int here, while the invite-teacher requests elsewhere take their class id as a
     * String.
     */
    public static Disposable teacherStudentList(String token, int classId,
                                                RequestListener<ArrayList<FPUser>> listener) {
        // The third argument is always 1 here, so callers choose only the token and the class.
        return request(WanApi.api().teacherStudentList(token,
                classId, 1), listener);
    }

    /**
     * Unlike teacherStudentList, no class id is sent; the request carries only the token.
     */
    public static Disposable parentStudentList(String token,
                                               RequestListener<ArrayList<FPUser>> listener) {
        return request(WanApi.api().parentStudentList(token), listener);
    }

    /**
     * All five values are Strings, including pageNum and mine, so the caller does any number
     * formatting; they reach commentList in this order.
     */
    public static Disposable commentList(String token,
                                         String studentId, String subjectId,
                                         String mine, String pageNum,
                                         RequestListener<FpCommentListData> listener) {
        return request(WanApi.api().commentList(token, studentId, subjectId, mine, pageNum),
                listener);
    }

    /**
     * subjectId, creatorId and userRole are boxed Integer, so a caller may pass null for them.
     * studentId, pageNum and readStatus are primitives and always carry a value.
     */
    public static Disposable homePageCommentList(String token,
                                         int studentId, Integer subjectId,
                                         Integer creatorId, int pageNum, int readStatus,
                                         Integer userRole,
                                         RequestListener<HomePageCommentListBean> listener) {
        // Boxed values are forwarded as they are, so a null subjectId, creatorId or userRole
        // reaches homePageCommentList as null.
        return request(WanApi.api().homePageCommentList(token, studentId, subjectId, creatorId,
                pageNum, readStatus, userRole),
                listener);
    }

    /**
     * studentId is a String here but an int in getCommentEvaluate, so a caller holding an int must
     * convert it before choosing this call.
     */
    public static Disposable commentBase(String token, String studentId,
                                         RequestListener<FpEvaluateBase> listener) {
        return request(WanApi.api().commentBase(token, studentId),
                listener);
    }

    /**
     * Takes the same arguments and returns the same response type as commentBase, but asks the
     * parent-side endpoint.
     */
    public static Disposable commentParentBase(String token, String studentId,
                                               RequestListener<FpEvaluateBase> listener) {
        return request(WanApi.api().commentParentBase(token, studentId),
                listener);
    }

    /**
     * id is forwarded unchanged, and the listener receives one FpEvaluateDetailData rather than a
     * list.
     */
    public static Disposable commentDetail(String token, String id,
                                           RequestListener<FpEvaluateDetailData> listener) {
        return request(WanApi.api().commentDetail(token, id),
                listener);
    }

    /**
     * The listener is typed Object, so a successful create gives the caller no typed result to
     * read.
     */
    public static Disposable createComment(String token, String studentId,
                                           String labelList,
                                           RequestListener<Object> listener) {
        return request(WanApi.api().createComment(token, studentId, labelList),
                listener);
    }

    /**
     * studentId travels as an int here, unlike commentBase and createComment, which take it as a
     * String.
     */
    public static Disposable getCommentEvaluate(String token, int studentId,
                                                RequestListener<FpCommentEvaluateData> listener) {
        return request(WanApi.api().getCommentEvaluate(token, studentId),
                listener);
    }

    /**
     * The call goes to getChildSubjectList: childId is the student (child) whose subjects are
     * listed.
     */
    public static Disposable getSubjectList(int childId,
                                            RequestListener<ArrayList<Subject>> listener) {
        // No token is passed on this call, unlike every other method in this class.
        return request(WanApi.api().getChildSubjectList(childId), listener);
    }

    /**
     * labelList is passed on as a string, unchanged.
     */
    public static Disposable createRadomComment(String token, String studentId,
                                                String labelList,
                                                RequestListener<FpEvaluateRandomResultData> listener) {
        return request(WanApi.api().createRadomComment(token, studentId, labelList), listener);
    }

    /**
     * read is a String and is forwarded unchanged; the response is typed Object, so the caller
     * gets nothing typed back.
     */
    public static Disposable parentEvaluateRead(String token, String id,
                                                    String read,
                                                    RequestListener<Object> listener) {
        return request(WanApi.api().parentEvaluateRead(token, id, read), listener);
    }

    public static Disposable getCommentReadList(String token,
                                                int evaluateId, int pageNum,
                                                RequestListener<CommentReadList> listener) {
        // evaluateId and pageNum are ints, while commentList takes its page number as a String.
        return request(WanApi.api().getCommentReadList(token, evaluateId, pageNum), listener);
    }
}
