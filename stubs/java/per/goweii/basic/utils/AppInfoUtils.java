// Stand-in for per.goweii.basic (utils.AppInfoUtils); written from this app's callers.
package per.goweii.basic.utils;

import android.app.ActivityThread;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Version name and code of the installed app.
 */
public class AppInfoUtils {

    public static String getVersionName() {
        PackageInfo info = packageInfo(ActivityThread.currentApplication());
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
