// Stand-in for per.goweii RxHttp (request.exception.ExceptionHandle); written from this app's callers.
package per.goweii.rxhttp.request.exception;

import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Wraps a request failure with a rough kind and a short text.
 */
public class ExceptionHandle {

    public static final int HTTP = 1;
    public static final int NETWORK = 2;
    public static final int PARSE = 3;
    public static final int UNKNOWN = 4;

    private final Throwable e;
    private final int code;
    private final String msg;

    public ExceptionHandle(Throwable e) {
        this.e = e;
        if (e instanceof HttpException) {
            code = HTTP;
            msg = "服务器错误";
        } else if (e instanceof JsonParseException) {
            code = PARSE;
            msg = "数据解析错误";
        } else if (e instanceof IOException) {
            code = NETWORK;
            msg = "网络连接错误";
        } else {
            code = UNKNOWN;
            msg = "未知错误";
        }
    }

    public Throwable getException() {
        return e;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
