/*
 * Loads parent-side job statistics for one student through MessageRequest and passes the resulting
 * JobStatisticsBean, or the failure code and message, to JobStatisticsParentView while the view is
 * attached. The request is registered with addToRxLife, and its listener dismisses the loading
 * dialog in onFinish.
 */
package com.cn.dalnonix.module.message.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.message.model.JobStatisticsBean;
import com.cn.dalnonix.module.message.model.MessageRequest;
import com.cn.dalnonix.module.message.view.JobStatisticsParentView;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class JobStatisticsParentPresenter extends BasePresenter<JobStatisticsParentView> {

    /**
     * studentId selects whose statistics are requested and is passed along as given, with no check
     * on its value.
     */
    public void getStatistics(String token,int studentId){
        addToRxLife(MessageRequest.getJobStatisticsParent(token,
                studentId,
                new RequestListener<JobStatisticsBean>() {
                    @Override
                    public void onSuccess(int code, JobStatisticsBean data) {
                        if (isAttach()) {
                            getBaseView().getStatisticsSuccess(data);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (isAttach()) {
                            getBaseView().getStatisticsFail(code, msg);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle e) {
                        if (isAttach()) {
                            // Transport errors reuse the failure callback, so the view handles one
                            // kind of failure.
                            getBaseView().getStatisticsFail(e.getCode(), e.getMsg());
                        }
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                        dismissLoadingDialog();
                    }

                }));
    }
}
