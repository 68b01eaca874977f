/*
 * Loads the details of one comment for FFCommentDetailView and sends a read flag for a comment to
 * the server. Each method hands an anonymous RequestListener to an EvaluateRequest call and
 * registers the returned Disposable with addToRxLife. Each listener shows the loading dialog in
 * onStart and dismisses it in onFinish. onError funnels exceptions into onFailed, so both kinds of
 * failure take one path.
 */
package com.cn.dalnonix.module.evaluate.presenter;

import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.module.evaluate.model.EvaluateRequest;
import com.cn.dalnonix.module.evaluate.model.FpEvaluateDetailData;
import com.cn.dalnonix.module.evaluate.view.FFCommentDetailView;

import per.goweii.basic.core.base.BasePresenter;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class FFCommentDetailPresenter extends BasePresenter<FFCommentDetailView> {

    /**
     * token and id go unchanged to EvaluateRequest.commentDetail.
     */
    public void commentDetail(String token, String id) {
        addToRxLife(EvaluateRequest.commentDetail(token, id,
                new RequestListener<FpEvaluateDetailData>() {
                    @Override
                    public void onStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(int code, FpEvaluateDetailData response) {
                        // If isAttach() is false the response is dropped and the view is not
                        // called.
                        if (isAttach()) {
                            getBaseView().getCommentDetailSuccess(code, response);
                        }
                    }

                    @Override
                    public void onFailed(int code, String hint) {
                        if (isAttach()) {
                            // code and hint come either from the server or, through onError, from
                            // the ExceptionHandle.
                            getBaseView().getCommentDetailFailed(code, hint);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle handle) {
                        // Reusing onFailed gives exceptions the same isAttach check and view
                        // callback as server failures.
                        onFailed(handle.getCode(), handle.getMsg());
                    }

                    @Override
                    public void onFinish() {
                        // Closes the dialog that onStart opened for this request.
                        dismissLoadingDialog();
                    }
                }));
    }

    /**
     * id and read go unchanged to EvaluateRequest.parentEvaluateRead; while the request runs, the
     * user sees only the loading dialog.
     */
    public void parentEvaluateRead(String token, String id, String read) {
        addToRxLife(EvaluateRequest.parentEvaluateRead(token, id, read,
                new RequestListener<Object>() {
                    @Override
                    public void onStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(int code, Object data) {
                        if (isAttach()) {
                        }
                    }

                    @Override
                    public void onFailed(int code, String hint) {
                        if (isAttach()) {
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle handle) {
                        // Sends exceptions down the same onFailed path as server failures.
                        onFailed(handle.getCode(), handle.getMsg());
                    }

                    @Override
                    public void onFinish() {
                        // Closes the dialog shown in onStart.
                        dismissLoadingDialog();
                    }
                }));
    }
}
