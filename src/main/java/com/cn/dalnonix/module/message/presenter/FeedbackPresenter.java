/*
 * Backs the feedback screen. createFeedback serializes the title, content, token and images into a
 * JSON body, sends it through MessageRequest and reports the result to FeedbackView. uploadImage
 * posts a local image to the server's file/upload endpoint and returns only the stored key. View
 * calls are made only while isAttach() is true.
 */
package com.cn.dalnonix.module.message.presenter;

import com.cn.dalnonix.R;
import com.cn.dalnonix.common.WanApp;
import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.message.model.MessageRequest;
import com.cn.dalnonix.module.message.view.FeedbackView;
import com.cn.dalnonix.module.myclass.model.FFFileData;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.JSONHelper;
import com.cn.dalnonix.utils.JsonUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class FeedbackPresenter extends BasePresenter<FeedbackView> {

    /**
     * Used only by uploadImage. Its requests do not pass through MessageRequest or addToRxLife.
     */
    private AsyncHttpClient asyncHttpClient=new AsyncHttpClient();


    /**
     * 创建消息反馈
     */
    public void createFeedback(String token, String title, String content, String images){
        // images is a single String here, so it is written as a JSON string, not an array. For
        // example, "k1" gives "images":"k1".
        Gson gson=new Gson();
        HashMap map=new HashMap();
        map.put("title",title);
        map.put("content",content);
        map.put("token",token);
        map.put("images",images);
        String json=gson.toJson(map);
        // The media type declares UTF-8 to match the serialized JSON string.
        addToRxLife(MessageRequest.createFeedback(
                RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),json),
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
                        // The exception's code and message go to the same failure callback as a
                        // server-side failure.
                        if (isAttach()) {
                            getBaseView().createrMessageFail(e.getCode(), e.getMsg());
                        }
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                        // The loading dialog is dismissed only here; onStart does nothing.
                        dismissLoadingDialog();
                    }

                }));
    }


    /**
     * Uploads the file at path with type image. Any failure, whether a rejected body, missing
     * data, a decode error or a transport error, ends in uploadFileFail with one fixed message.
     */
    public void uploadImage(String path){

        File f = new File(path);
        showLoadingDialog();
        RequestParams params = new RequestParams();
        params.put("token",new FPUserPrefUtils(WanApp.sApp).getToken());
        params.put("type","image");
        try {
            // The final true argument asks the library to close the stream after sending. A
            // missing file is only printed.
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

                        // Only the stored key reaches the view; the URL from the response is not
                        // used in this presenter.
                        if(bean!=null&&bean.getData()!=null) {
                            if (isAttach()) {
                                getBaseView().uploadFileSuccess(bean.getData().getKey());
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
                if (isAttach()) {
                    getBaseView().uploadFileFail("网络异常，请稍后再试");
                }
            }
        });

    }


}
