/*
 * Confirmation-style dialog with a title, a message and two buttons, sized to the screen width.
 * init inflates the layout, keeps its text views and routes both buttons to an OnClickListener.
 * The buttons do not dismiss the dialog, so the listener decides when to close it. The setters
 * change text and colours in place, and resource ids are resolved through the stored context.
 */
package com.cn.dalnonix.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cn.dalnonix.R;

public class NewCommentDialog extends Dialog {


    private TextView tvOk;
    private TextView tvCancle;
    private NewCommentDialog.OnClickListener mOnclickListener;
    private TextView title;
    private TextView content;
    /**
     * Kept so the resource-id overloads can look up strings.
     */
    private Context context;


    public static NewCommentDialog create(Context context) {
        return new NewCommentDialog(context);
    }


    private NewCommentDialog(Context context) {
        super(context, R.style.MyAlertDialog);
        init(context);
    }


    private void init(Context context) {
        this.context = context;
        WindowManager.LayoutParams p = new WindowManager.LayoutParams();
        //获取屏幕的信息
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        p.width = dm.widthPixels;


        View layout = LayoutInflater.from(context).inflate(R.layout.layout_comment_dialog, null);
        setContentView(layout, p);

        tvOk = layout.findViewById(R.id.tv_ok);
        tvCancle = layout.findViewById(R.id.tv_cancel);
        title = layout.findViewById(R.id.tv_title);
        content = layout.findViewById(R.id.tv_content);

        // mOnclickListener has no null check, so setOnClickListener must be called before either
        // button is tapped.
        tvOk.setOnClickListener(v -> {
            mOnclickListener.submitClick();
        });
        tvCancle.setOnClickListener(v -> {
            mOnclickListener.cancelClick();
        });

    }


    public void setOnClickListener(NewCommentDialog.OnClickListener onClickListener) {
        mOnclickListener = onClickListener;
    }

    /**
     * Overrides Dialog.setTitle so a resource id fills the layout's own title view instead of the
     * window title.
     */
    @Override
    public void setTitle(int resId) {
        setTitle(context.getResources().getString(resId));
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setContent(int resId) {
        setContent(context.getResources().getString(resId));
    }

    public void setContent(String content) {
        this.content.setText(content);
    }

    public void setSubmittext(String text) {
        this.tvOk.setText(text);
    }

    public void setCancletext(String text) {
        this.tvCancle.setText(text);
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

    public interface OnClickListener {
        void submitClick();

        void cancelClick();
    }
}
