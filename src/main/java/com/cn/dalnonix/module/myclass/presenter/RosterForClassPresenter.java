/*
 * Saves and loads a class roster through MyClassRequest and reports to RosterForClassView. Both
 * methods route onError into onFailed and dismiss the loading dialog in onFinish. The view is only
 * touched after isAttach() returns true.
 */
package com.cn.dalnonix.module.myclass.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.myclass.model.MyClassRequest;
import com.cn.dalnonix.module.myclass.model.Roster;
import com.cn.dalnonix.module.myclass.view.RosterForClassView;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class RosterForClassPresenter  extends BasePresenter<RosterForClassView> {

    /**
     * roster is passed as an already-built string for the class given by classId, and type is
     * forwarded as-is.
     */
    public void setRoster(String token,int classId,String roster,int type){
        this.addToRxLife(MyClassRequest.setRoster(token,classId,roster,type, new RequestListener<Object>() {
            @Override
            public void onStart() {
                // Unlike getClassRoster, this request shows the loading dialog itself when it
                // starts, pairing with the dismissal in onFinish.
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, Object o) {
                if(isAttach()){
                    // The server's response is ignored; the view only learns that the save
                    // succeeded.
                    getBaseView().setRosterSuccess();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if(isAttach()){
                    getBaseView().setRosterFail(code,message);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {
                // Errors become ordinary failures carrying the handle's code and message.
                onFailed(handle.getCode(), handle.getMsg());
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * 获取老师班级点名花名册
     */
    public void getClassRoster(String token,int classId,int type){
        // Calls the teacher roster endpoint with the class id and type. The parsed Roster goes to
        // the view together with the response code.
        this.addToRxLife(MyClassRequest.getTeacherClassRoster(token,classId,type, new RequestListener<Roster>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, Roster roster) {
                if(isAttach()){
                    getBaseView().getRosterSuccess(code,roster);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if(isAttach()){
                    getBaseView().getRosterFail(code,message);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {
                // Exceptions take the same path as server failures, ending in getRosterFail.
                onFailed(handle.getCode(), handle.getMsg());
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

}
