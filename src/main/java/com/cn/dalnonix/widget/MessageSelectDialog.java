/*
 * Bottom-anchored, full-width dialog offering up to five message actions, each reported to an
 * ItemClick listener. init inflates the layout and wires every row so that a tap dismisses the
 * dialog first and then calls the matching listener method, while the close icon only dismisses.
 * show(boolean) hides the homework and other rows for non-teachers before showing.
 */
package com.cn.dalnonix.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cn.dalnonix.R;

public class MessageSelectDialog extends Dialog {
    private LinearLayout message_other;
    private LinearLayout message_homework;
    private LinearLayout message_feedback;
    private ItemClick listener;
    private static boolean isTeacher;

    /**
     * The constructor is private, so instances come only from here.
     */
    public static MessageSelectDialog create(Context context) {
        return new MessageSelectDialog(context);
    }

    private MessageSelectDialog(Context context) {
        super(context, R.style.MyDialogStyleBottom);
        init(context);
    }

    private void init(Context context) {

        // The same params serve as the window attributes and later as the content view's layout
        // params, so the content spans the display width at the bottom edge.
        WindowManager.LayoutParams p = new WindowManager.LayoutParams();

        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        p.y = 0; // 新位置Y坐标
        p.width = d.getWidth(); // 宽度
        p.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(p);

        View layout = LayoutInflater.from(context).inflate(R.layout.layout_message_selete_dialog, null);

        message_other = layout.findViewById(R.id.message_other);
        message_homework = layout.findViewById(R.id.message_homework);
        LinearLayout message_question = layout.findViewById(R.id.message_question);
        LinearLayout message_article = layout.findViewById(R.id.message_article);
        message_feedback = layout.findViewById(R.id.message_feedback);
        ImageView message_close = layout.findViewById(R.id.message_close);


        message_close.setOnClickListener(v -> {
            dismiss();

        });
        // listener is called without a null check, so setListener must run before any row can be
        // tapped.
        message_homework.setOnClickListener(v -> {
            dismiss();
            listener.homeWork();
        });
        message_other.setOnClickListener(v -> {
            dismiss();
            listener.homeOther();
        });

        message_question.setOnClickListener(v -> {
            dismiss();
            listener.homeQuestion();
        });
        message_article.setOnClickListener(v -> {
            dismiss();
            listener.homeArticle();
        });
        message_feedback.setOnClickListener(v -> {
            dismiss();
            listener.homeFeedback();
        });

        setContentView(layout, p);
    }

    public void show(boolean isTeacher) {

        // Rows are only ever hidden here; a later show(true) on the same instance leaves them
        // hidden.
        if (isTeacher == false) {
            message_homework.setVisibility(View.GONE);
            message_other.setVisibility(View.GONE);
        }
        super.show();
    }


    public interface ItemClick {
        void homeWork();

        void homeQuestion();

        void homeArticle();

        void homeOther();

        void homeFeedback();
    }

    public ItemClick getListener() {
        return listener;
    }

    public void setListener(ItemClick listener) {
        this.listener = listener;
    }

}
