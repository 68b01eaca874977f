/*
 * Fetches the current user's class list from either the teacher or the parent endpoint of
 * MyClassRequest. Both paths report through the same getMyclassListSuccess and getMyclassListFail
 * callbacks, so the view cannot tell which one produced a result. Errors are folded into onFailed,
 * and the view is called only after isAttach() returns true.
 */
package com.cn.dalnonix.module.myclass.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.myclass.model.MyClassRequest;
import com.cn.dalnonix.module.myclass.model.Myclass;
import com.cn.dalnonix.module.myclass.view.MyClassListView;

import java.util.ArrayList;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

/**
 * 描述：我的班级列表
 */
public class MyClassListPresenter extends BasePresenter<MyClassListView> {

    /**
     * 老师端获取我的班级
     */
    public void getTeacherClassList(String token){
        // Only the token is sent; the server picks the classes for the teacher it identifies.
        this.addToRxLife(MyClassRequest.teacherClassList(token, new RequestListener<ArrayList<Myclass>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, ArrayList<Myclass> myclassList) {
                if(isAttach()){
                    // The code and the Myclass list are forwarded unchanged.
                    getBaseView().getMyclassListSuccess(code,myclassList);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if(isAttach()){
                    getBaseView().getMyclassListFail(code,message);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {
                // Converting the exception to a code and message gives the view a single failure
                // path.
                onFailed(handle.getCode(), handle.getMsg());
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * 父母端获取我的班级
     */
    public void getParentClassList(String token){
        // Same flow as the teacher variant, but against the parent endpoint.
        this.addToRxLife(MyClassRequest.parentClassList(token, new RequestListener<ArrayList<Myclass>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, ArrayList<Myclass> myclassList) {
                if(isAttach()){
                    getBaseView().getMyclassListSuccess(code,myclassList);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if(isAttach()){
                    getBaseView().getMyclassListFail(code,message);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {
                // Errors from the parent request also end in getMyclassListFail.
                onFailed(handle.getCode(), handle.getMsg());
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

}
