/*
 * Backs an answer editor: creating and updating an answer, uploading an image, and loading pages
 * of linkable content. Create, update and link loading go through MessageRequest with listeners
 * that report to CreateAnswerView while isAttach() holds, and each registers its Disposable with
 * addToRxLife. Image upload instead uses the AsyncHttpClient held by this presenter. It posts a
 * multipart form to the server's file/upload path and parses the reply into FFFileData.
 */
package com.cn.dalnonix.module.message.presenter;

import com.cn.dalnonix.R;
import com.cn.dalnonix.common.WanApp;
import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.message.model.AnswerLinkBean;
import com.cn.dalnonix.module.message.model.MessageRequest;
import com.cn.dalnonix.module.message.view.CreateAnswerView;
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

import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class CreateAnswerPresenter extends BasePresenter<CreateAnswerView> {

    /**
     * One client is created with the presenter and reused for every upload it starts.
     */
    private AsyncHttpClient asyncHttpClient;

    public CreateAnswerPresenter() {
        asyncHttpClient = new AsyncHttpClient();
    }

    /**
     * Serialises questionId, content and token into a JSON object, so questionId 7 becomes a
     * numeric member beside two string members. The view learns only success or failure, not the
     * response data.
     */
    public void createAnswer(String token, int questionId, String content) {
        Gson gson = new Gson();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("questionId", questionId);
        hashMap.put("content", content);
        hashMap.put("token", token);
        String jsonString = gson.toJson(hashMap);

        Disposable disposable = MessageRequest.createAnswer(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString), new RequestListener<Object>() {
            @Override
            public void onSuccess(int code, Object data) {
                if (isAttach()) {
                    getBaseView().createAnswerSuccess();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().createAnswerFail(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {
                onFailed(handle.getCode(), handle.getMsg());
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
        addToRxLife(disposable);
    }

    /**
     * Same shape as createAnswer, with answerId in place of questionId, sent to updateAnswer.
     */
    public void updateAnswer(String token, int answerId, String content) {
        Gson gson = new Gson();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("answerId", answerId);
        hashMap.put("content", content);
        hashMap.put("token", token);
        String jsonString = gson.toJson(hashMap);

        Disposable disposable = MessageRequest.updateAnswer(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString), new RequestListener<Object>() {
            @Override
            public void onSuccess(int code, Object data) {
                if (isAttach()) {
                    getBaseView().updateAnswerSuccess();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().updateAnswerFail(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {
                // Exceptions reuse onFailed, so updateAnswerFail also covers transport errors.
                onFailed(handle.getCode(), handle.getMsg());
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
        addToRxLife(disposable);
    }

    /**
     * position is not uploaded; it is echoed back to uploadFileSuccess with the returned key and
     * URL, so the caller can match the result to its request.
     */
    public void uploadImage(String path, final int position) {
        File myFile = new File(path);
        // The dialog appears before the file is read, and onSuccess dismisses it first thing.
        this.showLoadingDialog();
        RequestParams params = new RequestParams();
        // The token comes from stored preferences rather than from a parameter, unlike the other
        // methods here.
        params.put("token", new FPUserPrefUtils(WanApp.sApp).getToken());
        params.put("type", "image");
        try {
            // The file is streamed under the field "file" with its own name and a fixed image/jpeg
            // type. The final true asks the library to close the stream after sending.
            params.put("file", new FileInputStream(myFile), myFile.getName(), "image/jpeg", true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The path is appended to the server_url resource with no separator added, so a server_url
        // ending in "/" yields a URL ending in "/file/upload".
        asyncHttpClient.post(WanApp.sApp.getString(R.string.server_url) + "file/upload", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                dismissLoadingDialog();
                try {
                    // The body is decoded as UTF-8, and JSONHelper.isSuccess decides whether the
                    // reply reports success before JsonUtil maps it onto FFFileData.
                    String json = new String(bytes, "UTF-8");
                    if (JSONHelper.isSuccess(json)) {
                        FFFileData entity = JsonUtil.getMode(json, FFFileData.class);
                        if (entity != null && entity.getData() != null && isAttach()) {
                            getBaseView().uploadFileSuccess(entity.getData().getKey(), entity.getData().getUrl(), position);
                        }
                    } else {
                        if (isAttach()) {
                            getBaseView().uploadFileFail("网络异常，请稍后再试");
                        }
                    }
                } catch (Exception e) {
                    // Decoding or parsing exceptions end in the same fixed failure message as a
                    // rejected reply or an HTTP failure.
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


    /**
     * Requests one page of AnswerLinkBean data for contentType and page. The code is dropped and
     * only the bean reaches the view.
     */
    public void getLinksData(String token, int contentType, int page) {
        Disposable disposable = MessageRequest.getLinksData(token, contentType, page, new RequestListener<AnswerLinkBean>() {
            @Override
            public void onSuccess(int code, AnswerLinkBean data) {
                if (isAttach()) {
                    getBaseView().getLinksSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAttach()) {
                    getBaseView().getLinksFail(code, msg);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {
                onFailed(handle.getCode(), handle.getMsg());
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
        addToRxLife(disposable);
    }
}
