/*
 * Handles the create and edit screen for a class, reporting every outcome to the attached
 * CreateClassView. An image upload goes through AsyncHttpClient to the server's file/upload
 * endpoint and returns the stored file key via uploadFileSuccess. Class creation and update go
 * through MyClassRequest with a RequestListener whose onError is routed into onFailed, so the view
 * sees one failure path. The view is only touched after isAttach() returns true.
 */
package com.cn.dalnonix.module.myclass.presenter;

import android.util.Log;

import com.cn.dalnonix.R;
import com.cn.dalnonix.common.WanApp;
import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.myclass.model.CreateClassBean;
import com.cn.dalnonix.module.myclass.model.FFFile;
import com.cn.dalnonix.module.myclass.model.FFFileData;
import com.cn.dalnonix.module.myclass.model.MyClassRequest;
import com.cn.dalnonix.module.myclass.view.CreateClassView;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class CreateClassPresenter extends BasePresenter<CreateClassView> {


    /**
     * One client instance per presenter, shared by every userFile call made on it.
     */
    private AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

    /**
     * 用途：上传文件
     * @param file 文件
     * **/
    public void userFile(File file) {
        // The dialog is shown before the parameters are built, so the early-return branch below
        // has to dismiss it itself.
        showLoadingDialog();
        RequestParams params = new RequestParams();
        // The token comes from the stored user preferences through the application context rather
        // than from a parameter, and the type is always the literal "image".
        params.put("token", new FPUserPrefUtils(WanApp.sApp).getToken());
        params.put("type", "image");
        try {
            // The content type is declared as image/jpeg whatever the file really is. The final
            // true asks the library to close the stream once it has been sent.
            params.put("file", new FileInputStream(file), file.getName(), "image/jpeg", true);
        } catch (FileNotFoundException e) {
            // A missing or unreadable file stops here: the view gets "文件读取失败" and no request is
            // sent.
            e.printStackTrace();
            dismissLoadingDialog();
            if (isAttach()) {
                getBaseView().uploadFileFail("文件读取失败");
            }
            return;
        }
        // The URL is the server_url string resource with "file/upload" appended directly, so the
        // resource must end with a slash for the path to join correctly.
        asyncHttpClient.post(WanApp.sApp.getString(R.string.server_url) + "file/upload", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // Decoding and the JSON parsing below are inside one try, so any exception
                    // from either reaches the catch and becomes the generic network failure.
                    String recString = new String(responseBody, "UTF-8");
                    Log.d("recString", recString);
                    // JSONHelper.isSuccess decides from the raw text whether the server accepted
                    // the upload. Only then is the body mapped to FFFileData.
                    if (JSONHelper.isSuccess(recString)) {
                        FFFileData fileData = JsonUtil.getMode(recString, FFFileData.class);
                        if (fileData != null) {
                            if (fileData.getData() != null) {
                                if (isAttach()) {
                                    // Only a non-null data object yields a success callback, and
                                    // what is passed on is its key, not the whole response.
                                    getBaseView().uploadFileSuccess(fileData.getData().getKey());
                                }
                            }
                        }
                    } else {
                        if (isAttach()) {
                            // A body the server marks as not successful is reported with the same
                            // generic message as a transport error.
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
                // Connection failures and non-2xx HTTP statuses both end up here with the same
                // generic message.
                if (isAttach()) {
                    getBaseView().uploadFileFail("网络异常，请稍后再试");
                }
            }
        });
    }

    /**
     * Sends the given type, token and file to MyClassRequest.saveFile as a map of form fields. The
     * file field is built by parseImageRequestBody.
     */
    public void saveFile(String token, String type, File file) {
        Map<String, RequestBody> map = new HashMap<String, RequestBody>();
        map.put("type", convertToRequestBody("type"));
        map.put("token", convertToRequestBody("token"));
        ArrayList<File> list = new ArrayList<>();
        list.add(file);
        filesToMultipartBodyParts(list);

        Map<String, RequestBody> stringRequestBodyMap = new HashMap<>();
        // These are the values actually sent: the caller's type and token, each wrapped as a
        // text/plain body.
        stringRequestBodyMap.put("type", convertToRequestBody(type));
        stringRequestBodyMap.put("token", convertToRequestBody(token));
        stringRequestBodyMap.put("file", parseImageRequestBody(file));
        this.addToRxLife(MyClassRequest.saveFile(stringRequestBodyMap, new RequestListener<FFFile>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, FFFile fffile) {
                if (isAttach()) {

                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()) {

                }
            }

            @Override
            public void onError(ExceptionHandle handle) {
                // Errors are converted through ExceptionHandle into a code and message and handled
                // exactly like a server failure.
                onFailed(handle.getCode(), handle.getMsg());
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * 用途：创建班级
     *
     * @param token   token
     * @param stageId 年级
     * @param name    班级名字
     * @param avatar  班级头像
     */
    public void createClass(String token, String stageId, String name, String avatar) {
        // The CreateClassBean returned by the server goes to the view unchanged. A failure passes
        // both its code and its message.
        this.addToRxLife(MyClassRequest.createClass(token, stageId, name, avatar, new RequestListener<CreateClassBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, CreateClassBean createClassBean) {
                if (isAttach()) {
                    getBaseView().createClassSuccess(createClassBean);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()) {
                    getBaseView().createClassFail(code, message);
                }
            }

            @Override
            public void onError(ExceptionHandle handle) {
                onFailed(handle.getCode(), handle.getMsg());
            }

            @Override
            public void onFinish() {
                // onFinish dismisses the loading dialog, although createClass itself never shows
                // one.
                dismissLoadingDialog();
            }
        }));
    }

    /***
     * 用途：
     * 发出修改班级信息请求。
     * @param token 用户的token
     * @param id 班级id
     * @param stageId 年级
     * @param name 班级名称
     * @param avatar 班级头像
     */
    public void updateClass(String token, int id, String stageId, String name, String avatar) {
        // The response body is typed as Object and ignored; success is signalled only by the
        // callback firing.
        this.addToRxLife(MyClassRequest.updateClass(token, id, stageId, name, avatar, new RequestListener<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, Object o) {
                if (isAttach()) {
                    getBaseView().updateClassSuccess();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()) {
                    // Only the message reaches the view; the failure code is dropped here.
                    getBaseView().updateClassFail(message);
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
     * Wraps a plain string as a text/plain body so it can be sent as a multipart form field.
     */
    private RequestBody convertToRequestBody(String param) {
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }

    /**
     * Builds one form part named "file" per input file, each typed image/jpeg and named after the
     * file. An empty list yields an empty result, and the output list is pre-sized to the input
     * size.
     */
    private List<MultipartBody.Part> filesToMultipartBodyParts(ArrayList<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            MediaType MEDIA_TYPE_IMAGE = MediaType.parse("image/jpeg");
            RequestBody requestBody = RequestBody.create(MEDIA_TYPE_IMAGE, file);

            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }


    /**
     * Typed as image/jpg, which differs from the image/jpeg used elsewhere in this class. OkHttp
     * reads the file contents when the body is written, not at creation.
     */
    public RequestBody parseImageRequestBody(File file) {
        return RequestBody.create(MediaType.parse("image/jpg"), file);
    }

}
