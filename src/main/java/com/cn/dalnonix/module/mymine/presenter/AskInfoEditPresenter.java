/*
 * Edits the answer-side profile, avatar and name, and uploads a picture for it, telling
 * AskInfoEditView of each outcome. changeUserInfo goes through MyMineRequest and the Rx lifecycle,
 * while userFile posts a multipart form with its own AsyncHttpClient. A successful upload hands
 * the view the file's key and url, and a failed one hands it a fixed message. Both paths show the
 * shared loading dialog and close it on every outcome.
 */
package com.cn.dalnonix.module.mymine.presenter;

import android.util.Log;

import com.cn.dalnonix.R;
import com.cn.dalnonix.common.WanApp;
import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.myclass.model.FFFileData;
import com.cn.dalnonix.module.mymine.model.MyMineRequest;
import com.cn.dalnonix.module.mymine.view.AskInfoEditView;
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

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class AskInfoEditPresenter extends BasePresenter<AskInfoEditView> {


    /**
     * The dialog is closed in onSuccess, onFailed and onError, because onFinish is empty. The
     * avatar and name passed in are sent back to the view on success, together with the untyped
     * response data.
     */
    public void changeUserInfo(String token, String avatar, String name) {
        addToRxLife(MyMineRequest.changeAnswerUserInfo(token, avatar, name, new RequestListener<Object>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissLoadingDialog();
                // isAttach keeps a callback from reaching a view that went away while the request
                // was running.
                if (isAttach()) {
                    getBaseView().changeSuccess(data, avatar, name);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().changeFail(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().changeFail(e.getCode(), e.getMsg());
                }
            }
        }));
    }

    /**
     * One client is kept for each presenter and reused by every upload; unlike changeUserInfo,
     * these uploads are not passed to addToRxLife.
     */
    private AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

    public void userFile(File file) {
        // The dialog opens before the params are built, so the missing-file branch below must
        // close it itself; once a request is sent, onFinish closes it.
        showLoadingDialog();

        RequestParams params = new RequestParams();
        // The token is read from the stored user preferences, not taken as a parameter.
        params.put("token", new FPUserPrefUtils(WanApp.sApp).getToken());
        params.put("type", "image");

        try {
            // Sends the stream under the file's own name as image/jpeg whatever its real format;
            // the final true lets the library close the stream once it is sent.
            params.put("file", new FileInputStream(file), file.getName(), "image/jpeg", true);
        } catch (FileNotFoundException e) {
            // A missing file gets the same message as a network failure and returns before any
            // request is made.
            e.printStackTrace();
            dismissLoadingDialog();
            if (isAttach()) {
                getBaseView().uploadFileFail("网络异常，请稍后再试");
            }
            return;
        }

        // The address is the server_url string resource followed directly by file/upload, so that
        // resource must end with a slash.
        asyncHttpClient.post(WanApp.sApp.getString(R.string.server_url) + "file/upload", params, new AsyncHttpResponseHandler() {
            @Override
            public void onFinish() {
                // onFinish runs after onSuccess or onFailure, which makes it the single place the
                // dialog closes for a sent upload.
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String recString = new String(bytes, "UTF-8");
                    Log.d("recString", recString);

                    // Success is judged from the body text, not the HTTP status, so a 200 reply
                    // that JSONHelper rejects is still reported as a failure.
                    if (JSONHelper.isSuccess(recString)) {
                        FFFileData fileData = JsonUtil.getMode(recString, FFFileData.class);
                        // When the parsed object or its data is null, the view gets no callback at
                        // all.
                        if (fileData != null && fileData.getData() != null) {
                            if (isAttach()) {
                                getBaseView().uploadFileSuccess(fileData.getData().getKey(), fileData.getData().getUrl());
                            }
                        }
                    } else {
                        if (isAttach()) {
                            getBaseView().uploadFileFail("网络异常，请稍后再试");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (isAttach()) {
                        getBaseView().uploadFileFail("网络异常，请稍后再试");
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                if (isAttach()) {
                    getBaseView().uploadFileFail("网络异常，请稍后再试");
                }
            }
        });
    }
}
