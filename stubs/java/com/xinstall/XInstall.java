// Stand-in for the XInstall install-attribution SDK (com.xinstall); plain stand-in: keeps what it is given, reports nothing outside.
package com.xinstall;

import android.content.Context;

public class XInstall {

    private static boolean debug;
    private static int registerReports;
    private static String lastShareId;

    public static void init(Context context) {
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void reportRegister() {
        registerReports++;
    }

    public static void reportShareByXinShareId(String shareId) {
        lastShareId = shareId;
    }
}
