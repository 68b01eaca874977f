/*
 * Builds the project-chapters call through WanApi and passes it, with the listener, to
 * BaseRequest.request. It then adds the returned Disposable to rxLife, so the call is tracked with
 * that RxLife.
 */
package com.cn.dalnonix.module.project.model;

import com.cn.dalnonix.http.BaseRequest;
import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.http.WanApi;
import com.cn.dalnonix.module.main.model.ChapterBean;

import java.util.List;

import per.goweii.rxhttp.core.RxLife;

public class ProjectRequest extends BaseRequest {

    public static void getProjectChapters(RxLife rxLife, RequestListener<List<ChapterBean>> listener) {
        rxLife.add(request(WanApi.api().getProjectChapters(), listener));
    }
}
