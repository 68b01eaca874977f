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
     * @param token
     * @param requestListener
     * @return
     */
    public static Disposable teacherClassList(String token, final RequestListener<ArrayList<Myclass>> requestListener) {
        return request(WanApi.api().teacherClassList(token), requestListener);
    }

    /**
     * 获取家长班级列表
     * @param token
     * @param requestListener
     * @return
     */
    public static Disposable parentClassList(String token, final RequestListener<ArrayList<Myclass>> requestListener) {
        return request(WanApi.api().parentClassList(token), requestListener);
    }

    /**
     * 搜索班级
     * @param classCode
     * @param requestListener
     * @return
     */
    public static Disposable searchClass(String token, String classCode, final RequestListener<Myclass> requestListener) {
        return request(WanApi.api().classSearch(token,classCode), requestListener);
    }

    /**
     * 加入班级 教师
     * @param requestListener
     * @return
     */
    public static Disposable joinClassTeacher(String token, String classId, String role, final RequestListener<Object> requestListener) {
        // classId is a String here, while the other join and class calls take an int id.
        return request(WanApi.api().joinClassTeacher(token, classId, role), requestListener);
    }

    /**
     * 加入班级 教师
     * @param requestListener
     * @return
     */
    public static Disposable joinClassTeacherRealName(String token, int classId, int role, String realName, final RequestListener<Object> requestListener) {
        // Shares the teacher-join doc with joinClassTeacher but sends the class id and role as
        // ints, plus a real name.
        return request(WanApi.api().joinClassTeacherRealName(token,classId,role,realName), requestListener);
    }

    /**
     * 加入班级 家长
     * @param requestListener
     * @return
     */
    public static Disposable joinClassParent(String token, int classId, String role, String guardianship, String childName, final RequestListener<Object> requestListener) {
        return request(WanApi.api().joinClassParent(token, classId, role, guardianship, childName), requestListener);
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
     * @param token
     * @param stageId
     * @param name
     * @param avatar
     * @param requestListener
     * @return
     */
    public static Disposable createClass(String token, String stageId, String name, String avatar, final RequestListener<CreateClassBean> requestListener) {
        return request(WanApi.api().createClass(token, stageId, name, avatar), requestListener);
    }

    /**
     * 编辑班级
     * @param token
     * @param classId
     * @param stageId
     * @param name
     * @param avatar
     * @param requestListener
     * @return
     */
    public static Disposable updateClass(String token, int classId, String stageId, String name, String avatar, final RequestListener<Object> requestListener) {
        return request(WanApi.api().updateClass(token, classId, stageId, name, avatar), requestListener);
    }

    /**
     * 编辑班级
     * @param token
     * @param classId
     * @param requestListener
     * @return
     */
    public static Disposable updateClassNoLogo(String token, String classId, String stageId, String name, final RequestListener<Object> requestListener) {
        // Unlike updateClass, classId is a String and no avatar is sent.
        return request(WanApi.api().updateClassNoLogo(token, classId, stageId, name), requestListener);
    }

    /**
     * 班级详情
     * @param token
     * @param classId
     * @param requestListener
     * @return
     */
    public static Disposable getClassInfo(String token, int classId, final RequestListener<Myclass> requestListener) {
        return request(WanApi.api().getClassInfo(token, classId), requestListener);
    }

    /**
     * 退出班级  教师
     * @param token
     * @param class_id
     * @param requestListener
     * @return
     */
    public static Disposable exitTeacherClass(String token, int class_id, final RequestListener<Object> requestListener) {
        return request(WanApi.api().exitTeacherClass(token, class_id), requestListener);
    }

    /**
     * 退出班级  家长
     * @param token
     * @param class_id
     * @param student_id
     * @param requestListener
     * @return
     */
    public static Disposable exitParentClass(String token, int class_id, int student_id, final RequestListener<Object> requestListener) {
        return request(WanApi.api().exitParentClass(token, class_id, student_id), requestListener);
    }

    /**
     * 教师获取班级花名册
     * @param token
     * @param class_id
     * @param requestListener
     * @return
     */
    public static Disposable getTeacherClassRoster(String token, int class_id, int type, final RequestListener<Roster> requestListener) {
        // type selects the roster: 0 for students, 1 for teachers; each call delivers one Roster.
        return request(WanApi.api().getTeacherClassRoster(token, class_id,type), requestListener);
    }

    /**
     * 班级信息 家长
     * @param token
     * @param class_id
     * @param requestListener
     * @return
     */
    public static Disposable classInfoParent(String token, int class_id, final RequestListener<ArrayList<FPUser>> requestListener) {
        return request(WanApi.api().classInfoParent(token, class_id), requestListener);
    }

    /**
     * 班级信息 教师
     * @param token
     * @param class_id
     * @param requestListener
     * @return
     */
    public static Disposable classInfoTeacher(String token, int class_id, final RequestListener<ArrayList<FPUser>> requestListener) {
        return request(WanApi.api().classInfoTeacher(token, class_id), requestListener);
    }

    /**
     * 操作花名册
     * @param token
     * @param class_id
     * @param roster
     * @param requestListener
     * @return
     */
    public static Disposable setRoster(String token, int class_id, String roster, int type, final RequestListener<Object> requestListener) {
        // Forwards to WanApi.setRoster; type is sent alongside roster unchanged.
        return request(WanApi.api().setRoster(token, class_id, roster, type), requestListener);
    }

    /**
     * 获取可邀请的老师
     * @param token
     * @param classId
     * @param requestListener
     * @return
     */
    public static Disposable getInviteTeacher(String token, String classId, final RequestListener<ArrayList<FPUser>> requestListener) {
        return request(WanApi.api().getInviteTeacher(token, classId), requestListener);
    }

    /**
     * 邀请老师
     * @param token
     * @param studentId
     * @param teacherIds
     * @param requestListener
     * @return
     */
    public static Disposable inviteTeacher(String token, String studentId, String teacherIds, final RequestListener<Object> requestListener) {
        // Goes to the parentInviteTeacher endpoint; getParentInviteTeacherList lists the
        // invitations page by page.
        return request(WanApi.api().parentInviteTeacher(token, studentId, teacherIds), requestListener);
    }

    /**
     * 获取家长邀请的老师列表
     * @param token
     * @param pageNum
     * @param requestListener
     * @return
     */
    public static Disposable getParentInviteTeacherList(String token, String pageNum, final RequestListener<ParentInviteTeacherListData> requestListener) {
        return request(WanApi.api().getParentInviteTeacherList(token, pageNum), requestListener);
    }



    /**
     * 删除用户
     *
     * @param token
     * @return
     */
    public static Disposable deleteUser(String token, int classId,String ids, int type,final RequestListener<Object> requestListener) {
        // ids is a JSON array of user ids as a String while type is an int; both are passed
        // through unchanged.
        return request(WanApi.api().deleteUser(token,classId,ids,type), requestListener);
    }
}
