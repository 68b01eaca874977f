package com.cn.dalnonix.module.version.model;

import com.cn.dalnonix.http.BaseRequest;
import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.http.WanApi;
import com.cn.dalnonix.module.message.model.VersionInfoData;

import io.reactivex.disposables.Disposable;

public class VersionRequest extends BaseRequest {
    /** Platform code of this app (Android), the same "2" the device report sends. */
    private static final int PLATFORM_ANDROID = 2;

    public static Disposable getVersionInfo(RequestListener<VersionInfoData> listener) {
        return request(WanApi.api().getVersionInfo(PLATFORM_ANDROID), listener);
    }
}
