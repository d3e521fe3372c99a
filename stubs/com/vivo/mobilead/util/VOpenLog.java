// Stand-in for vivo's ad SDK: its log switch, which the other stand-ins log through.
package com.vivo.mobilead.util;

import android.util.Log;

public class VOpenLog {
    private static boolean enableLog = false;

    public static void setEnableLog(boolean enableLog) {
        VOpenLog.enableLog = enableLog;
    }

    public static void d(String tag, String msg) {
        if (enableLog) {
            Log.d(tag, msg);
        }
    }
}
