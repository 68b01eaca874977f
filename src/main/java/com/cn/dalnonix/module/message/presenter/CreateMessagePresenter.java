/*
 * Drives the message create and edit screen. createMessage and updateMessage pass the form values
 * to MessageRequest and relay the outcome to CreateMessageView. uploadImage and uploadVoice post a
 * local file as multipart form data to the server's file/upload endpoint and hand back the stored
 * key. Every view call is guarded by isAttach(), so a reply that arrives after the view has
 * detached is dropped. Requests built by MessageRequest are registered with addToRxLife, while
 * uploads go through this presenter's own AsyncHttpClient.
 */
package com.cn.dalnonix.module.message.presenter;

import com.cn.dalnonix.R;
import com.cn.dalnonix.common.WanApp;
import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.message.model.MessageRequest;
import com.cn.dalnonix.module.message.view.CreateMessageView;
import com.cn.dalnonix.module.myclass.model.FFFileData;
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

public class CreateMessagePresenter extends BasePresenter<CreateMessageView> {

    /**
     * One client per presenter, shared by both upload methods. Uploads bypass MessageRequest, so
     * they are never passed to addToRxLife.
     */
    private AsyncHttpClient asyncHttpClient=new AsyncHttpClient();

    /**
     * 创建消息
     */
    public void createMessage(String token, String title, String content, String classIds, int messageType,String images,String audio, int audioLength, long expectedFinishedAt, long expectedTime){
        // All ten values are passed straight through with no checks or conversion here, so empty
        // or null strings reach MessageRequest as given.
        addToRxLife(MessageRequest.createMessage(
                token, title, content, classIds, messageType,images,audio, audioLength, expectedFinishedAt, expectedTime,
                new RequestListener<Object>() {
                    @Override
                    public void onSuccess(int code, Object data) {
                        if (isAttach()) {
                            getBaseView().createMessageSuccess();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (isAttach()) {
                            getBaseView().createrMessageFail(code, msg);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle e) {
                        // An ExceptionHandle is reported through the same failure callback as a
                        // server-side failure, using its code and message.
                        if (isAttach()) {
                            getBaseView().createrMessageFail(e.getCode(), e.getMsg());
                        }
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                        // This is the only place in this listener that dismisses the loading
                        // dialog; onStart does nothing.
                        dismissLoadingDialog();
                    }

                }));
    }

    /**
     * 修改消息
     */
    public void updateMessage(String token,String title,int id,String content, String classIds, int messageType,String images,String audio, int audioLength, long expectedFinishedAt, long expectedTime){
        // Same flow as createMessage, plus the id of the message being edited; results go to the
        // update callbacks instead.
        addToRxLife(MessageRequest.updateMessage(
                token,title, id,content, classIds, messageType,images,audio, audioLength, expectedFinishedAt, expectedTime,
                new RequestListener<Object>() {
                    @Override
                    public void onSuccess(int code, Object data) {
                        if (isAttach()) {
                            getBaseView().updateMessageSuccess();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (isAttach()) {
                            getBaseView().updateMessageFail(code, msg);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle e) {
                        // Delegating to onFailed keeps the isAttach check and the view call in one
                        // place for both kinds of error.
                        onFailed(e.getCode(), e.getMsg());
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                        dismissLoadingDialog();
                    }

                }));
    }
    /**
     * Uploads the file at path with type image and reports both the stored key and its URL. Every
     * failure path ends in uploadFileFail with the same fixed message.
     */
    public void uploadImage(String path){
        File f = new File(path);
        showLoadingDialog();
        RequestParams params = new RequestParams();
        // The token is read from stored user preferences rather than taken as a parameter, unlike
        // the create and update calls.
        params.put("token",new FPUserPrefUtils(WanApp.sApp).getToken());
        params.put("type","image");
        try {
            // The final true argument asks the library to close the stream once it has been sent.
            // A missing file is only printed here.
            params.put("file",new FileInputStream(f),f.getName(),"image/jpeg",true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The URL is the server_url string resource with file/upload appended, so server_url must
        // end with a path separator for the two parts to join correctly.
        asyncHttpClient.post(WanApp.sApp.getString(R.string.server_url) + "file/upload", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // Decoding with a named charset declares a checked exception, and a null body
                    // also throws here. Both land in the catch below and become uploadFileFail.
                    String result = new String(responseBody, "UTF-8");
                    // The upload counts as a success only if JSONHelper.isSuccess accepts the body
                    // and it parses to an FFFileData whose data is non-null. For example, an
                    // accepted body whose data field is null still ends in uploadFileFail.
                    if (JSONHelper.isSuccess(result)) {
                        FFFileData bean = JsonUtil.getMode(result, FFFileData.class);
                        if(bean!=null&&bean.getData()!=null) {
                            if (isAttach()) {
                                getBaseView().uploadFileSuccess(bean.getData().getKey(), bean.getData().getUrl());
                            }
                        } else if (isAttach()) {
                            getBaseView().uploadFileFail("网络异常，请稍后再试");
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
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Transport errors and HTTP error statuses are not told apart: statusCode, the
                // body and the error are all ignored.
                if (isAttach()) {
                    getBaseView().uploadFileFail("网络异常，请稍后再试");
                }
            }
        });

    }
    /**
     * Same steps as uploadImage, except the type field is audio and only the stored key is
     * reported, through the voice callbacks.
     */
    public void uploadVoice(String path){
        File f = new File(path);
        showLoadingDialog();
        RequestParams params = new RequestParams();
        params.put("token",new FPUserPrefUtils(WanApp.sApp).getToken());
        params.put("type","audio");
        try {
            params.put("file",new FileInputStream(f),f.getName(),"image/jpeg",true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        asyncHttpClient.post(WanApp.sApp.getString(R.string.server_url) + "file/upload", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String result = new String(responseBody, "UTF-8");
                    if (JSONHelper.isSuccess(result)) {
                        FFFileData bean = JsonUtil.getMode(result, FFFileData.class);
                        if(bean!=null&&bean.getData()!=null) {
                            if (isAttach()) {
                                getBaseView().uploadVoiceSuccess(bean.getData().getKey());
                            }
                        } else if (isAttach()) {
                            getBaseView().uploadVoiceFail("网络异常，请稍后再试");
                        }
                    } else {
                        if (isAttach()) {
                            getBaseView().uploadVoiceFail("网络异常，请稍后再试");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (isAttach()) {
                        getBaseView().uploadVoiceFail("网络异常，请稍后再试");
                    }
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (isAttach()) {
                    getBaseView().uploadVoiceFail("网络异常，请稍后再试");
                }
            }
        });

    }
}
