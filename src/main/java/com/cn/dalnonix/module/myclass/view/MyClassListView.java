package com.cn.dalnonix.module.myclass.view;

import com.cn.dalnonix.module.myclass.model.Myclass;

import java.util.ArrayList;

import per.goweii.basic.core.base.BaseView;

/**
 * 我的班级View层（MVP设计模式）
 */
public interface MyClassListView extends BaseView{

    /**
     * Success passes the response code together with the loaded classes.
     */
    void getMyclassListSuccess(int response, ArrayList<Myclass> myclasses);

    void getMyclassListFail(int response, String msg);
}
