// Stand-in for KLog (com.socks.library.KLog); written from this app's callers.
package com.socks.library;

import android.util.Log;

/**
 * Log helper: writes to logcat under the tag "KLog" unless a tag is given.
 */
public class KLog {

    public static void d(Object msg) {
        Log.d("KLog", String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
