/*
 * Builds a full-width confirmation dialog with a title, a body text and two buttons. The body can
 * carry two tappable ranges that open in-app web pages. Callers get an instance from create, then
 * fill in text through the setters and attach listeners. Every setter writes into views looked up
 * in init, so they all rely on the constructor having run init first. Button taps only forward to
 * the given listeners; the code shown never dismisses the dialog on a tap.
 */
package com.cn.dalnonix.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.login.activity.WebActivity;

public class PrivateDialog extends Dialog {

    private TextView tvOk,tvCancle,title,content;
    private Context context;

    public static PrivateDialog create(Context context) {
        return new PrivateDialog(context);
    }

    private PrivateDialog(Context context) {
        super(context, R.style.MyAlertDialog);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The screen width in pixels goes into the layout params passed to setContentView, so the
        // inflated root fills the display horizontally.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = context.getResources().getDisplayMetrics().widthPixels;

        View view = LayoutInflater.from(context).inflate(R.layout.layout_private_dialog, null);
        setContentView(view, params);
        tvOk = view.findViewById(R.id.tv_ok);
        tvCancle = view.findViewById(R.id.tv_cancel);
        title = view.findViewById(R.id.tv_title);
        content = view.findViewById(R.id.tv_content);
    }

    public void setSubmitListener(SubmitClickListener listener) {
        // Each call replaces the button's previous click handler; with a null listener the button
        // stays clickable but does nothing.
        tvOk.setOnClickListener(view -> {
            if (listener != null) {
                listener.submitClick();
            }
        });
    }

    public void setCancelListener(CancelClickListener listener) {
        tvCancle.setOnClickListener(view -> {
            if (listener != null) {
                listener.cancelClick();
            }
        });
    }

    /**
     * Overrides the framework setTitle so a string resource lands in the custom title view instead
     * of the window title.
     */
    @Override
    public void setTitle(int strId) {
        setTitle(context.getResources().getString(strId));
    }

    public void setTitle(String str) {
        title.setText(str);
    }

    public void setContent(int strId) {
        setContent(context.getResources().getString(strId));
    }

    public void setContentNormal(String str) {
        content.setText(str);
    }

    /**
     * The link ranges are fixed character offsets, not found by searching the text, so the string
     * must be at least 35 characters long with its link words at offsets 18 to 25 and 28 to 35
     * (end exclusive); otherwise setSpan rejects the range or the wrong words become links. Use
     * setContentNormal for text without links.
     */
    public void setContent(String str) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(str);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.startActivity(context, "示例应用《用户协议》","http://m.app.example/registration_agreement.html",false);
            }

        };
        spannableString.setSpan(clickableSpan, 18, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.startActivity(context, "示例应用隐私政策","http://m.app.example/privacy_policy.html",false);
            }

        };
        spannableString.setSpan(clickableSpan2, 28, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both tappable ranges also get a fixed foreground color so they stand out from the body
        // text.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00bf9f")), 18, 25,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00bf9f")), 28, 35,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan, so the
        // links would not react.
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setSubmittext(String submittext) {
        tvOk.setText(submittext);
    }

    public void setCancletext(String cancletext) {
        tvCancle.setText(cancletext);
    }

    public void setTvOkColor(int color) {
        tvOk.setTextColor(color);
    }

    public void setTvTitleColor(int color) {
        title.setTextColor(color);
    }

    public TextView getTvOk() {
        return tvOk;
    }

    public interface SubmitClickListener {
        void submitClick();
    }

    public interface CancelClickListener {
        void cancelClick();
    }
}
