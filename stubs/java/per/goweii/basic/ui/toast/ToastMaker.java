// Stand-in for per.goweii.basic (ui.toast.ToastMaker); written from this app's callers.
package per.goweii.basic.ui.toast;

import android.app.ActivityThread;
import android.widget.Toast;

/**
 * Shows a short toast with the application context.
 */
public class ToastMaker {

    public static void showShort(CharSequence text) {
        Toast.makeText(ActivityThread.currentApplication(), text, Toast.LENGTH_SHORT).show();
    }
}
