package com.cn.dalnonix.http;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

/**
 * Full request life cycle: onStart, then onSuccess or onFailed or onError, then onFinish.
 */
public interface RequestListener<E> extends RequestCallback<E> {
    void onStart();

    void onError(ExceptionHandle handle);

    void onFinish();
}
