/*
 * Class information screen callbacks: loading delivers a Myclass, or a response code and failure
 * message.
 */
package com.cn.dalnonix.module.myclass.view;

import com.cn.dalnonix.module.myclass.model.Myclass;

import per.goweii.basic.core.base.BaseView;

/**
 * 描述：班级信息界面View类
 */
public interface ClassInfoView extends BaseView{

    void getClassInfoSuccess(int response, Myclass myclass);

    void getClassInfoFail(int response, String msg);
}
