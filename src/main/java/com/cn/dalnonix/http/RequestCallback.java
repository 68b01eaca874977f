package com.cn.dalnonix.http;

/**
 * Result of a request: a success code with its data, or a failure code with the server message.
 */
public interface RequestCallback<E> {
    void onSuccess(int code, E data);

    void onFailed(int code, String msg);
}
