/*
 * Callbacks for a class roster: saving reports bare success, loading returns a Roster, and either
 * failure carries a response code and message.
 */
package com.cn.dalnonix.module.myclass.view;

import com.cn.dalnonix.module.myclass.model.Roster;

import per.goweii.basic.core.base.BaseView;

/**
 * 花名册MVP的View层
 */
public interface RosterForClassView extends BaseView {

    void setRosterSuccess();
    void setRosterFail(int response, String msg);

    void getRosterSuccess(int response,Roster roster);
    void getRosterFail(int response, String msg);

}
