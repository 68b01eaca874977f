/*
 * Callbacks for loading a list of Myclass, with the response code on success.
 */
package com.cn.dalnonix.module.message.view;

import com.cn.dalnonix.module.myclass.model.Myclass;

import java.util.ArrayList;

import per.goweii.basic.core.base.BaseView;

public interface TeacherMainView extends BaseView {
    void getMyclassListSuccess(int code, ArrayList<Myclass> myclasses);
    void getMyclassListFail(int code,String msg);
}
