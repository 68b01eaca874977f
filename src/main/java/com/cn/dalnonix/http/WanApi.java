/*
 * Declares the app's HTTP endpoints as a Retrofit service interface and exposes it through a
 * static accessor. Callers get an ApiService from api(), call one of its methods, and receive an
 * RxJava Observable. That Observable carries either a WanResponse wrapping a typed model or, for
 * the streamed download, a raw ResponseBody. The annotations on each method set the HTTP verb and
 * the path, which is relative to the base URL unless written as an absolute URL. They also decide
 * whether arguments travel as query parameters, form fields, multipart parts or a raw request
 * body. Most account-bound calls take the session token as an explicit argument rather than from
 * shared state, so callers must pass it on every such call.
 */
package com.cn.dalnonix.http;

import com.cn.dalnonix.module.evaluate.model.CommentReadList;
import com.cn.dalnonix.module.evaluate.model.FpCommentEvaluateData;
import com.cn.dalnonix.module.evaluate.model.FpCommentListData;
import com.cn.dalnonix.module.evaluate.model.FpEvaluateBase;
import com.cn.dalnonix.module.evaluate.model.FpEvaluateDetailData;
import com.cn.dalnonix.module.evaluate.model.FpEvaluateRandomResultData;
import com.cn.dalnonix.module.evaluate.model.HomePageCommentListBean;
import com.cn.dalnonix.module.evaluate.model.ParentInviteTeacherListData;
import com.cn.dalnonix.module.home.model.BannerBean;
import com.cn.dalnonix.module.home.model.HotKeyBean;
import com.cn.dalnonix.module.login.model.FPGradeSubject;
import com.cn.dalnonix.module.login.model.FPUserData;
import com.cn.dalnonix.module.login.model.LoginBean;
import com.cn.dalnonix.module.login.model.SchoolListData;
import com.cn.dalnonix.module.login.model.Subject;
import com.cn.dalnonix.module.main.model.ArticleBean;
import com.cn.dalnonix.module.main.model.ArticleListBean;
import com.cn.dalnonix.module.main.model.ChapterBean;
import com.cn.dalnonix.module.main.model.CollectionLinkBean;
import com.cn.dalnonix.module.main.model.ConfigBean;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.main.model.Grade;
import com.cn.dalnonix.module.main.model.JinrishiciBean;
import com.cn.dalnonix.module.main.model.UpdateBean;
import com.cn.dalnonix.module.main.model.UsefulWebBean;
import com.cn.dalnonix.module.main.model.UserPageBean;
import com.cn.dalnonix.module.message.model.AnswerLinkBean;
import com.cn.dalnonix.module.message.model.AnswerUserInfoBaseBean;
import com.cn.dalnonix.module.message.model.ArticleDetailInfo;
import com.cn.dalnonix.module.message.model.ArticleListInfo;
import com.cn.dalnonix.module.message.model.CommentBean;
import com.cn.dalnonix.module.message.model.CommentReplyBean;
import com.cn.dalnonix.module.message.model.JobStatisticsBean;
import com.cn.dalnonix.module.message.model.LikeData;
import com.cn.dalnonix.module.message.model.Message;
import com.cn.dalnonix.module.message.model.MessageData;
import com.cn.dalnonix.module.message.model.NodeBean;
import com.cn.dalnonix.module.message.model.ParentRcmData;
import com.cn.dalnonix.module.message.model.QuestionDetailBean;
import com.cn.dalnonix.module.message.model.QuestionListBean;
import com.cn.dalnonix.module.message.model.SearchMessageBean;
import com.cn.dalnonix.module.message.model.SearchNodeBean;
import com.cn.dalnonix.module.message.model.TeacherRcmData;
import com.cn.dalnonix.module.message.model.VersionInfoData;
import com.cn.dalnonix.module.myclass.model.CreateClassBean;
import com.cn.dalnonix.module.myclass.model.FFFile;
import com.cn.dalnonix.module.myclass.model.Myclass;
import com.cn.dalnonix.module.myclass.model.Roster;
import com.cn.dalnonix.module.mymine.model.AttentionListBean;
import com.cn.dalnonix.module.mymine.model.MineUserInfo;
import com.cn.dalnonix.module.mymine.model.NoticeBean;
import com.cn.dalnonix.module.navigation.model.NaviBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import per.goweii.rxhttp.request.Api;
import per.goweii.rxhttp.request.base.BaseBean;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Holds no state of its own: it only nests the response-code constants and the endpoint interface,
 * and hands out the interface through the inherited Api machinery.
 */
public class WanApi extends Api {

    /**
     * Passes the ApiService interface class to the inherited api method, whose result is typed as
     * ApiService. Every endpoint below is reached through the object returned here rather than by
     * instantiating anything in this file.
     */
    public static ApiService api() {
        return api(ApiService.class);
    }

    /**
     * Groups the integer response codes under descriptive names so callers can compare against a
     * constant instead of a bare number. The values are plain ints with no behaviour attached in
     * this class.
     */
    public static class ApiCode {
        public static final int SUCCESS = 0;
        public static final int FAILED_NOT_LOGIN = -1001;
        public static final int FAILED_NO_CACHE = -9000;
        public static final int ERROR = 1000;
    }

    /**
     * Each abstract method becomes one HTTP request through Retrofit's proxy. When two methods
     * share a path and verb, they differ only in which arguments they send or in the model type
     * the response is parsed into.
     */
    public interface ApiService {
        /**
         * A full URL in the annotation overrides the base URL, so this request and the config
         * request below go to a separate file host. They are still parsed as a WanResponse like
         * every other call.
         */
        @GET("https://files.example/app/raw/master/update/update.json")
        Observable<WanResponse<UpdateBean>> update();

        @GET("https://files.example/app/raw/master/config/config.json")
        Observable<WanResponse<ConfigBean>> getConfig();

        /**
         * The token travels in a "Token" request header instead of as a query or form parameter.
         * It comes from the getJinrishiciToken call that follows, which hits the same absolute
         * host.
         */
        @GET("https://v2.jinrishici.com/sentence")
        Observable<WanResponse<JinrishiciBean>> getJinrishici(@retrofit2.http.Header("Token") String token);

        /**
         * This call is parameterless and its payload is typed as a plain String. That string is
         * the value a caller would hand to getJinrishici as its header.
         */
        @GET("https://v2.jinrishici.com/token")
        Observable<WanResponse<String>> getJinrishiciToken();

        /**
         * This collect overload and the two that follow share a name but differ in parameter
         * types. Java picks the overload by arguments: (String, String, String) posts an article
         * by title, author and link, (String, String) posts a tool link, and (int) collects an
         * existing item by id in the path.
         */
        @FormUrlEncoded
        @POST("lg/collect/add/json")
        Observable<WanResponse<ArticleBean>> collect(@Field("title") String title, @Field("author") String author, @Field("link") String link);

        @FormUrlEncoded
        @POST("lg/collect/addtool/json")
        Observable<WanResponse<CollectionLinkBean>> collect(@Field("name") String name, @Field("link") String link);

        @POST("lg/collect/{id}/json")
        Observable<WanResponse<BaseBean>> collect(@Path("id") int id);

        @POST("lg/uncollect_originId/{id}/json")
        Observable<WanResponse<BaseBean>> uncollect(@Path("id") int id);

        @FormUrlEncoded
        @POST("lg/uncollect/{id}/json")
        Observable<WanResponse<BaseBean>> uncollect(@Path("id") int id, @Field("originId") int originId);

        @FormUrlEncoded
        @POST("lg/collect/deletetool/json")
        Observable<WanResponse<BaseBean>> uncollectLink(@Field("id") int id);

        @FormUrlEncoded
        @POST("user/avatar/update")
        Observable<WanResponse<String>> avatarUpdate(@Field("token") String token, @Field("key") String key);

        /**
         * This is a PUT with form-encoded fields. The two booleans are sent as "true" or "false"
         * strings through Retrofit's default string conversion. The read side of the same resource
         * is the GET mineNotice just below.
         */
        @FormUrlEncoded
        @PUT("properties/user/notification")
        Observable<WanResponse<Object>> changeMineNotice(@Field("token") String token, @Field("invitation") boolean invitation, @Field("message") boolean message);

        @GET("properties/user/notification")
        Observable<WanResponse<NoticeBean>> mineNotice(@Query("token") String token);

        /**
         * The list payload is declared as ArrayList rather than List, so the converter must build
         * that concrete type. Here, as for several later calls, the token goes in the query string
         * because a GET has no form body.
         */
        @GET("msg/like/list")
        Observable<WanResponse<ArrayList<FPUser>>> msgLikeList(@Query("token") String token, @Query("id") int id);

        @FormUrlEncoded
        @POST("lg/collect/updatetool/json")
        Observable<WanResponse<CollectionLinkBean>> updateCollectLink(@Field("id") int id, @Field("name") String name, @Field("link") String link);

        @GET("banner/json")
        Observable<WanResponse<List<BannerBean>>> getBanner();

        /**
         * The page number is substituted into the path, so getArticleList(0) requests
         * article/list/0/json. Further down, a second getArticleList overload takes (String, int)
         * and targets square/article/list with query parameters instead.
         */
        @GET("article/list/{page}/json")
        Observable<WanResponse<ArticleListBean>> getArticleList(@Path("page") int page);

        @GET("article/top/json")
        Observable<WanResponse<List<ArticleBean>>> getTopArticleList();

        /**
         * This request is a POST with the keyword as form field "k" and the page in the path. The
         * keyword therefore goes in the request body rather than the URL.
         */
        @FormUrlEncoded
        @POST("article/query/{page}/json")
        Observable<WanResponse<ArticleListBean>> search(@Path("page") int page, @Field("k") String keyword);

        @GET("hotkey/json")
        Observable<WanResponse<List<HotKeyBean>>> getHotKeyList();

        @FormUrlEncoded
        @POST("user/register")
        Observable<WanResponse<LoginBean>> register(@Field("username") String username, @Field("password") String password, @Field("repassword") String repassword);

        @FormUrlEncoded
        @POST("user/login")
        Observable<WanResponse<LoginBean>> login(@Field("username") String username, @Field("password") String password);

        @GET("user/logout/json")
        Observable<WanResponse<BaseBean>> logout();

        @GET("lg/coin/getcount/json")
        Observable<WanResponse<Integer>> getCoin();

        @GET("lg/collect/list/{page}/json")
        Observable<WanResponse<ArticleListBean>> getCollectArticleList(@Path("page") int page);

        @GET("lg/collect/usertools/json")
        Observable<WanResponse<List<CollectionLinkBean>>> getCollectLinkList();

        @GET("tree/json")
        Observable<WanResponse<List<ChapterBean>>> getKnowledgeList();

        /**
         * This uses the same path template as getArticleList(int) and only appends cid as a query
         * parameter. For page 0 and cid 60 it requests article/list/0/json?cid=60.
         */
        @GET("article/list/{page}/json")
        Observable<WanResponse<ArticleListBean>> getKnowledgeArticleList(@Path("page") int page, @Query("cid") int cid);

        @GET("navi/json")
        Observable<WanResponse<List<NaviBean>>> getNaviList();

        @GET("friend/json")
        Observable<WanResponse<List<UsefulWebBean>>> getUsefulWebList();

        @GET("project/tree/json")
        Observable<WanResponse<List<ChapterBean>>> getProjectChapters();

        @GET("project/list/{page}/json")
        Observable<WanResponse<ArticleListBean>> getProjectArticleList(@Path("page") int page, @Query("cid") int cid);

        @GET("wxarticle/chapters/json")
        Observable<WanResponse<List<ChapterBean>>> getWxArticleChapters();

        @GET("wxarticle/list/{id}/{page}/json")
        Observable<WanResponse<ArticleListBean>> getWxArticleList(@Path("id") int id, @Path("page") int page);

        @GET("wxarticle/list/{id}/{page}/json")
        Observable<WanResponse<ArticleListBean>> getWxArticleList(@Path("id") int id, @Path("page") int page, @Query("k") String keyword);

        @GET("user/lg/private_articles/{page}/json")
        Observable<WanResponse<UserPageBean>> getMineShareArticleList(@Path("page") int page);

        @POST("lg/user_article/delete/{id}/json")
        Observable<WanResponse<BaseBean>> deleteMineShareArticle(@Path("id") int id);

        @FormUrlEncoded
        @POST("lg/user_article/add/json")
        Observable<WanResponse<BaseBean>> shareArticle(@Field("title") String title, @Field("link") String link);

        @GET("user/{userId}/share_articles/{page}/json")
        Observable<WanResponse<UserPageBean>> getUserPage(@Path("userId") int userId, @Path("page") int page);

        @GET("user_article/list/{page}/json")
        Observable<WanResponse<ArticleListBean>> getUserArticleList(@Path("page") int page);

        /**
         * Each map entry becomes one multipart part named by its key, with the RequestBody
         * supplying the content and content type. An empty map sends a multipart request with no
         * parts.
         */
        @Multipart
        @POST("file/upload")
        Observable<WanResponse<FFFile>> saveFile(@PartMap Map<String, RequestBody> map);

        @GET
        @Streaming
        Observable<ResponseBody> downloadAudio(@Url String url);

        @GET("stage/list")
        Observable<WanResponse<ArrayList<Grade>>> getStageList();

        /**
         * Every parameter is a String, pageNum included, so callers format numbers themselves. Any
         * argument passed as null is left out of the query string rather than sent empty.
         */
        @GET("school/list")
        Observable<WanResponse<SchoolListData>> schoolList(
                @Query("token") String token,
                @Query("pageNum") String pageNum,
                @Query("name") String name,
                @Query("searchType") String searchType,
                @Query("location") String location
        );

        /**
         * This endpoint and userInfoTeacher below both send realName, schoolId, subjectId and
         * token, in a different declared order. Form field order follows parameter order, but the
         * server sees the same named fields in both.
         */
        @FormUrlEncoded
        @POST("user/info/update")
        Observable<WanResponse<Object>> changeUserInfo(@Field("token") String token,
                                                       @Field("realName") String realName,
                                                       @Field("schoolId") String schoolId,
                                                       @Field("subjectId") String subjectId);

        /**
         * This posts to user/info/teacher rather than user/info/update, with the same four fields
         * as changeUserInfo.
         */
        @FormUrlEncoded
        @POST("user/info/teacher")
        Observable<WanResponse<Object>> userInfoTeacher(@Field("schoolId") String schoolId,
                                                        @Field("subjectId") String subjectId,
                                                        @Field("realName") String realName,
                                                        @Field("token") String token);

        @GET("subject/list")
        Observable<WanResponse<ArrayList<FPGradeSubject>>> getSubject();

        /**
         * The JSON content type is forced by header, but the body is whatever RequestBody the
         * caller builds. The caller is responsible for serialising the feedback JSON before
         * calling.
         */
        @Headers("Content-type:application/json;charset=UTF-8")
        @POST("feedback/create")
        Observable<WanResponse<Object>> createFeedback(@Body RequestBody requestBody);

        /**
         * This overload-like pair shares teacher/class/update. This variant takes id as a String
         * and sends no avatar field at all. The next one takes id as an int and adds avatar, so
         * which one is called decides whether the logo field is present.
         */
        @FormUrlEncoded
        @POST("teacher/class/update")
        Observable<WanResponse<Object>> updateClassNoLogo(@Field("token") String token, @Field("id") String id, @Field("stageId") String stageId, @Field("name") String name);

        @FormUrlEncoded
        @POST("teacher/class/update")
        Observable<WanResponse<Object>> updateClass(@Field("token") String token, @Field("id") int id, @Field("stageId") String stageId, @Field("name") String name, @Field("avatar") String avatar);

        /**
         * Three methods hit subject/list. getSubject parses items as FPGradeSubject, while this
         * one and getChildSubjectList use Subject. getChildSubjectList differs only by adding a
         * childId query parameter.
         */
        @GET("subject/list")
        Observable<WanResponse<ArrayList<Subject>>> getSubjectList();

        @GET("subject/list")
        Observable<WanResponse<ArrayList<Subject>>> getChildSubjectList(@Query("childId") int childId);

        @FormUrlEncoded
        @POST("mobile/code/send")
        Observable<WanResponse<Object>> getCode(@Field("phone") String phone);

        /**
         * This endpoint logs in by phone number and the code requested through getCode just above.
         * It returns a user-info model, whereas the username/password login returns LoginBean.
         */
        @FormUrlEncoded
        @POST("user/login/phone")
        Observable<WanResponse<FPUserData.UserInfo>> fplogin(@Field("phone") String phone, @Field("code") String code);

        @GET("user/info")
        Observable<WanResponse<FPUserData.UserInfo>> getPoint(@Query("token") String token);

        @FormUrlEncoded
        @POST("user/signout")
        Observable<WanResponse<Object>> logOut(@Field("token") String token);

        @GET("class/info")
        Observable<WanResponse<Myclass>> getClassInfo(@Query("token") String token, @Query("id") int id);

        @GET("class/info/teacher")
        Observable<WanResponse<ArrayList<FPUser>>> classInfoTeacher(@Query("token") String token, @Query("id") int id);

        /**
         * This uses the same path as classInfoTeacher, but the id is typed String instead of int.
         * Both are turned into their string form in the query, so the request looks the same on
         * the wire for equal values.
         */
        @GET("class/info/teacher")
        Observable<WanResponse<ArrayList<FPUser>>> getInviteTeacher(@Query("token") String token, @Query("id") String id);

        @GET("class/info/parent")
        Observable<WanResponse<ArrayList<FPUser>>> classInfoParent(@Query("token") String token, @Query("id") int id);

        @FormUrlEncoded
        @POST("class/add")
        Observable<WanResponse<CreateClassBean>> createClass(@Field("token") String token, @Field("stageId") String stageId, @Field("name") String name, @Field("avatar") String avatar);

        @FormUrlEncoded
        @POST("user/role")
        Observable<WanResponse<Object>> setRole(@Field("token") String token, @Field("role") String role);

        @GET("parent/class/search")
        Observable<WanResponse<Myclass>> classSearch(@Query("token") String token, @Query("classCode") String classCode);

        /**
         * Teacher and parent joins post to the same path. The teacher form sends only token, id
         * and role. The parent form below adds guardianship and childName and takes id as an int.
         */
        @FormUrlEncoded
        @POST("v130/class/join")
        Observable<WanResponse<Object>> joinClassTeacher(@Field("token") String token, @Field("id") String id, @Field("role") String role);

        @FormUrlEncoded
        @POST("v130/class/join")
        Observable<WanResponse<Object>> joinClassParent(@Field("token") String token, @Field("id") int id, @Field("role") String role, @Field("guardianship") String guardianship, @Field("childName") String childName);

        /**
         * This variant posts to a sub-path and sends role as an int, unlike the String role of the
         * other join calls. It also adds the lowercase "realname" field.
         */
        @FormUrlEncoded
        @POST("v130/class/join/realname")
        Observable<WanResponse<Object>> joinClassTeacherRealName(@Field("token") String token, @Field("id") int id, @Field("role") int role, @Field("realname") String realname);

        @GET("teacher/class/list")
        Observable<WanResponse<ArrayList<Myclass>>> teacherClassList(@Query("token") String token);

        /**
         * Shares its path with setRoster, which posts to it to write the roster. This GET reads it.
         */
        @GET("v130/class/roster")
        Observable<WanResponse<Roster>> getTeacherClassRoster(@Query("token") String token, @Query("classId") int classId, @Query("type") int type);

        @GET("parent/class/list")
        Observable<WanResponse<ArrayList<Myclass>>> parentClassList(@Query("token") String token);

        @GET("parent/child/list")
        Observable<WanResponse<ArrayList<FPUser>>> parentStudentList(@Query("token") String token);

        /**
         * createComment and createRadomComment post identical fields to this path. They differ
         * only in the declared payload type: Object here versus FpEvaluateRandomResultData there.
         * labelList is a single string, so any list must be pre-joined by the caller.
         */
        @FormUrlEncoded
        @POST("task/teacher/evaluate/random")
        Observable<WanResponse<Object>> createComment(@Field("token") String token, @Field("studentId") String studentId, @Field("labelList") String labelList);

        @GET("teacher/evaluate/base")
        Observable<WanResponse<FpEvaluateBase>> commentBase(@Query("token") String token, @Query("studentId") String studentId);

        @GET("parent/evaluate/base")
        Observable<WanResponse<FpEvaluateBase>> commentParentBase(@Query("token") String token, @Query("studentId") String studentId);

        /**
         * All five query values are Strings. Nulls are omitted from the URL, so a caller can leave
         * out subjectId or mine to send no filter for it.
         */
        @GET("parent/evaluate/list")
        Observable<WanResponse<FpCommentListData>> commentList(@Query("token") String token, @Query("studentId") String studentId, @Query("subjectId") String subjectId,
                                                               @Query("mine") String mine, @Query("pageNum") String pageNum);

        @GET("teacher/evaluate/detail")
        Observable<WanResponse<FpEvaluateDetailData>> commentDetail(@Query("token") String token, @Query("id") String id);

        @FormUrlEncoded
        @POST("parent/evaluate/read")
        Observable<WanResponse<Object>> parentEvaluateRead(@Field("token") String token, @Field("id") String id, @Field("read") String read);

        @GET("task/teacher/evaluate/random")
        Observable<WanResponse<FpCommentEvaluateData>> getCommentEvaluate(@Query("token") String token, @Query("studentId") int studentId);

        @FormUrlEncoded
        @PUT("square/user/info/update")
        Observable<WanResponse<Object>> changeAnswerUserInfo(@Field("token") String token, @Field("avatar") String avatar, @Field("nickname") String nickname);

        @FormUrlEncoded
        @POST("square/user/follow/update")
        Observable<WanResponse<Object>> followUser(@Field("token") String token, @Field("uid") int uid, @Field("status") int status);

        @GET("square/user/info/base")
        Observable<WanResponse<AnswerUserInfoBaseBean>> answerUserInfoBase(@Query("token") String token, @Query("targetId") int targetId);

        @GET("square/user/user/follow/list")
        Observable<WanResponse<AttentionListBean>> getAttentionList(@Query("token") String token, @Query("pageNum") int pageNum, @Query("targetId") int targetId);

        @GET("v140/user/profile/teacher")
        Observable<WanResponse<MineUserInfo>> mineUserInfoTeacher(@Query("token") String token, @Query("targetId") int targetId);

        @GET("v140/user/profile/parent")
        Observable<WanResponse<MineUserInfo>> mineUserInfoParent(@Query("token") String token, @Query("targetId") int targetId);

        /**
         * The path starts with "/", so Retrofit resolves it from the host root and drops any path
         * segments the base URL has. Most paths in this interface have no leading slash and append
         * to the base path. deleteQuestion and messageDelete also start with "/".
         */
        @FormUrlEncoded
        @PUT("/square/question/answer/delete")
        Observable<WanResponse<Object>> deleteAnswer(@Field("token") String token, @Field("id") int id);

        @FormUrlEncoded
        @POST("task/parent/evaluate/invitation")
        Observable<WanResponse<Object>> inviteTeacher(@Field("token") String token, @Field("studentId") String studentId, @Field("teacherId") String teacherId, @Field("classId") String classId);

        /**
         * The single-teacher invite above sends teacherId and classId to a task path. This v140
         * form sends teacherIds as one string field, which the caller must join beforehand, and
         * has no classId.
         */
        @FormUrlEncoded
        @POST("v140/parent/evaluate/invitation")
        Observable<WanResponse<Object>> parentInviteTeacher(@Field("token") String token, @Field("studentId") String studentId, @Field("teacherIds") String teacherIds);

        @GET("task/teacher/evaluate/invitation/list")
        Observable<WanResponse<ParentInviteTeacherListData>> getParentInviteTeacherList(@Query("token") String token, @Query("pageNum") String pageNum);

        @FormUrlEncoded
        @PUT("/square/question/delete")
        Observable<WanResponse<Object>> deleteQuestion(@Field("token") String token, @Field("id") int id);

        @FormUrlEncoded
        @POST("square/article/content/like")
        Observable<WanResponse<Object>> articlePraise(@Field("token") String token, @Field("contentId") int contentId, @Field("contentType") int contentType, @Field("status") int status);

        @FormUrlEncoded
        @POST("square/question/content/like")
        Observable<WanResponse<Object>> questionPraise(@Field("token") String token, @Field("contentType") int contentType, @Field("contentId") int contentId, @Field("status") int status);

        /**
         * The boxed Integer parameters (subjectId, creatorId, userRole) may be null, and Retrofit
         * then omits them from the query string. The primitive ints are always sent. For example,
         * studentId 7, pageNum 1, readStatus 0 and null for the rest yields only token, studentId,
         * pageNum and readStatus.
         */
        @GET("v140/evaluate/list")
        Observable<WanResponse<HomePageCommentListBean>> homePageCommentList(@Query("token") String token,
                                                                             @Query("studentId") int studentId,
                                                                             @Query("subjectId") Integer subjectId,
                                                                             @Query("creatorId") Integer creatorId,
                                                                             @Query("pageNum") int pageNum,
                                                                             @Query("readStatus") int readStatus,
                                                                             @Query("userRole") Integer userRole
        );

        /**
         * This is one of several JSON-body writes that share the same forced content type.
         * Article, question and answer create and update calls all take a caller-built RequestBody
         * rather than typed fields.
         */
        @Headers("Content-type:application/json;charset=UTF-8")
        @POST("square/article/create")
        Observable<WanResponse<Object>> createArticle(@Body RequestBody requestBody);

        @FormUrlEncoded
        @PUT("/v140/teacher/msg/delete")
        Observable<WanResponse<Object>> messageDelete(@Field("token") String token, @Field("id") int id);

        @FormUrlEncoded
        @PUT("v140/class/exit/teacher")
        Observable<WanResponse<Object>> exitTeacherClass(@Field("token") String token, @Field("classId") int classId);

        @FormUrlEncoded
        @PUT("v140/class/exit/parent")
        Observable<WanResponse<Object>> exitParentClass(@Field("token") String token, @Field("classId") int classId, @Field("childId") int childId);

        /**
         * This posts the same request as createComment but types the payload as
         * FpEvaluateRandomResultData, so callers that need the result data should use this one.
         */
        @FormUrlEncoded
        @POST("task/teacher/evaluate/random")
        Observable<WanResponse<FpEvaluateRandomResultData>> createRadomComment(@Field("token") String token, @Field("studentId") String studentId, @Field("labelList") String labelList);

        @GET("v130/version/info")
        Observable<WanResponse<VersionInfoData>> getVersionInfo(@Query("platform") int platform);

        @GET("task/parent/rcm")
        Observable<WanResponse<ParentRcmData>> getParentRcmData(@Query("token") String token);

        @Headers("Content-type:application/json;charset=UTF-8")
        @POST("square/question/create")
        Observable<WanResponse<Object>> createQuestion(@Body RequestBody requestBody);

        @Headers("Content-type:application/json;charset=UTF-8")
        @PUT("square/question/update")
        Observable<WanResponse<Object>> updateQuestion(@Body RequestBody requestBody);

        @GET("task/teacher/rcm")
        Observable<WanResponse<TeacherRcmData>> getTeacherRcmData(@Query("token") String token);

        @FormUrlEncoded
        @POST("parent/msg/read")
        Observable<WanResponse<Object>> msgReadAction(@Field("token") String token, @Field("id") int id);

        @GET("teacher/msg/info")
        Observable<WanResponse<Message>> getTeacherMessageDetail(@Query("token") String token, @Query("id") int id);

        @GET("parent/msg/info")
        Observable<WanResponse<Message>> getParentMessageDetail(@Query("token") String token, @Query("id") int id);

        @Headers("Content-type:application/json;charset=UTF-8")
        @POST("square/question/answer/create")
        Observable<WanResponse<Object>> createAnswer(@Body RequestBody requestBody);

        @Headers("Content-type:application/json;charset=UTF-8")
        @PUT("square/question/answer/update")
        Observable<WanResponse<Object>> updateAnswer(@Body RequestBody requestBody);

        @GET("v140/evaluate/read/list")
        Observable<WanResponse<CommentReadList>> getCommentReadList(@Query("token") String token, @Query("evaluateId") int evaluateId, @Query("pageNum") int pageNum);

        @FormUrlEncoded
        @POST("parent/msg/like")
        Observable<WanResponse<LikeData>> parentMsgLike(@Field("token") String token, @Field("id") int id);

        /**
         * Every field is primitive or String, so the int and long values are always sent, zero
         * included. images, audio and classIds are single strings the caller encodes. A null
         * String is dropped from the form body.
         */
        @FormUrlEncoded
        @POST("teacher/msg/create/batch")
        Observable<WanResponse<Object>> createMessage(@Field("token") String token, @Field("title") String title, @Field("content") String content, @Field("classIds") String classIds, @Field("messageType") int messageType, @Field("images") String images, @Field("audio") String audio, @Field("audioLength") int audioLength, @Field("expectedFinishedAt") long expectedFinishedAt, @Field("expectedTime") long expectedTime);

        /**
         * This uses PUT to a v140 path and carries the same fields as createMessage plus the
         * message id. Field order differs, with title before id, but form fields are matched by
         * name.
         */
        @FormUrlEncoded
        @PUT("v140/teacher/msg/create")
        Observable<WanResponse<Object>> updateMessage(@Field("token") String token, @Field("title") String title, @Field("id") int id, @Field("content") String content, @Field("classIds") String classIds, @Field("messageType") int messageType, @Field("images") String images, @Field("audio") String audio, @Field("audioLength") int audioLength, @Field("expectedFinishedAt") long expectedFinishedAt, @Field("expectedTime") long expectedTime);

        @FormUrlEncoded
        @PUT("teacher/msg/notice")
        Observable<WanResponse<Object>> teacherNotice(@Field("token") String token, @Field("messageId") int messageId, @Field("parentId") int parentId);

        @FormUrlEncoded
        @POST("square/tag/create")
        Observable<WanResponse<NodeBean>> createNode(@Field("token") String token, @Field("name") String name);

        @GET("parent/msg/list")
        Observable<WanResponse<MessageData>> parentMsgList(@Query("token") String token, @Query("pageNum") String pageNum);

        @GET("teacher/msg/list")
        Observable<WanResponse<MessageData>> teacherMsgList(@Query("token") String token, @Query("pageNum") String pageNum);

        @FormUrlEncoded
        @POST("v140/user/role/change")
        Observable<WanResponse<Object>> changeRole(@Field("token") String token, @Field("role") int role);

        @FormUrlEncoded
        @POST("user/device/update")
        Observable<WanResponse<Object>> updateDevice(@Field("token") String token, @Field("clientId") String clientId, @Field("version") String version, @Field("platform") String platform, @Field("mixpushPlatform") String mixpushPlatform, @Field("device") String device);

        /**
         * Two methods are named deleteUser. This one is a form POST that removes class members,
         * with ids as one joined string. The other is a DELETE with token and captcha in the query
         * string. The argument types select the method: (String, int, String, int) versus (String,
         * String).
         */
        @FormUrlEncoded
        @POST("v130/class/member/remove")
        Observable<WanResponse<Object>> deleteUser(@Field("token") String token, @Field("classId") int classId, @Field("ids") String ids, @Field("type") int type);

        /**
         * The whole roster is sent as one string form field, tagged with classId and type. Both
         * numeric fields are primitives and are always present.
         */
        @FormUrlEncoded
        @POST("v130/class/roster")
        Observable<WanResponse<Object>> setRoster(@Field("token") String token, @Field("classId") int classId, @Field("roster") String roster, @Field("type") int type);

        @GET("teacher/msg/read/list")
        Observable<WanResponse<ArrayList<FPUser>>> teacherMsgReadList(@Query("token") String token, @Query("id") int id, @Query("readStatus") int readStatus);

        @GET("teacher/student/list")
        Observable<WanResponse<ArrayList<FPUser>>> teacherStudentList(@Query("token") String token, @Query("classId") int classId, @Query("onlyStudent") int onlyStudent);

        @DELETE("properties/user/delete")
        Observable<WanResponse<Object>> deleteUser(@Query("token") String token, @Query("captcha") String captcha);

        @Headers("Content-type:application/json;charset=UTF-8")
        @POST("square/article/comment/create")
        Observable<WanResponse<CommentBean>> articleComment(@Body RequestBody requestBody);

        /**
         * This is identical in path, verb, header and types to articleComment. The two differ only
         * by name, so either sends the same request for the same body.
         */
        @Headers("Content-type:application/json;charset=UTF-8")
        @POST("square/article/comment/create")
        Observable<WanResponse<CommentBean>> articleCommentMore(@Body RequestBody requestBody);

        @Headers("Content-type:application/json;charset=UTF-8")
        @PUT("square/article/delete")
        Observable<WanResponse<Object>> deleteArticle(@Query("token") String token, @Query("id") int id);

        @GET("square/article/detail")
        Observable<WanResponse<ArticleDetailInfo>> getArticleDetail(@Query("token") String token, @Query("id") int id);

        /**
         * This overload shares its name with getArticleList(int) but takes (String, int). It reads
         * square/article/list with the token and pageNum in the query rather than a page number in
         * the path.
         */
        @GET("square/article/list")
        Observable<WanResponse<ArticleListInfo>> getArticleList(@Query("token") String token, @Query("pageNum") int pageNum);

        /**
         * sortType and pageNum are primitive ints and always appear in the query. The same
         * four-parameter shape is repeated for question comments by getQuestionCommentList.
         */
        @GET("square/article/comment/list")
        Observable<WanResponse<CommentReplyBean>> getCommentList(@Query("token") String token, @Query("id") int id, @Query("sortType") int sortType, @Query("pageNum") int pageNum);

        @GET("square/article/comment/detail")
        Observable<WanResponse<CommentBean>> getCommentMore(@Query("token") String token, @Query("id") int id);

        @GET("publish/user/message/homework/list")
        Observable<WanResponse<MessageData>> getIssueJob(@Query("token") String token, @Query("pageNum") int pageNum, @Query("targetId") int targetId);

        @GET("publish/user/article/list")
        Observable<WanResponse<ArticleListInfo>> getIssueArticle(@Query("token") String token, @Query("pageNum") int pageNum, @Query("targetId") int targetId);

        @GET("publish/user/message/other/list")
        Observable<WanResponse<MessageData>> getIssueOther(@Query("token") String token, @Query("pageNum") int pageNum, @Query("targetId") int targetId);

        @GET("publish/user/question/list")
        Observable<WanResponse<QuestionListBean>> getIssueQuestion(@Query("token") String token, @Query("pageNum") int pageNum, @Query("targetId") int targetId);

        @GET("publish/user/answer/list")
        Observable<WanResponse<QuestionListBean>> getIssueAnswer(@Query("token") String token, @Query("pageNum") int pageNum, @Query("targetId") int targetId);

        @GET("square/question/answer/detail")
        Observable<WanResponse<QuestionDetailBean>> getQuestionDetail(@Query("token") String token, @Query("questionId") int questionId, @Query("pageNum") int pageNum);

        @Headers("Content-type:application/json;charset=UTF-8")
        @POST("square/question/comment/create")
        Observable<WanResponse<CommentBean>> questionComment(@Body RequestBody requestBody);

        @GET("square/question/comment/list")
        Observable<WanResponse<CommentReplyBean>> getQuestionCommentList(@Query("token") String token, @Query("id") int id, @Query("sortType") int sortType, @Query("pageNum") int pageNum);

        @GET("square/question/comment/detail")
        Observable<WanResponse<CommentBean>> getQuestionCommentMore(@Query("token") String token, @Query("id") int id);

        /**
         * Parent and teacher homework lists differ in the scoping parameter: studentId here,
         * classId for the teacher variant. Both also take an explicit pageSize alongside pageNum.
         */
        @GET("v140/msg/homework/today/list")
        Observable<WanResponse<MessageData>> getTodayJobParentList(@Query("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("studentId") int studentId);

        @GET("v140/msg/homework/today/list/teacher")
        Observable<WanResponse<MessageData>> getTodayJobTeacherList(@Query("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("classId") int classId);

        @GET("v140/msg/homework/today/stat")
        Observable<WanResponse<JobStatisticsBean>> jobStatisticsParent(@Query("token") String token, @Query("studentId") int studentId);

        @GET("v140/msg/homework/today/stat/teacher")
        Observable<WanResponse<JobStatisticsBean>> jobStatistics(@Query("token") String token, @Query("classId") int classId);

        @FormUrlEncoded
        @POST("v140/msg/homework/finish")
        Observable<WanResponse<Object>> completeJob(@Field("token") String token, @Field("id") int id);

        @GET("square/question/list")
        Observable<WanResponse<QuestionListBean>> getAnswerQuestionList(@Query("token") String token, @Query("pageNum") int pageNum, @Query("pageNum") String pageNum1);

        @FormUrlEncoded
        @PUT("v140/user/phone/change/execute")
        Observable<WanResponse<Object>> updateMobile(@Field("token") String token, @Field("phone") String phone, @Field("captcha") String captcha);

        @GET("v140/user/phone/change/validate")
        Observable<WanResponse<Object>> verifyMobile(@Query("token") String token, @Query("phone") String phone);

        @GET("properties/user/info/export")
        Observable<WanResponse<Object>> userInfoExport(@Query("token") String token, @Query("email") String email);

        @GET("properties/user/delete/captcha")
        Observable<WanResponse<String>> captcha(@Query("token") String token);

        /**
         * Four methods query square/search with the same parameter order. contentType selects the
         * kind of result, and each method parses the payload into a different model. The caller
         * must pair the contentType value with the method whose model matches.
         */
        @GET("square/search")
        Observable<WanResponse<SearchMessageBean>> searchMessageAllData(@Query("token") String token, @Query("contentType") int contentType, @Query("keyword") String keyword, @Query("pageNum") int pageNum);

        @GET("square/search")
        Observable<WanResponse<MessageData>> searchMessageJobData(@Query("token") String token, @Query("contentType") int contentType, @Query("keyWord") String keyword, @Query("pageNum") int pageNum);

        @GET("square/search")
        Observable<WanResponse<ArticleListInfo>> searchMessageArticleData(@Query("token") String token, @Query("contentType") int contentType, @Query("keyWord") String keyword, @Query("pageNum") int pageNum);

        @GET("square/search")
        Observable<WanResponse<QuestionListBean>> searchMessageAnswerData(@Query("token") String token, @Query("contentType") int contentType, @Query("keyWord") String keyword, @Query("pageNum") int pageNum);

        @GET("square/tag/list")
        Observable<WanResponse<SearchNodeBean>> searchNode(@Query("token") String token, @Query("keyword") String keyword, @Query("pageNum") int pageNum);

        @GET("square/tag/list/hot")
        Observable<WanResponse<List<NodeBean>>> getNodeHotList(@Query("token") String token);

        @GET("square/link/list")
        Observable<WanResponse<AnswerLinkBean>> getLinksData(@Query("token") String token, @Query("contentType") int contentType, @Query("pageNum") int pageNum);

        /**
         * This is the JSON-body update counterpart of createArticle, sent as PUT. As with the
         * other body calls, the caller supplies the already serialised RequestBody.
         */
        @Headers("Content-type:application/json;charset=UTF-8")
        @PUT("square/article/update")
        Observable<WanResponse<Object>> updateArticle(@Body RequestBody requestBody);
    }
}
