/*
 * Callbacks for the navigation list; success passes an int named fresh along with the NaviBean
 * list.
 */
package com.cn.dalnonix.module.navigation.view;

import com.cn.dalnonix.module.navigation.model.NaviBean;

import java.util.List;

import per.goweii.basic.core.base.BaseView;

public interface NaviView extends BaseView {

    void getNaviListSuccess(int fresh, List<NaviBean> data);

    void getNaviListFail(int id, String msg);
}
