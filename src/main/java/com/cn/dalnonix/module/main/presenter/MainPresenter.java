/*
 * Main-screen presenter that starts four independent network requests. Each result goes either to
 * the attached MainView or into a shared singleton manager. The update check is skipped once
 * today's check is recorded, and only its success reaches the view. The stage and subject lists
 * are stored in GradeManger and SubjectManger rather than shown. Version info reaches the view on
 * both success and failure, and each call into the view is guarded by isAttach, so a detached view
 * is never called.
 */
package com.cn.dalnonix.module.main.presenter;

import com.cn.dalnonix.http.RequestCallback;
import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.mamager.GradeManger;
import com.cn.dalnonix.mamager.SubjectManger;
import com.cn.dalnonix.module.login.model.Subject;
import com.cn.dalnonix.module.main.model.Grade;
import com.cn.dalnonix.module.main.model.MainRequest;
import com.cn.dalnonix.module.main.model.UpdateBean;
import com.cn.dalnonix.module.main.view.MainView;
import com.cn.dalnonix.module.message.model.VersionInfoData;
import com.cn.dalnonix.module.version.model.VersionRequest;
import com.cn.dalnonix.utils.UpdateUtils;

import java.util.ArrayList;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class MainPresenter extends BasePresenter<MainView> {
    public void update() {
        // Returns before any request when UpdateUtils reports that today's check already ran, so
        // repeat calls on the same day send nothing.
        if (UpdateUtils.newInstance().isTodayChecked()) {
            return;
        }
        // Tied to getRxLife rather than addToRxLife, and only success and failure are handled, so
        // no loading dialog is opened or closed here.
        MainRequest.update(getRxLife(), new RequestCallback<UpdateBean>() {
            @Override
            public void onSuccess(int code, UpdateBean data) {
                if (isAttach()) getBaseView().updateSuccess(code, data);
            }

            @Override
            public void onFailed(int code, String msg) {}
        });
    }

    public void getStageList() {
        addToRxLife(MainRequest.getStageList(new RequestListener<ArrayList<Grade>>() {
            @Override
            public void onSuccess(int code, ArrayList<Grade> data) {
                // Storing the list needs no view, so it happens even if the view has detached.
                GradeManger.getInstance().setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                isAttach();
            }

            @Override
            public void onFinish() {
                // Closes any loading dialog when the request ends, although onStart here never
                // opens one.
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {
                // Turns an exception into its code and message and reuses onFailed, so errors and
                // failures take the same path.
                onFailed(handle.getCode(), handle.getMsg());
            }

            @Override
            public void onStart() {}
        }));
    }

    public void getSubjectList() {
        addToRxLife(MainRequest.getSubjectList(new RequestListener<ArrayList<Subject>>() {
            @Override
            public void onSuccess(int code, ArrayList<Subject> data) {
                SubjectManger.getInstance().setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                isAttach();
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {
                onFailed(handle.getCode(), handle.getMsg());
            }

            @Override
            public void onStart() {}
        }));
    }

    public void getVersionInfo() {
        addToRxLife(VersionRequest.getVersionInfo(new RequestListener<VersionInfoData>() {
            @Override
            public void onSuccess(int code, VersionInfoData data) {
                // Both the success and the failure path here report to the view, unlike the stage
                // and subject requests.
                if (isAttach()) getBaseView().getVersionInfoSuccess(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) getBaseView().getVersionInfoFail(code, msg);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {
                onFailed(handle.getCode(), handle.getMsg());
            }

            @Override
            public void onStart() {}
        }));
    }
}
