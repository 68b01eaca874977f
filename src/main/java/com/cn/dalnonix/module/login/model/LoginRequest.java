/*
 * Static entry points that turn each login-module call from WanApi into a Disposable subscription
 * via BaseRequest.request, with results reported to the caller's RequestListener. Callers keep the
 * returned Disposable so the call can be cancelled, and the presenters hand it to addToRxLife.
 * Only schoolList reads local state, the stored user's grade, before building its call.
 */
package com.cn.dalnonix.module.login.model;

import android.text.TextUtils;

import com.cn.dalnonix.common.WanApp;
import com.cn.dalnonix.http.BaseRequest;
import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.http.WanApi;
import com.cn.dalnonix.utils.FPUserPrefUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class LoginRequest extends BaseRequest {

    public static Disposable login(String username, String password, RequestListener<LoginBean> listener) {
        return request(WanApi.api().login(username, password), listener);
    }

    public static Disposable register(String username, String password, String repassword, RequestListener<LoginBean> listener) {
        return request(WanApi.api().register(username, password, repassword), listener);
    }

    public static Disposable getSubject(RequestListener<ArrayList<FPGradeSubject>> listener) {
        return request(WanApi.api().getSubject(), listener);
    }

    /**
     * A stored user must exist in FPUserPrefUtils, since getUser() is dereferenced. type is "1"
     * only when the grade name equals "小学". Any other grade name gives "2", and so does a null
     * one, because TextUtils.equals returns false when just one side is null.
     */
    public static Disposable schoolList(String token, String pageNum, String name, String location, RequestListener<SchoolListData> listener) {
        FPUserPrefUtils userPrefUtils = new FPUserPrefUtils(WanApp.sApp);
        String type = TextUtils.equals(userPrefUtils.getUser().getGradeName(), "小学") ? "1" : "2";
        // The argument order differs from this method's own, because type is inserted between name
        // and location.
        return request(WanApi.api().schoolList(token, pageNum,name, type, location), listener);
    }

    public static Disposable fplogin(String phone, String code, RequestListener<FPUserData.UserInfo> listener) {
        return request(WanApi.api().fplogin(phone, code), listener);
    }

    public static Disposable getCode(String phone, RequestListener<Object> listener) {
        return request(WanApi.api().getCode(phone), listener);
    }

    public static Disposable setRole(String token, String role, RequestListener<Object> listener) {
        return request(WanApi.api().setRole(token, role), listener);
    }

    public static Disposable userInfoTeacher(String schoolId, String subjectId, String realName, String token, RequestListener<Object> listener) {
        return request(WanApi.api().userInfoTeacher(schoolId, subjectId, realName, token), listener);
    }
}
