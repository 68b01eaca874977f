/*
 * Centred confirmation dialog with a title, content text and OK and cancel buttons, built through
 * the static create factory. Setters change texts and colours on the inflated views. The two
 * listener setters attach click handlers to the buttons. Button clicks never dismiss the dialog
 * themselves; they only call the supplied listener.
 */
package com.cn.dalnonix.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.dalnonix.R;

public class CommentDialog extends Dialog {
    /**
     * Kept so setTitle(int) and setContent(int) can resolve string resources.
     */
    private Context context;
    private Dialog dialog;
    private TextView tvOk;
    private TextView tvCancle;
    private TextView title;
    private TextView content;
    private ImageView line;
    private CommentDialog instance;
    private SubmitClickListener onSubmitClickListener;

    public static CommentDialog create(Context context) {
        return new CommentDialog(context);
    }

    private CommentDialog(Context context) {
        super(context, R.style.MyAlertDialog);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width comes from the display metrics, making the dialog as wide as the screen before the
        // theme applies its own styling.
        params.width = dm.widthPixels;

        View view = LayoutInflater.from(context).inflate(R.layout.layout_comment_dialog, null);
        setContentView(view, params);
        line = view.findViewById(R.id.line);
        tvOk = view.findViewById(R.id.tv_ok);
        tvCancle = view.findViewById(R.id.tv_cancel);
        title = view.findViewById(R.id.tv_title);
        content = view.findViewById(R.id.tv_content);
    }

    public void setSubmitListener(SubmitClickListener listener) {
        // Each call replaces the button's earlier click handler. A null listener leaves the button
        // with a handler that does nothing.
        tvOk.setOnClickListener((view -> {
            if (listener != null) {
                listener.submitClick();
            }
        }));
    }

    public void setCancelListener(CancelClickListener listener) {
        tvCancle.setOnClickListener((view -> {
            if (listener != null) {
                listener.cancelClick();
            }
        }));
    }

    /**
     * Overrides the Dialog version so a resource title goes into the layout's title view instead
     * of the window title.
     */
    @Override
    public void setTitle(int titleStringId) {
        this.setTitle(context.getResources().getString(titleStringId));
    }

    /**
     * A new String overload: String arguments land here, while a non-String CharSequence would
     * still go to Dialog's own setTitle.
     */
    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setContent(int contentStringId) {
        this.setContent(context.getResources().getString(contentStringId));
    }

    public void setContent(String content) {
        this.content.setText(content);
    }

    public void setSubmittext(String text) {
        tvOk.setText(text);
    }
    public void setCancletext(String text) {
        tvCancle.setText(text);
    }

    public void setTvOkColor(int color) {
        tvOk.setTextColor(color);
    }

    public void setTvTitleColor(int color) {
        title.setTextColor(color);
    }

    /**
     * Exposes the OK button so callers can change it beyond text and colour.
     */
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
