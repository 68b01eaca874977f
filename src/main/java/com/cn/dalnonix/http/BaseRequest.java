package com.cn.dalnonix.http;

import android.text.TextUtils;

import com.cn.dalnonix.utils.SPHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import per.goweii.rxhttp.core.RxLife;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

/**
 * Base of the *Request classes: runs a call on the io scheduler and reports to the listener on
 * the main thread.
 */
public class BaseRequest {
    private static final Gson GSON = new Gson();

    /**
     * onStart, then onSuccess (code == SUCCESS) or onFailed (any other code) or onError (network
     * or parse error), then onFinish.
     */
    public static <T> Disposable request(Observable<WanResponse<T>> observable, final RequestListener<T> listener) {
        listener.onStart();
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == WanApi.ApiCode.SUCCESS) {
                        listener.onSuccess(response.getCode(), response.getData());
                    } else {
                        listener.onFailed(response.getCode(), response.getMsg());
                    }
                    listener.onFinish();
                }, e -> {
                    listener.onError(new ExceptionHandle(e));
                    listener.onFinish();
                });
    }

    /**
     * Reports the list cached under key, or FAILED_NO_CACHE when there is none.
     */
    public static <T> void cacheList(String key, Class<T> clazz, RequestListener<List<T>> listener) {
        listener.onStart();
        List<T> list = readCache(key, clazz);
        if (list != null) {
            listener.onSuccess(WanApi.ApiCode.SUCCESS, list);
        } else {
            listener.onFailed(WanApi.ApiCode.FAILED_NO_CACHE, "");
        }
        listener.onFinish();
    }

    /**
     * Reports the cached list first (when there is one), then requests the list from the server;
     * with saveCache a successful reply replaces the cache.
     */
    public static <T> void cacheAndNetList(RxLife rxLife, Observable<WanResponse<List<T>>> observable, boolean saveCache,
                                           String key, Class<T> clazz, RequestListener<List<T>> listener) {
        List<T> cache = readCache(key, clazz);
        if (cache != null) {
            listener.onSuccess(WanApi.ApiCode.SUCCESS, cache);
        }
        rxLife.add(request(observable.doOnNext(response -> {
            if (saveCache && response.getCode() == WanApi.ApiCode.SUCCESS) {
                SPHelper.putStringQuick(key, GSON.toJson(response.getData()));
            }
        }), listener));
    }

    private static <T> List<T> readCache(String key, Class<T> clazz) {
        String json = SPHelper.getString(key);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
