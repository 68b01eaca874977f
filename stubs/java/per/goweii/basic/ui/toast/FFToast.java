// Stand-in for the app's toast helper in per.goweii.basic (ui.toast.FFToast); written from this app's callers.
package per.goweii.basic.ui.toast;

import android.app.ActivityThread;
import android.content.Context;
import android.widget.Toast;

/**
 * Short Android toasts.
 */
public class FFToast {

    /** Returns the toast; the caller shows it. */
    public static Toast makeText(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    /** Shows the text at once, with the application context. */
    public static void makeTextView(CharSequence text) {
        Toast.makeText(ActivityThread.currentApplication(), text, Toast.LENGTH_SHORT).show();
    }

    /** Shows the "submitted" toast at once. */
    public static void makeTextMyView(Context context) {
        Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
    }
}
