package com.cn.dalnonix.module.evaluate.model;

import com.cn.dalnonix.http.BaseRequest;
import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.http.WanApi;
import com.cn.dalnonix.module.login.model.Subject;
import com.cn.dalnonix.module.main.model.FPUser;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Static entry points for the evaluation endpoints. Each one builds the call through WanApi.api()
 * and hands it to request() together with the listener. The returned Disposable lets the caller
 * cancel the call, and the presenters in this module pass it to addToRxLife.
 */
public class EvaluateRequest extends BaseRequest {

    public static Disposable teacherStudentList(String userId, int page,
                                                RequestListener<ArrayList<FPUser>> listener) {
        // The third argument is always 1 here, so callers choose only the user and the page.
        return request(WanApi.api().teacherStudentList(userId,
                page, 1), listener);
    }

    public static Disposable parentStudentList(String userId,
                                               RequestListener<ArrayList<FPUser>> listener) {
        return request(WanApi.api().parentStudentList(userId), listener);
    }

    /**
     * Paging and filter values travel as strings here, unlike homePageCommentList, which takes
     * numbers.
     */
    public static Disposable commentList(String beCommentUid,
                                         String status, String subject,
                                         String page, String pageSize,
                                         RequestListener<FpCommentListData> listener) {
        return request(WanApi.api().commentList(beCommentUid, status, subject, page, pageSize),
                listener);
    }

    /**
     * subject, pageType and classId are boxed Integer, so a caller may pass null for them. status,
     * page and pageSize are primitives and always carry a value.
     */
    public static Disposable homePageCommentList(String beCommentUid,
                                         int status, Integer subject,
                                         Integer pageType, int page, int pageSize,
                                         Integer classId,
                                         RequestListener<HomePageCommentListBean> listener) {
        return request(WanApi.api().homePageCommentList(beCommentUid, status, subject, pageType,
                page, pageSize, classId),
                listener);
    }

    public static Disposable commentBase(String beCommentUid, String subject,
                                         RequestListener<FpEvaluateBase> listener) {
        return request(WanApi.api().commentBase(beCommentUid, subject),
                listener);
    }

    /**
     * Returns the same response type as commentBase, but is keyed by a parent id instead of the
     * commented user.
     */
    public static Disposable commentParentBase(String parentId, String subject,
                                               RequestListener<FpEvaluateBase> listener) {
        return request(WanApi.api().commentParentBase(parentId, subject),
                listener);
    }

    public static Disposable commentDetail(String serialNumber, String beCommentUid,
                                           RequestListener<FpEvaluateDetailData> listener) {
        return request(WanApi.api().commentDetail(serialNumber, beCommentUid),
                listener);
    }

    public static Disposable createComment(String beCommentUid, String subject,
                                           String evaluate,
                                           RequestListener<Object> listener) {
        return request(WanApi.api().createComment(beCommentUid, subject, evaluate),
                listener);
    }

    public static Disposable getCommentEvaluate(String beCommentUid, int subject,
                                                RequestListener<FpCommentEvaluateData> listener) {
        return request(WanApi.api().getCommentEvaluate(beCommentUid, subject),
                listener);
    }

    /**
     * The call goes to getChildSubjectList, so parentId names the subject whose children are
     * listed.
     */
    public static Disposable getSubjectList(int parentId,
                                            RequestListener<ArrayList<Subject>> listener) {
        return request(WanApi.api().getChildSubjectList(parentId), listener);
    }

    /**
     * totalGrade is passed on as a string, unchanged.
     */
    public static Disposable createRadomComment(String beCommentUid, String subject,
                                                String totalGrade,
                                                RequestListener<FpEvaluateRandomResultData> listener) {
        return request(WanApi.api().createRadomComment(beCommentUid, subject, totalGrade), listener);
    }

    public static Disposable parentEvaluateRead(String beCommentUid, String serialNumber,
                                                    String parentId,
                                                    RequestListener<Object> listener) {
        return request(WanApi.api().parentEvaluateRead(beCommentUid, serialNumber, parentId), listener);
    }

    public static Disposable getCommentReadList(String parentId,
                                                int page, int size,
                                                RequestListener<CommentReadList> listener) {
        return request(WanApi.api().getCommentReadList(parentId, page, size), listener);
    }
}
