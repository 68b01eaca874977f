// Stand-in for per.goweii.basic (core.permission.PermissionUtils); written from this app's callers.
package per.goweii.basic.core.permission;

import android.content.Context;

import per.goweii.anypermission.RequestListener;
import per.goweii.anypermission.RuntimeRequester;

/**
 * Starts a runtime permission request; keep the returned requester to forward onActivityResult.
 */
public class PermissionUtils {

    public static RuntimeRequester request(RequestListener listener, Context context, int requestCode, String... permissions) {
        return new RuntimeRequester(listener, context, requestCode, permissions).request();
    }
}
