/*
 * Callbacks for loading a list of FPUser, with the response code on success.
 */
package com.cn.dalnonix.module.message.view;

import com.cn.dalnonix.module.main.model.FPUser;

import java.util.ArrayList;

import per.goweii.basic.core.base.BaseView;

public interface ParentMainView extends BaseView {
    void  getChildListSuccess(int code, ArrayList<FPUser> fpUsers);
    void  getChildListFail(int code,String msg);
}
