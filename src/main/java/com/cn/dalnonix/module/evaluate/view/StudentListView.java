/*
 * Callbacks filled by StudentListPresenter. Student lists arrive with the class id they were
 * requested for, or 0 for the parent request, and class lists arrive as Myclass items.
 */
package com.cn.dalnonix.module.evaluate.view;

import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.myclass.model.Myclass;

import java.util.ArrayList;

import per.goweii.basic.core.base.BaseView;

public interface StudentListView extends BaseView {
    void getStudentListSuccess(int status, ArrayList<FPUser> list, int classid);
    void getStudentListFail(int status, String errorMessage);
    void getMyclassListSuccess(int status, ArrayList<Myclass> list);
    void getMyclassListFail(int status, String errorMessage);
}
