/*
 * Backs the question create and edit screen. createQuestion and updateQuestion serialize the form
 * into a JSON request body. getNodeHot, searchNode and createNode load or create node entries for
 * the view. uploadImage and uploadVoice post files to the server's file/upload endpoint. Every
 * view call checks isAttach() first. In each listener for a MessageRequest call, onError is routed
 * through onFailed, so each operation has a single failure path. Create and update report through
 * callbacks named createMessageSuccess and updateMessageSuccess on CreateQuestionView.
 */
package com.cn.dalnonix.module.message.presenter;

import com.cn.dalnonix.R;
import com.cn.dalnonix.common.WanApp;
import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.message.model.MessageRequest;
import com.cn.dalnonix.module.message.model.NodeBean;
import com.cn.dalnonix.module.message.model.SearchNodeBean;
import com.cn.dalnonix.module.message.view.CreateQuestionView;
import com.cn.dalnonix.module.myclass.model.FFFileData;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.JSONHelper;
import com.cn.dalnonix.utils.JsonUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.socks.library.KLog;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class CreateQuestionPresenter extends BasePresenter<CreateQuestionView> {

    /**
     * Shared by both upload methods. These requests do not go through MessageRequest and are never
     * registered with addToRxLife.
     */
    private AsyncHttpClient asyncHttpClient=new AsyncHttpClient();

    /**
     * 创建问题
     */
    public void createQuestion( String token, String title, String content, List<String> images, List<Integer> tags){
        // A new Gson instance and a raw HashMap are built on every call. The raw map lets String
        // and List values sit in one map.
        Gson gson=new Gson();
        HashMap map=new HashMap();
        map.put("title",title);
        map.put("content",content);
        map.put("token",token);
        // images and tagIds become JSON arrays. For example, images ["k1"] and tags [3, 5] give
        // "images":["k1"] and "tagIds":[3,5]. Key order in the output follows HashMap iteration,
        // not insertion order.
        map.put("images",images);
        map.put("tagIds",tags);
        String json=gson.toJson(map);
        // The token travels inside the JSON body rather than as a separate parameter, and the
        // media type declares UTF-8 explicitly to match the serialized string.
        addToRxLife(MessageRequest.createQuestion(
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
                            // Question creation reports through the message-named callbacks of
                            // CreateQuestionView.
                            getBaseView().createrMessageFail(code, msg);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle e) {
                        // Routing through onFailed applies the same isAttach check and view
                        // callback to transport errors as to server failures.
                        onFailed(e.getCode(), e.getMsg());
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                        // This is the only place in this listener that dismisses the loading
                        // dialog; onStart is empty.
                        dismissLoadingDialog();
                    }

                }));
    }

    /**
     * Builds the same body as createQuestion plus the question id. Unlike createQuestion, id comes
     * first and token second in the parameter list, so callers must keep that order.
     */
    public void updateQuestion( int id,String token, String title, String content, List<String> images, List<Integer> tags){
        Gson gson=new Gson();
        HashMap map=new HashMap();
        map.put("title",title);
        // id is boxed to an Integer and written as a JSON number; for example, 12 becomes "id":12.
        map.put("id",id);
        map.put("content",content);
        map.put("token",token);
        map.put("images",images);
        map.put("tagIds",tags);
        String json=gson.toJson(map);
        addToRxLife(MessageRequest.updateQuestion(
                RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),json),
                new RequestListener<Object>() {
                    @Override
                    public void onSuccess(int code, Object data) {
                        if (isAttach()) {
                            // Edits report through the message-named update callbacks of
                            // CreateQuestionView.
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
     * failure ends in uploadFileFail with one fixed message.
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
        // The endpoint is the server_url string resource followed by file/upload, so that resource
        // must end with a path separator.
        asyncHttpClient.post(WanApp.sApp.getString(R.string.server_url) + "file/upload", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // A null body or the named-charset decode throws into the catch below, which
                    // turns it into uploadFileFail.
                    String result = new String(responseBody, "UTF-8");
                    if (JSONHelper.isSuccess(result)) {
                        FFFileData bean = JsonUtil.getMode(result, FFFileData.class);
                        // Success requires both JSONHelper.isSuccess and a parsed FFFileData with
                        // non-null data. An accepted body whose data is null still reports
                        // failure.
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
                // statusCode, the body and the error are ignored, so every transport or HTTP
                // failure looks the same to the view.
                if (isAttach()) {
                    getBaseView().uploadFileFail("网络异常，请稍后再试");
                }
            }
        });

    }
    /**
     * Same steps as uploadImage, with type set to audio, and only the stored key passed to
     * uploadVoiceSuccess.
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

    /**
     * 获取热门节点
     */
    public void getNodeHot(String token){
        // The hot-node list is handed to the view as received; no filtering or null check happens
        // here.
        addToRxLife(MessageRequest.getNodeHotList(token,new RequestListener<List<NodeBean>>() {
                    @Override
                    public void onSuccess(int code, List<NodeBean> data) {
                        if (isAttach()) {
                            getBaseView().getNodeHotSuccess(data);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (isAttach()) {
                            getBaseView().getNodeHotFail(code, msg);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle e) {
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
     * 搜索节点列表
     */
    public void searchNode(String token,String keyword,int page){
        // No paging state is kept in the presenter, so the caller supplies every page number along
        // with the keyword.
        addToRxLife(MessageRequest.searchNode(token,keyword,page,new RequestListener<SearchNodeBean>() {
                    @Override
                    public void onSuccess(int code, SearchNodeBean data) {
                        // keyword is captured from the enclosing call, so each log line names the
                        // query that produced this reply, even when several searches overlap.
                        KLog.d("onSuccess--->>> "+keyword);
                        if (isAttach()) {
                            getBaseView().searchNodeSuccess(data);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (isAttach()) {
                            getBaseView().searchNodeFail(code, msg);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle e) {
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
    public void createNode(String token,String name){
        // The node built by the server from the given name is passed to the view, so the view gets
        // the server's record rather than just the name it sent.
        addToRxLife(MessageRequest.createNode(token,name,new RequestListener<NodeBean>() {
                    @Override
                    public void onSuccess(int code, NodeBean data) {
                        if (isAttach()) {
                            getBaseView().createNodeSuccess(data);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (isAttach()) {
                            getBaseView().createNodeFail(code, msg);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle e) {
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
}
