/*
 * Shows a full-width dialog anchored to the bottom of the screen with one text field, a dismiss
 * icon and a confirm button. Confirming with empty text shows a toast and keeps the dialog open.
 * Any other text goes to the registered callback, and then the dialog closes. The list passed to
 * setSelectNode is only stored.
 */
package com.cn.dalnonix.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.message.model.NodeBean;

import java.util.List;
import java.util.Objects;

import per.goweii.basic.ui.toast.FFToast;

public class AddNodePopup extends Dialog {

    private List<NodeBean> data;
    public interface OnAddNodeCallback {
        void nodeMsg(String node);
    }
    private OnAddNodeCallback mOnAddNodeCallback;
    public AddNodePopup(Context context) {
        super(context, R.style.MyDialogStyleBottom);
        init(context);
    }

    public void setOnAddNodeCallback(OnAddNodeCallback onAddNodeCallback) {
        mOnAddNodeCallback = onAddNodeCallback;
    }

    private void init(Context context) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // requireNonNull throws at construction if the dialog has no window, rather than failing
        // later at setAttributes.
        Display display = Objects.requireNonNull(this.getWindow()).getWindowManager().getDefaultDisplay();

        lp.y = 0;
        // Full display width, so together with BOTTOM gravity the dialog spans the screen edge to
        // edge.
        lp.width = display.getWidth(); //设置宽度
        lp.gravity = Gravity.BOTTOM;
        this.getWindow().setAttributes(lp);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_add_node, null);
        ImageView ivDismiss = view.findViewById(R.id.iv_dismiss);
        EditText etNode = view.findViewById(R.id.edit_node);
        TextView tvSure = view.findViewById(R.id.tv_ok);

        ivDismiss.setOnClickListener(v -> {
            dismiss();
        });
        tvSure.setOnClickListener(v -> {
            String content = etNode.getText().toString();
            // isEmpty is true only for null or zero length, so whitespace such as "  " passes and
            // reaches the callback unchanged.
            if (TextUtils.isEmpty(content)) {
                FFToast.makeText(getContext(), "请输入至少一个节点").show();
                return;
            }
            // The callback is optional; without one the text is dropped, but the dialog still
            // dismisses.
            if (mOnAddNodeCallback != null) {
                mOnAddNodeCallback.nodeMsg(content);
            }
            dismiss();
        });
        this.setContentView(view, lp);
    }

    public void setSelectNode(List<NodeBean> data) {
        this.data = data;
    }


}
