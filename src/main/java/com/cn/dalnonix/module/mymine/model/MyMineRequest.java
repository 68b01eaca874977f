package com.cn.dalnonix.module.mymine.model;

import com.cn.dalnonix.http.BaseRequest;
import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.http.WanApi;
import com.cn.dalnonix.module.login.model.FPGradeSubject;
import com.cn.dalnonix.module.login.model.FPUserData;
import com.cn.dalnonix.module.message.model.AnswerUserInfoBaseBean;
import com.cn.dalnonix.module.message.model.ArticleListInfo;
import com.cn.dalnonix.module.message.model.MessageData;
import com.cn.dalnonix.module.message.model.QuestionListBean;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class MyMineRequest extends BaseRequest {


    /**
     * 获取验证码
     *
     * @param token           token
     * @param requestListener 接口回调
     * @return 本次请求的disposable
     */
    public static Disposable captcha(String token, RequestListener<String> requestListener) {
        return request(WanApi.api().captcha(token), requestListener);
    }

    /**
     * 注销用户
     *
     * @param token           token
     * @param captcha         captcha
     * @param requestListener 接口回调
     * @return 本次请求的disposable
     */
    public static Disposable deleteUser(String token, String captcha, RequestListener<Object> requestListener) {
        return request(WanApi.api().deleteUser(token, captcha), requestListener);
    }

    /**
     * 上传头像
     *
     * @param token           token
     * @param key             key
     * @param requestListener 接口回调
     * @return 本次请求的disposable
     */
    public static Disposable avatarUpdate(String token, String key, RequestListener<String> requestListener) {
        return request(WanApi.api().avatarUpdate(token, key), requestListener);
    }

    /**
     * 我修改个人资料
     *
     * @param token           token
     * @param realName        realName
     * @param schoolId        schoolId
     * @param subjectId       subjectId
     * @param requestListener 接口回调
     * @return 本次请求的disposable
     */
    public static Disposable changeUserInfo(String token, String realName, String schoolId, String subjectId, RequestListener<Object> requestListener) {
        return request(WanApi.api().changeUserInfo(token, realName, schoolId, subjectId), requestListener);
    }

    /**
     * 修改导见帮信息
     *
     * @param token           token
     * @param avatar          avatar
     * @param name            nickname
     * @param requestListener 接口回调
     * @return 本次请求的disposable
     */
    public static Disposable changeAnswerUserInfo(String token, String avatar, String name, RequestListener<Object> requestListener) {
        return request(WanApi.api().changeAnswerUserInfo(token, avatar, name), requestListener);
    }

    /**
     * 导出用户信息
     *
     * @param token           token
     * @param email           email
     * @param requestListener 接口回调
     * @return 本次请求的disposable
     */
    public static Disposable userInfoExport(String token, String email, RequestListener<Object> requestListener) {
        return request(WanApi.api().userInfoExport(token, email), requestListener);
    }

    /**
     * 更新手机号
     *
     * @param token           token
     * @param mobile          mobile
     * @param code            code
     * @param requestListener 接口回调
     * @return 本次请求的disposable
     */
    public static Disposable updateMobile(String token, String mobile, String code, RequestListener<Object> requestListener) {
        return request(WanApi.api().updateMobile(token, mobile, code), requestListener);
    }

    /**
     * 对方关注或者取消关注
     *
     * @param token           token
     * @param concernedUserId concernedUserId
     * @param action          action
     * @param requestListener 接口回调
     * @return 本次请求的disposable
     */
    public static Disposable followUser(String token, int concernedUserId, int action, RequestListener<Object> requestListener) {
        return request(WanApi.api().followUser(token, concernedUserId, action), requestListener);
    }

    /**
     * 对方发布的回答
     *
     * @param token           token
     * @param pageNum         pageNum
     * @param targetId        targetId
     * @param requestListener 接口回调
     * @return 本次请求的disposable
     */
    public static Disposable getIssueAnswer(String token, int pageNum, int targetId, RequestListener<QuestionListBean> requestListener) {
        return request(WanApi.api().getIssueAnswer(token, pageNum, targetId), requestListener);
    }

    /**
     * 对方发布的提问
     *
     * @param token           token
     * @param pageNum         pageNum
     * @param targetId        targetId
     * @param requestListener 接口回调
     * @return 本次请求的disposable
     */
    public static Disposable getIssueQuestion(String token, int pageNum, int targetId, RequestListener<QuestionListBean> requestListener) {
        return request(WanApi.api().getIssueQuestion(token, pageNum, targetId), requestListener);
    }

    /**
     * 对方发布的文章
     *
     * @param token           token
     * @param pageNum         pageNum
     * @param targetId        targetId
     * @param requestListener 接口回调
     * @return 本次请求的disposable
     */
    public static Disposable getIssueArticle(String token, int pageNum, int targetId, RequestListener<ArticleListInfo> requestListener) {
        return request(WanApi.api().getIssueArticle(token, pageNum, targetId), requestListener);
    }

    /**
     * 验证手机号
     *
     * @param token           token
     * @param mobile          mobile
     * @param requestListener 接口回调
     * @return 本次请求的disposable
     */
    public static Disposable verifyMobile(String token, String mobile, RequestListener<Object> requestListener) {
        return request(WanApi.api().verifyMobile(token, mobile), requestListener);
    }

    /**
     * 对方通知动态
     *
     * @param token           token
     * @param pageNum         pageNum
     * @param targetId        targetId
     * @param requestListener 接口回调
     * @return 本次请求的disposable
     */
    public static Disposable getIssueOther(String token, int pageNum, int targetId, RequestListener<MessageData> requestListener) {
        return request(WanApi.api().getIssueOther(token, pageNum, targetId), requestListener);
    }

    /**
     * 对方关于工作动态
     *
     * @param token           token
     * @param pageNum         pageNum
     * @param targetId        targetId
     * @param requestListener 接口回调
     * @return 本次请求的disposable
     */
    public static Disposable getIssueJob(String token, int pageNum, int targetId, RequestListener<MessageData> requestListener) {
        return request(WanApi.api().getIssueJob(token, pageNum, targetId), requestListener);
    }

    /**
     * 切换角色
     *
     * @param token           token
     * @param role            role
     * @param requestListener 接口回调
     * @return 本次请求的disposable
     */
    public static Disposable changeRole(String token, int role, RequestListener<Object> requestListener) {
        return request(WanApi.api().changeRole(token, role), requestListener);
    }

    /**
     * 我的信息（教师/班主任）
     *
     * @param token           token
     * @param concernedUserId concernedUserId
     * @param requestListener 接口回调
     * @return 本次请求的disposable
     */
    public static Disposable mineUserTeacher(String token, int concernedUserId, RequestListener<MineUserInfo> requestListener) {
        return request(WanApi.api().mineUserInfoTeacher(token, concernedUserId), requestListener);
    }

    /**
     * 我的信息（家长）
     *
     * @param token           token
     * @param concernedUserId concernedUserId
     * @param requestListener 接口回调
     * @return 本次请求的disposable
     */
    public static Disposable mineUserParent(String token, int concernedUserId, RequestListener<MineUserInfo> requestListener) {
        return request(WanApi.api().mineUserInfoParent(token, concernedUserId), requestListener);
    }

    /**
     * 获取学科
     *
     * @param requestListener 接口回调
     * @return 本次请求的disposable
     */
    public static Disposable getSubject(RequestListener<ArrayList<FPGradeSubject>> requestListener) {
        return request(WanApi.api().getSubject(), requestListener);
    }

    /**
     * token 换取 分点
     *
     * @param token           token
     * @param requestListener 接口回调
     * @return 本次请求的disposable
     */
    public static Disposable getPoint(String token, RequestListener<FPUserData.UserInfo> requestListener) {
        return request(WanApi.api().getPoint(token), requestListener);
    }


    /**
     * 我的被关注/邀请
     *
     * @param token           token
     * @param pageNum         pageNum
     * @param targetId        targetId
     * @param requestListener 接口回调
     * @return 本次请求的disposable
     */
    public static Disposable getAttentionList(String token, int pageNum, int targetId, RequestListener<AttentionListBean> requestListener) {
        return request(WanApi.api().getAttentionList(token, pageNum, targetId), requestListener);
    }

    /**
     * 导见帮查询用户信息
     *
     * @param token           token
     * @param targetId        targetId
     * @param requestListener 接口回调
     * @return 本次请求的disposable
     */
    public static Disposable answerUserInfoBase(String token, int targetId, RequestListener<AnswerUserInfoBaseBean> requestListener) {
        return request(WanApi.api().answerUserInfoBase(token, targetId), requestListener);
    }

    /**
     * 我的消息设置
     *
     * @param token           token
     * @param requestListener 接口回调
     * @return 本次请求的disposable
     */
    public static Disposable mineNotice(String token, RequestListener<NoticeBean> requestListener) {
        return request(WanApi.api().mineNotice(token), requestListener);
    }

    /**
     * 我修改消息设置
     *
     * @param token           token
     * @param invitation      invitation
     * @param message         message
     * @param requestListener 接口回调
     * @return 本次请求的disposable
     */
    public static Disposable changeMineNotice(String token, boolean invitation, boolean message, RequestListener<Object> requestListener) {
        return request(WanApi.api().changeMineNotice(token, invitation, message), requestListener);
    }


}
