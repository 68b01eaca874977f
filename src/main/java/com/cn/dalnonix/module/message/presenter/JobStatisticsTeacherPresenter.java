/*
 * Fetches homework statistics for one class and the list of classes the teacher holds, and reports
 * each result to the attached JobStatisticsTeacherView. Each method builds a request with its own
 * callback and registers it through addToRxLife. The callback sends a success to one view method
 * and every kind of failure to another. The two requests share no state and can be called in
 * either order.
 */
package com.cn.dalnonix.module.message.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.message.model.JobStatisticsBean;
import com.cn.dalnonix.module.message.model.MessageRequest;
import com.cn.dalnonix.module.message.view.JobStatisticsTeacherView;
import com.cn.dalnonix.module.myclass.model.MyClassRequest;
import com.cn.dalnonix.module.myclass.model.Myclass;

import java.util.ArrayList;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class JobStatisticsTeacherPresenter extends BasePresenter<JobStatisticsTeacherView> {
    /**
     * classId selects the class whose statistics are requested, and the token goes with it
     * unchanged. The response code is dropped, so the view receives only the bean.
     */
    public void getStatistics(String token,int classId) {
        addToRxLife(MessageRequest.getJobStatistics(token, classId, new RequestListener<JobStatisticsBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, JobStatisticsBean jobStatisticsBean) {
                // The view may be detached by the time the reply arrives, so every callback in
                // this file checks isAttach before it touches the view.
                if (isAttach()) {
                    getBaseView().getStatisticsSuccess(jobStatisticsBean);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getStatisticsFail(code, msg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {
                // Error handles are turned into onFailed calls with their code and message, so
                // getStatisticsFail receives server failures and request errors through one path.
                onFailed(handle.getCode(), handle.getMsg());
            }
        }));
    }

    public void getTeacherClassList(String token) {
        addToRxLife(MyClassRequest.teacherClassList(token, new RequestListener<ArrayList<Myclass>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, ArrayList<Myclass> myclasses) {
                if (isAttach()) {
                    getBaseView().getClassListSuccess(code,myclasses);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getClassListFail(code, msg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {
                onFailed(handle.getCode(), handle.getMsg());
            }
        }));
    }
}
