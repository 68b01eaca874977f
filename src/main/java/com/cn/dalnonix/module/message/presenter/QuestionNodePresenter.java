/*
 * Loads the list of hot nodes, searches nodes by keyword and page, and creates a node by name,
 * then hands each outcome to the attached QuestionNodeView. Each public method builds one request
 * through MessageRequest, passes it an anonymous RequestListener, and registers the returned
 * object with addToRxLife. All three listeners follow the same pattern. Success and failure reach
 * the view only while isAttach() is true. onError turns the ExceptionHandle into a code and
 * message and reuses onFailed. onFinish calls dismissLoadingDialog, and no onStart here opens a
 * dialog.
 */
package com.cn.dalnonix.module.message.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.message.model.MessageRequest;
import com.cn.dalnonix.module.message.model.NodeBean;
import com.cn.dalnonix.module.message.model.SearchNodeBean;
import com.cn.dalnonix.module.message.view.QuestionNodeView;
import com.loopj.android.http.AsyncHttpClient;

import java.util.List;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class QuestionNodePresenter extends BasePresenter<QuestionNodeView> {

    private AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

    public void getNodeHot(String sharedToken) {
        addToRxLife(MessageRequest.getNodeHotList(sharedToken, new RequestListener<List<NodeBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, List<NodeBean> data) {
                // The view is read through getBaseView() only after isAttach() passes, so a
                // response that arrives once the view is detached is simply ignored.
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
                // An exception carries its own code and message, and routing it through onFailed
                // means the view gets getNodeHotFail for both server failures and errors. The
                // attach check then lives in one place.
                onFailed(e.getCode(), e.getMsg());
            }

            @Override
            public void onFinish() {
                // Closes the loading dialog through the base presenter; this listener never opens
                // one itself.
                dismissLoadingDialog();
            }
        }));
    }

    public void searchNode(String sharedToken, String keyword, int page) {
        // keyword and page go to the request unchanged, and the whole SearchNodeBean is given to
        // the view, so tracking which page comes next is left to the caller.
        addToRxLife(MessageRequest.searchNode(sharedToken, keyword, page, new RequestListener<SearchNodeBean>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, SearchNodeBean data) {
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
                // As in getNodeHot, an error becomes a call to onFailed, so the view sees it as
                // searchNodeFail with the exception's code and message.
                onFailed(e.getCode(), e.getMsg());
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    public void createNode(String sharedToken, String nodeName) {
        // nodeName is sent as is; on success the NodeBean returned by the server, not one built
        // locally, is what reaches createNodeSuccess.
        addToRxLife(MessageRequest.createNode(sharedToken, nodeName, new RequestListener<NodeBean>() {

            @Override
            public void onStart() {

            }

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
                // Errors end in createNodeFail through onFailed, the same callback used for a
                // server failure.
                onFailed(e.getCode(), e.getMsg());
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

}
