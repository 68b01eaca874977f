/*
 * Callbacks for the parent job statistics request: success gets a JobStatisticsBean without the
 * response code.
 */
package com.cn.dalnonix.module.message.view;

import com.cn.dalnonix.module.message.model.JobStatisticsBean;

import per.goweii.basic.core.base.BaseView;

public interface JobStatisticsParentView extends BaseView {
    void getStatisticsSuccess(JobStatisticsBean jobStatisticsBean);
    void  getStatisticsFail(int code,String msg);


}
