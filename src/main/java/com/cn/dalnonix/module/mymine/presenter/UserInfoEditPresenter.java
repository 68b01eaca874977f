/*
 * Handles profile editing for UserInfoEditView: uploading an image, saving an avatar value,
 * changing name, school and subject, and loading the subject list. The upload skips the RxHttp
 * layer. It posts a multipart form through the AsyncHttpClient field to the server_url string
 * resource plus "file/upload", and reads the token from FPUserPrefUtils instead of taking it as a
 * parameter. The uploaded key reaches the view through uploadFileSuccess. avatarUpdate takes an
 * avatar string from its caller, and this class does not chain the two calls. The remaining
 * methods follow the addToRxLife pattern, with view callbacks guarded by isAttach().
 */
package com.cn.dalnonix.module.mymine.presenter;

import android.util.Log;

import com.cn.dalnonix.R;
import com.cn.dalnonix.common.WanApp;
import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.login.model.FPGradeSubject;
import com.cn.dalnonix.module.myclass.model.FFFileData;
import com.cn.dalnonix.module.mymine.model.MyMineRequest;
import com.cn.dalnonix.module.mymine.view.UserInfoEditView;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.JSONHelper;
import com.cn.dalnonix.utils.JsonUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class UserInfoEditPresenter extends BasePresenter<UserInfoEditView> {
    /**
     * A single client instance is reused for every upload this presenter makes.
     */
    private AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

    /**
     * Shows the loading dialog before building the form. The token and type fields go in first,
     * then the file stream, which is labelled image/jpeg whatever the file's real format and keeps
     * the file's own name.
     */
    public void userFile(File file) {
        showLoadingDialog();
        RequestParams requestParams = new RequestParams();
        FPUserPrefUtils userPrefUtils = new FPUserPrefUtils(WanApp.sApp);
        requestParams.put("token", userPrefUtils.getToken());
        requestParams.put("type", "image");
        FileInputStream fins = null;
        try {
            // If the file cannot be opened, the method closes the dialog it just opened, reports
            // the fixed error message and returns before any request is made.
            fins = new FileInputStream(file);
            // The final true tells the library to close the stream once it has been sent. For that
            // reason fins is not closed anywhere in this method.
            requestParams.put("file", fins, file.getName(), "image/jpeg", true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            dismissLoadingDialog();
            if (isAttach()) {
                getBaseView().uploadFileFail("网络异常，请稍后再试");
            }
            return;
        }
        asyncHttpClient.post(WanApp.sApp.getString(R.string.server_url) + "file/upload", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    // The body is decoded as UTF-8 and checked with JSONHelper.isSuccess before it
                    // is parsed into FFFileData. Only a non-null data object yields a key for the
                    // view.
                    String recString = new String(bytes, "UTF-8");
                    Log.d("recString", recString);
                    if (JSONHelper.isSuccess(recString)) {
                        FFFileData fffileData = JsonUtil.getMode(recString, FFFileData.class);
                        if (fffileData != null) {
                            if (fffileData.getData() != null) {
                                if (isAttach()) {
                                    getBaseView().uploadFileSuccess(fffileData.getData().getKey());
                                }
                            }
                        }
                    } else {
                        // A response that the helper does not treat as success is reported with
                        // the same fixed message used for network failures.
                        dismissLoadingDialog();
                        if (isAttach()) {
                            getBaseView().uploadFileFail("网络异常，请稍后再试");
                        }
                    }
                } catch (Exception e) {
                    // Any exception while decoding or parsing ends in the same failure report.
                    // This includes a null body, because new String throws on null.
                    e.printStackTrace();
                    dismissLoadingDialog();
                    if (isAttach()) {
                        getBaseView().uploadFileFail("网络异常，请稍后再试");
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // The library calls this for transport failures and HTTP error statuses, so both
                // give the view the same fixed message.
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().uploadFileFail("网络异常，请稍后再试");
                }
            }
        });
    }

    /**
     * Saves the avatar value for the token's user and passes the returned String to the view.
     * Errors are routed through onFailed. onFinish closes any loading dialog that is showing,
     * although this method does not open one.
     */
    public void avatarUpdate(String token, String avatar) {
        addToRxLife(MyMineRequest.avatarUpdate(token, avatar, new RequestListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int code, String data) {
                if (isAttach()) {
                    getBaseView().avatarUpdateSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    getBaseView().avatarUpdateFail(error);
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
     * On success the view gets back the same realName, schoolId and subjectId that were sent, not
     * values read from the response. Failures reach changeFileFail with the message only.
     */
    public void changeUserInfo(String token, String realName, String schoolId, String subjectId) {
        addToRxLife(MyMineRequest.changeUserInfo(token, realName, schoolId, subjectId, new RequestListener<Object>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int code, Object data) {
                if (isAttach()) {
                    getBaseView().changeSuccess(realName, schoolId, subjectId);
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
                // Sends exceptions through onFailed, so they get the same isAttach check and
                // message-only report.
                onFailed(handle.getCode(), handle.getMsg());
            }

            @Override
            public void onFinish() {

            }
        }));
    }

    /**
     * Loads the subject choices without a token. The dialog opened in onStart is closed in
     * onFinish after any outcome.
     */
    public void getSubject() {
        addToRxLife(MyMineRequest.getSubject(new RequestListener<ArrayList<FPGradeSubject>>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, ArrayList<FPGradeSubject> data) {
                if (isAttach()) {
                    getBaseView().getSubjectSuccess(code, data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    getBaseView().getSubjectFailed(code, error);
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
}
