package com.cn.dalnonix.module.myclass.model;

import com.cn.dalnonix.http.BaseRequest;
import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.http.WanApi;
import com.cn.dalnonix.module.evaluate.model.ParentInviteTeacherListData;
import com.cn.dalnonix.module.main.model.FPUser;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Static wrappers, one per WanApi endpoint. Each passes its arguments to WanApi by position and
 * returns the Disposable from request, which the caller keeps so it can cancel the call. The
 * listener receives the result with the type declared here.
 */
public class MyClassRequest extends BaseRequest {

    /**
     * 教师班级列表
     * @param userId
     * @param requestListener
     * @return
     */
    public static Disposable teacherClassList(String userId, final RequestListener<ArrayList<Myclass>> requestListener) {
        return request(WanApi.api().teacherClassList(userId), requestListener);
    }

    /**
     * 获取家长班级列表
     * @param userId
     * @param requestListener
     * @return
     */
    public static Disposable parentClassList(String userId, final RequestListener<ArrayList<Myclass>> requestListener) {
        return request(WanApi.api().parentClassList(userId), requestListener);
    }

    /**
     * 搜索班级
     * @param classCode
     * @param requestListener
     * @return
     */
    public static Disposable searchClass(String classCode, String userId, final RequestListener<Myclass> requestListener) {
        // classSearch takes the class code before the user id, the reverse of the other calls
        // here; keep that order.
        return request(WanApi.api().classSearch(classCode,userId), requestListener);
    }

    /**
     * 加入班级 教师
     * @param requestListener
     * @return
     */
    public static Disposable joinClassTeacher(String userId, String classId, String phone, final RequestListener<Object> requestListener) {
        // classId is a String here, while the other join and class calls take an int id.
        return request(WanApi.api().joinClassTeacher(userId, classId, phone), requestListener);
    }

    /**
     * 加入班级 教师
     * @param requestListener
     * @return
     */
    public static Disposable joinClassTeacherRealName(String userId, int id, int type, String realName, final RequestListener<Object> requestListener) {
        // Shares the teacher-join doc with joinClassTeacher but sends id, type and a real name
        // instead of a class id and phone.
        return request(WanApi.api().joinClassTeacherRealName(userId,id,type,realName), requestListener);
    }

    /**
     * 加入班级 家长
     * @param requestListener
     * @return
     */
    public static Disposable joinClassParent(String userId, int classId, String studentName, String relation, String phone, final RequestListener<Object> requestListener) {
        return request(WanApi.api().joinClassParent(userId, classId, studentName, relation, phone), requestListener);
    }

    /**
     * params is passed to saveFile exactly as given, keyed by name; the listener receives an
     * FFFile.
     */
    public static Disposable saveFile(Map<String, RequestBody> params, final RequestListener<FFFile> requestListener) {
        return request(WanApi.api().saveFile(params), requestListener);
    }

    /**
     * 创建班级
     * @param userId
     * @param className
     * @param stageId
     * @param subjectName
     * @param requestListener
     * @return
     */
    public static Disposable createClass(String userId, String className, String stageId, String subjectName, final RequestListener<CreateClassBean> requestListener) {
        return request(WanApi.api().createClass(userId, className, stageId, subjectName), requestListener);
    }

    /**
     * 编辑班级
     * @param userId
     * @param classId
     * @param name
     * @param stageId
     * @param subjectName
     * @param requestListener
     * @return
     */
    public static Disposable updateClass(String userId, int classId, String name, String stageId, String subjectName, final RequestListener<Object> requestListener) {
        return request(WanApi.api().updateClass(userId, classId, name, stageId, subjectName), requestListener);
    }

    /**
     * 编辑班级
     * @param userId
     * @param classId
     * @param requestListener
     * @return
     */
    public static Disposable updateClassNoLogo(String userId, String className, String students, String classId, final RequestListener<Object> requestListener) {
        // Unlike updateClass, classId is a String and there is no stageId or subjectName; students
        // goes out as a single String.
        return request(WanApi.api().updateClassNoLogo(userId, className, students, classId), requestListener);
    }

    /**
     * 班级详情
     * @param userId
     * @param classId
     * @param requestListener
     * @return
     */
    public static Disposable getClassInfo(String userId, int classId, final RequestListener<Myclass> requestListener) {
        return request(WanApi.api().getClassInfo(userId, classId), requestListener);
    }

    /**
     * 退出班级  教师
     * @param user_id
     * @param class_id
     * @param requestListener
     * @return
     */
    public static Disposable exitTeacherClass(String user_id, int class_id, final RequestListener<Object> requestListener) {
        return request(WanApi.api().exitTeacherClass(user_id, class_id), requestListener);
    }

    /**
     * 退出班级  家长
     * @param user_id
     * @param class_id
     * @param student_id
     * @param requestListener
     * @return
     */
    public static Disposable exitParentClass(String user_id, int class_id, int student_id, final RequestListener<Object> requestListener) {
        return request(WanApi.api().exitParentClass(user_id, class_id, student_id), requestListener);
    }

    /**
     * 教师获取班级花名册
     * @param user_id
     * @param class_id
     * @param requestListener
     * @return
     */
    public static Disposable getTeacherClassRoster(String user_id, int class_id, int page, final RequestListener<Roster> requestListener) {
        // page selects which page of the roster is fetched; each call delivers one Roster.
        return request(WanApi.api().getTeacherClassRoster(user_id, class_id,page), requestListener);
    }

    /**
     * 班级信息 家长
     * @param user_id
     * @param class_id
     * @param requestListener
     * @return
     */
    public static Disposable classInfoParent(String user_id, int class_id, final RequestListener<ArrayList<FPUser>> requestListener) {
        return request(WanApi.api().classInfoParent(user_id, class_id), requestListener);
    }

    /**
     * 班级信息 教师
     * @param user_id
     * @param class_id
     * @param requestListener
     * @return
     */
    public static Disposable classInfoTeacher(String user_id, int class_id, final RequestListener<ArrayList<FPUser>> requestListener) {
        return request(WanApi.api().classInfoTeacher(user_id, class_id), requestListener);
    }

    /**
     * 操作花名册
     * @param user_id
     * @param class_id
     * @param name
     * @param requestListener
     * @return
     */
    public static Disposable setRoster(String user_id, int class_id, String name, int type, final RequestListener<Object> requestListener) {
        // Forwards to the endpoint named setRoster; type is sent alongside name unchanged.
        return request(WanApi.api().setRoster(user_id, class_id, name, type), requestListener);
    }

    /**
     * 获取可邀请的老师
     * @param userId
     * @param classCode
     * @param requestListener
     * @return
     */
    public static Disposable getInviteTeacher(String userId, String classCode, final RequestListener<ArrayList<FPUser>> requestListener) {
        return request(WanApi.api().getInviteTeacher(userId, classCode), requestListener);
    }

    /**
     * 邀请老师
     * @param userId
     * @param teacherId
     * @param classCode
     * @param requestListener
     * @return
     */
    public static Disposable inviteTeacher(String userId, String teacherId, String classCode, final RequestListener<Object> requestListener) {
        // Goes to the parentInviteTeacher endpoint; getParentInviteTeacherList lists invitations
        // for the same classCode.
        return request(WanApi.api().parentInviteTeacher(userId, teacherId, classCode), requestListener);
    }

    /**
     * 获取家长邀请的老师列表
     * @param userId
     * @param classCode
     * @param requestListener
     * @return
     */
    public static Disposable getParentInviteTeacherList(String userId, String classCode, final RequestListener<ParentInviteTeacherListData> requestListener) {
        return request(WanApi.api().getParentInviteTeacherList(userId, classCode), requestListener);
    }



    /**
     * 删除用户
     *
     * @param userId
     * @return
     */
    public static Disposable deleteUser(String userId, int id,String type, int comesType,final RequestListener<Object> requestListener) {
        // type is a String while comesType is an int; both are passed through unchanged.
        return request(WanApi.api().deleteUser(userId,id,type,comesType), requestListener);
    }
}
