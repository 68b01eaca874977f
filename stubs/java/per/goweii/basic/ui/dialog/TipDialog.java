// Stand-in for per.goweii.basic (ui.dialog.TipDialog); written from this app's callers.
package per.goweii.basic.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * A message with a yes and a no button; yes runs the listener given to onYes.
 */
public class TipDialog {

    private final Context mContext;
    private CharSequence mMessage;
    private View.OnClickListener mOnYes;

    private TipDialog(Context context) {
        mContext = context;
    }

    public static TipDialog with(Context context) {
        return new TipDialog(context);
    }

    public TipDialog message(CharSequence message) {
        mMessage = message;
        return this;
    }

    public TipDialog onYes(View.OnClickListener onYes) {
        mOnYes = onYes;
        return this;
    }

    public AlertDialog show() {
        AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = new AlertDialog.Builder(mContext)
                .setMessage(mMessage)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    if (mOnYes != null) {
                        mOnYes.onClick(dialog[0].getButton(AlertDialog.BUTTON_POSITIVE));
                    }
                })
                .show();
        return dialog[0];
    }
}
