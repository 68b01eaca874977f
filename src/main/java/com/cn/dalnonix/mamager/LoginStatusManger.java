/*
 * Tracks whether the user is logged in and drives the server calls tied to that state. login marks
 * the session and, once a push registration id is stored, reports this device through
 * updateDevice. logout clears the stored user, token and message, then sends a logout request with
 * the token it read before clearing. Both requests run with listeners that ignore every outcome,
 * and their subscriptions go into one shared RxLife.
 */
package com.cn.dalnonix.mamager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.cn.dalnonix.common.WanApp;
import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.main.model.MainRequest;
import com.cn.dalnonix.utils.CommAppPrefUtils;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.PushPrefUtils;

import io.reactivex.disposables.Disposable;

import per.goweii.rxhttp.core.RxLife;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class LoginStatusManger {

    public static final String APP_ID = "YOUR_APP_ID";
    public static final String APP_KEY = "YOUR_APP_KEY";
    private static LoginStatusManger instance;
    /**
     * Kept only in memory: it starts false in each new process and is not restored from stored
     * preferences.
     */
    private boolean isLogin;//当前是否登陆
    /**
     * Collects the subscriptions of the logout and updateDevice requests for the lifetime of the
     * shared instance.
     */
    RxLife rxLife =RxLife.create(); //生命周期管理

    private LoginStatusManger() {
    }


    public static synchronized LoginStatusManger getInstance() {
        if (instance == null) {
            instance = new LoginStatusManger();
        }
        return instance;
    }


    public void logout(){

        isLogin = false;

        FPUserPrefUtils fpUserPrefUtils = new FPUserPrefUtils(WanApp.sApp);
        //清除前先取出 token 用于退出登录请求
        String token = fpUserPrefUtils.getToken();
        // The stored user and token are cleared before the request is sent, so the device is
        // logged out locally whatever the server answers.
        fpUserPrefUtils.saveUser(null);
        fpUserPrefUtils.saveToken("");

        CommAppPrefUtils commAppPrefUtils = new CommAppPrefUtils(WanApp.sApp);
        commAppPrefUtils.setMessage("");

        Disposable dis = MainRequest.logOut(
                token, new RequestListener<Object>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(int code, Object data) {

                    }

                    @Override
                    public void onFailed(int code, String message) {
                    }

                    @Override
                    public void onError(ExceptionHandle exceptionHandle) {
                        onFailed(exceptionHandle.getCode(), exceptionHandle.getMsg());
                    }
                });
        if (rxLife!=null){
            rxLife.add(dis);
        }

    }


    /**
     * 把设备数据传递到服务器
     */
    public void updateDevice(String register_id ){

        // Reads the stored token and skips the request when it is empty, for example after logout
        // has saved an empty token.
        String token = new FPUserPrefUtils(WanApp.sApp).getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // Sends the registration id, the installed version name, the fixed value "2" and the
        // device model from Build.MODEL.
        Disposable dis = MainRequest.updateDevice(token,
                register_id, getVersion(WanApp.sApp), "2", Build.MODEL, new RequestListener<Object>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(int code, Object data) {
                    }

                    @Override
                    public void onFailed(int code, String message) {

                    }

                    @Override
                    public void onError(ExceptionHandle exceptionHandle) {
                        onFailed(exceptionHandle.getCode(), exceptionHandle.getMsg());
                    }
                });
        if (rxLife!=null){
            rxLife.add(dis);
        }

    }


    public boolean isLogin() {
        return isLogin;
    }

    /**
     * Returns the installed package's versionName, falling back to "3.0" only when the package
     * manager cannot find this package.
     */
    public String getVersion(Context context) {
        String version = "3.0";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public void login() {
        // A second call while already logged in does nothing, so the device is reported at most
        // once per login.
        if (isLogin) {
            return;
        }
        isLogin = true;
        String registrationId = new PushPrefUtils(WanApp.sApp).getRegistrationId();
        // isLogin stays true when no push registration id is stored yet; only the device report is
        // skipped.
        if (TextUtils.isEmpty(registrationId)) {
            return;
        }

        isLogin = true;

        updateDevice(registrationId);

    }
}
