/*
 * Builds an input bar in code and shows it as a dialog pinned to the bottom of the screen, with
 * the keyboard shown. Text is sent from either the send button or the keyboard's send action, and
 * both go through send(). send() ignores blank input, clears the box and dismisses the dialog. The
 * dismiss listener then calls the listener's dismiss(), so after each successful send the caller
 * gets onTextSend followed by dismiss.
 */
package com.cn.dalnonix.widget.comment;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom input bar for comments and replies: an edit box and a send button. Sending passes the
 * trimmed text to the listener and closes the dialog; every close is reported through the
 * listener's dismiss().
 */
public class InputTextMsgDialog extends Dialog {

    public interface OnTextSendListener {
        void onTextSend(String msg);

        void dismiss();
    }

    private final EditText messageEdit;
    /**
     * Optional and read at the time of use rather than captured, so it can be replaced between
     * shows.
     */
    private OnTextSendListener mOnTextSendListener;

    public InputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        int pad = SizeUtils.dp2px(10);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.setPadding(pad, pad, pad, pad);

        messageEdit = new EditText(context);
        messageEdit.setMaxLines(4);
        messageEdit.setImeOptions(EditorInfo.IME_ACTION_SEND);
        messageEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                send();
                return true;
            }
            return false;
        });
        // Zero width with weight 1 gives the edit box all the space left over after the send
        // button.
        root.addView(messageEdit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView sendButton = new TextView(context);
        sendButton.setText("发送");
        sendButton.setPadding(pad, pad, 0, pad);
        sendButton.setOnClickListener(v -> send());
        root.addView(sendButton);
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Asks for the keyboard when the dialog opens, and resizes the window so the bar sits
            // above the keyboard.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // Runs once per real close, whether through dismiss() or cancel().
        setOnDismissListener(dialog -> {
            if (mOnTextSendListener != null) {
                mOnTextSendListener.dismiss();
            }
        });
    }

    public void setHint(String hint) {
        messageEdit.setHint(hint);
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    @Override
    public void show() {
        super.show();
        // Focus is requested after super.show(), once the content is attached, so typing goes to
        // the edit box.
        messageEdit.requestFocus();
    }

    private void send() {
        // Trimmed first, so input made only of spaces counts as empty and leaves the dialog open
        // without a callback.
        String msg = messageEdit.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onTextSend(msg);
        }
        // Cleared before dismissing so a reopened dialog starts empty; the text sent to the
        // listener was already copied into msg.
        messageEdit.setText("");
        dismiss();
    }
}
