/*
 * Fetches the class list for a teacher and passes it to the attached TeacherMainView. The request
 * comes from MyClassRequest, and its listener is registered with addToRxLife. Success and failure
 * reach the view only while isAttach() is true, errors are routed through onFailed, and onFinish
 * closes the loading dialog.
 */
package com.cn.dalnonix.module.message.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.message.view.TeacherMainView;
import com.cn.dalnonix.module.myclass.model.MyClassRequest;
import com.cn.dalnonix.module.myclass.model.Myclass;

import java.util.ArrayList;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class TeacherMainPresenter extends BasePresenter<TeacherMainView> {


    /**
     * 获取教师的班级列表
     * @param sharedToken
     */
    public void getTeacherClassList(String sharedToken) {
        // Only the token is sent, so the server decides from it which teacher's classes to return.
        addToRxLife(MyClassRequest.teacherClassList(sharedToken, new RequestListener<ArrayList<Myclass>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, ArrayList<Myclass> data) {
                if (isAttach()) {
                    // The response code goes to the view together with the ArrayList of Myclass
                    // items.
                    getBaseView().getMyclassListSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getMyclassListFail(code, msg);
                }
            }


            @Override
            public void onError(ExceptionHandle e) {
                // Errors reach getMyclassListFail through onFailed.
                onFailed(e.getCode(), e.getMsg());
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }
}
