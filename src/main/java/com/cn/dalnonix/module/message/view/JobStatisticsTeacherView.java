/*
 * Callbacks for loading job statistics and a list of Myclass. Only the class list success passes
 * the response code.
 */
package com.cn.dalnonix.module.message.view;

import com.cn.dalnonix.module.message.model.JobStatisticsBean;
import com.cn.dalnonix.module.myclass.model.Myclass;

import java.util.ArrayList;

import per.goweii.basic.core.base.BaseView;

public interface JobStatisticsTeacherView extends BaseView {
    void getStatisticsSuccess(JobStatisticsBean jobStatisticsBean);
    void  getStatisticsFail(int code,String msg);

    void getClassListSuccess(int code, ArrayList<Myclass> myclasses);
    void getClassListFail(int code,String msg);

}
