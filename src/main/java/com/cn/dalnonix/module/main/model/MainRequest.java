package com.cn.dalnonix.module.main.model;

import com.cn.dalnonix.http.BaseRequest;
import com.cn.dalnonix.http.RequestCallback;
import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.http.WanApi;
import com.cn.dalnonix.module.login.model.Subject;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import per.goweii.rxhttp.core.RxLife;
import per.goweii.rxhttp.request.base.BaseBean;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

/**
 * Static entry points for the main-module calls.
 */
public class MainRequest extends BaseRequest {

    /**
     * Checks for an app update; only the result reaches the callback. The call lives as long as
     * rxLife.
     */
    public static void update(RxLife rxLife, RequestCallback<UpdateBean> callback) {
        rxLife.add(request(WanApi.api().update(), new RequestListener<UpdateBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int code, UpdateBean data) {
                callback.onSuccess(code, data);
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }

            @Override
            public void onError(ExceptionHandle handle) {
                onFailed(handle.getCode(), handle.getMsg());
            }

            @Override
            public void onFinish() {
            }
        }));
    }

    public static Disposable getStageList(RequestListener<ArrayList<Grade>> listener) {
        return request(WanApi.api().getStageList(), listener);
    }

    public static Disposable getSubjectList(RequestListener<ArrayList<Subject>> listener) {
        return request(WanApi.api().getSubjectList(), listener);
    }

    public static Disposable logOut(String token, RequestListener<Object> listener) {
        return request(WanApi.api().logOut(token), listener);
    }

    /**
     * The caller gives no mix-push platform; the field is left out of the request (null).
     */
    public static Disposable updateDevice(String token, String clientId, String version, String platform,
                                          String device, RequestListener<Object> listener) {
        return request(WanApi.api().updateDevice(token, clientId, version, platform, null, device), listener);
    }

    /**
     * The only share endpoint takes (title, link); the article id and class id are sent in them.
     */
    public static Disposable shareArticle(String articleId, String classId, RequestListener<BaseBean> listener) {
        return request(WanApi.api().shareArticle(articleId, classId), listener);
    }
}
