/*
 * Callbacks for joining a class: a class lookup delivers a Myclass or an error message, then the
 * join delivers success or failure.
 */
package com.cn.dalnonix.module.myclass.view;

import com.cn.dalnonix.module.myclass.model.Myclass;

import per.goweii.basic.core.base.BaseView;

/**
 * 加入班级View层（MVP设计模式）
 */
public interface AddClassView extends BaseView {
    //班级查询
    void getclassSuccess(int response, Myclass myclass);
    void getclassListFail(int response, String msg);

    //加入班级
    void joinclassSuccess(int response);
    void joinclassListFail(int response, String msg);
}
