/*
 * Callbacks for a class detail screen: loading yields a Myclass or an error message, and leaving
 * the class, separately as teacher or parent, reports success or failure.
 */
package com.cn.dalnonix.module.myclass.view;

import com.cn.dalnonix.module.myclass.model.Myclass;

import per.goweii.basic.core.base.BaseView;

/**
 * 描述：班级详情界面View类
 */
public interface ClassDetailView extends BaseView{

    void getClassInfoSuccess(int response, Myclass myclass);

    void getClassInfoFail(int response, String msg);

    void exitTeacherClassSuccess(int response,Object object);

    void exitTeacherClassFail(int response,String msg);

    void exitParentClassSuccess(int response,Object object);

    void exitParentClassFail(int response,String msg);
}
