/*
 * Popup with edit, delete and close entries for a message's details screen. ButterKnife.bind in
 * the constructor routes taps on the three entries to onClick. onClick reports edit or delete to
 * the MoreClickListener and then closes the popup; close only dismisses.
 */
package com.cn.dalnonix.module.message.dialog;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.dalnonix.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 消息详情更多按钮dialog
 */
public class MessageDetailsMoreDialog extends BasePopupWindow {

    /**
     * Must be set before the user taps edit or delete, since onClick calls it without a check.
     */
    private MoreClickListener moreClickListener;

    public MessageDetailsMoreDialog(Context context) {
        super(context);
        ButterKnife.bind(this, getContentView());

    }

    public void setMoreClickListener(MoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_message_more);
    }

    @OnClick({R.id.tv_edit, R.id.tv_delete, R.id.tv_dismiss})
    public void onClick(View view) {
        // Only the three ids listed in @OnClick reach this switch, so no default branch is needed.
        switch (view.getId()) {
            case R.id.tv_delete: {
                moreClickListener.onDeleteMessage();
                dismiss();
                break;
            }
            case R.id.tv_edit: {
                moreClickListener.onEditMessage();
                dismiss();
                break;
            }
            case R.id.tv_dismiss: {
                dismiss();
                break;
            }
        }
    }

    public interface MoreClickListener {
        void onDeleteMessage();

        void onEditMessage();
    }

}
