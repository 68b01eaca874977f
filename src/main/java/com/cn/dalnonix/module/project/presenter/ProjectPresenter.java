/*
 * Requests the project chapter list through ProjectRequest, with the call tied to this presenter's
 * RxLife, and passes the result to the attached ProjectView. Success and failure each go to the
 * view's matching callback, but only while a view is attached. Errors are turned into failures.
 */
package com.cn.dalnonix.module.project.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.main.model.ChapterBean;
import com.cn.dalnonix.module.project.model.ProjectRequest;
import com.cn.dalnonix.module.project.view.ProjectView;

import java.util.List;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class ProjectPresenter extends BasePresenter<ProjectView>{

    public void getProjectChapters() {
        ProjectRequest.getProjectChapters(getRxLife(), new RequestListener<List<ChapterBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int code, List<ChapterBean> data) {
                // The view may have detached before the response arrives; in that case the result
                // is dropped.
                if (isAttach()){
                    getBaseView().getProjectChaptersSuccess(code,data);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()){
                    getBaseView().getProjectChaptersFailed(code,message);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {
                // An error becomes a failure carrying the handle's code and message, so the view
                // gets one failure callback for both cases.
                onFailed(handle.getCode(), handle.getMsg());
            }
        });
    }
}
