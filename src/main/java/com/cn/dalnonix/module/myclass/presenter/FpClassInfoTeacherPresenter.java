/*
 * Loads the teacher users of a class and deletes users from it, relaying results to
 * FpClassInfoTeacherListView. Both methods wrap a MyClassRequest call in a RequestListener, and
 * each onError feeds into onFailed. onFinish dismisses the loading dialog, and the view is only
 * reached after isAttach() returns true. The delete request is the same MyClassRequest.deleteUser
 * call used for parents, with the role given by type.
 */
package com.cn.dalnonix.module.myclass.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.myclass.model.MyClassRequest;
import com.cn.dalnonix.module.myclass.view.FpClassInfoTeacherListView;

import java.util.ArrayList;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

/**
 * 描述：老师班级个人信息
 */
public class FpClassInfoTeacherPresenter extends BasePresenter<FpClassInfoTeacherListView> {

    /**
     * 从后台获取这些老师用户。
     */
    public void classInfoTeacher(String token, int id) {
        // Uses the teacher endpoint with the class id. The response code and the FPUser list are
        // forwarded to the view as they arrive.
        this.addToRxLife(MyClassRequest.classInfoTeacher(token, id, new RequestListener<ArrayList<FPUser>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int code, ArrayList<FPUser> fpUserList) {
                if (isAttach()) {
                    getBaseView().getTeacherSuccess(code, fpUserList);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()) {
                    getBaseView().getTeacherFailed(code, message);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {
                // Exceptions are reduced to the ExceptionHandle code and message so the view sees
                // them as an ordinary failure.
                onFailed(handle.getCode(), handle.getMsg());
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * 发出删除用户请求。
     *
     * @param token        用户的token
     * @param id           班级id
     * @param userIds      想要删除的用户ID。
     * @param type         角色类别
     */
    public void deleteUser(String token, int id, String userIds, int type) {
        // userIds is sent as a single string, and type tells the server which role category the
        // users belong to.
        this.addToRxLife(MyClassRequest.deleteUser(token, id, userIds, type, new RequestListener<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, Object o) {
                if (isAttach()) {
                    // The response object is ignored; only the fact of success is reported.
                    getBaseView().deleteUserSuccess();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()) {
                    getBaseView().deleteUserFailed(code, message);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {
                onFailed(handle.getCode(), handle.getMsg());
            }

            @Override
            public void onFinish() {
                // Dismissed here although no loading dialog is shown in this method.
                dismissLoadingDialog();
            }
        }));
    }
}
