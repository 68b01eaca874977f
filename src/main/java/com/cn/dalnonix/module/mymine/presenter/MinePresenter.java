/*
 * Serves the profile screen through MineView. It fetches the current user's info, looks up a
 * parent or teacher record by uid, and switches the user's role. Each request is tied to the
 * presenter's lifecycle with addToRxLife, and results are reported only while the view is
 * attached. None of these methods shows the loading dialog. Even so, the parent, teacher and role
 * requests dismiss it in onFinish, so a dialog opened by the caller is closed when they end.
 */
package com.cn.dalnonix.module.mymine.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.login.model.FPUserData;
import com.cn.dalnonix.module.mymine.model.MineUserInfo;
import com.cn.dalnonix.module.mymine.model.MyMineRequest;
import com.cn.dalnonix.module.mymine.view.MineView;
import com.loopj.android.http.AsyncHttpClient;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class MinePresenter extends BasePresenter<MineView> {
    private AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

    /**
     * Uses the getPoint request but delivers an FPUserData.UserInfo. Failures and exceptions both
     * go to changeFileFail with the message only, and the code is dropped.
     */
    public void getUserInfo(String token) {
        addToRxLife(MyMineRequest.getPoint(token, new RequestListener<FPUserData.UserInfo>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int code, FPUserData.UserInfo data) {
                if (isAttach()) {
                    getBaseView().getUserInfoSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    getBaseView().changeFileFail(error);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {
                if (isAttach()) {
                    getBaseView().changeFileFail(handle.getMsg());
                }
            }

            @Override
            public void onFinish() {

            }
        }));
    }

    /**
     * The parent and teacher lookups share the MineUserInfo result type and the getPointSuccess
     * and getPointFail callbacks. From the callback alone, the view cannot tell which lookup
     * answered.
     */
    public void getPointParent(String token, int uid) {
        addToRxLife(MyMineRequest.mineUserParent(token, uid, new RequestListener<MineUserInfo>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int code, MineUserInfo data) {
                if (isAttach()) {
                    getBaseView().getPointSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    getBaseView().getPointFail(code, error);
                }
            }

            // Delegates to onFailed, so exceptions take the same attach-checked path to
            // getPointFail with the handle's code and message.
            @Override
            public void onError(ExceptionHandle handle) {
                onFailed(handle.getCode(), handle.getMsg());
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * Same as getPointParent except that it calls the teacher request instead of the parent one.
     */
    public void getPointTeacher(String token, int uid) {
        addToRxLife(MyMineRequest.mineUserTeacher(token, uid, new RequestListener<MineUserInfo>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int code, MineUserInfo data) {
                if (isAttach()) {
                    getBaseView().getPointSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    getBaseView().getPointFail(code, error);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {
                onFailed(handle.getCode(), handle.getMsg());
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * toggleRole is forwarded as given. On success the view receives both the response code and
     * the raw body.
     */
    public void changeRole(String token, int toggleRole) {
        addToRxLife(MyMineRequest.changeRole(token, toggleRole, new RequestListener<Object>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int code, Object data) {
                if (isAttach()) {
                    getBaseView().changeRoleSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    getBaseView().changeRoleFail(code, error);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {
                if (isAttach()) {
                    getBaseView().changeRoleFail(handle.getCode(), handle.getMsg());
                }
            }

            // onFinish runs after every outcome, so the dialog is closed on success as well as on
            // failure.
            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }
}
