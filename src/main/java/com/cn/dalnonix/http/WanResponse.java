/*
 * Read-only holder of a reply's code, message and data. BaseRequest compares the code with
 * WanApi.ApiCode.SUCCESS to choose between onSuccess and onFailed.
 */
package com.cn.dalnonix.http;

/**
 * Envelope of every server reply: {"code":0,"msg":"...","data":...}.
 */
public class WanResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
