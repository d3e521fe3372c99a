/*
 * Wraps android.util.Log so that output happens only when enabled. While disabled, every method
 * skips the call and returns 0 instead of Log's result.
 */
package com.zendefen.utils;

import android.util.Log;

/**
 * android平台日志工具类
 *
 */
public class LogUtil {
    /**
     * Off until setIsEnableLog is called; the app turns it on only for debuggable builds.
     */
    private static boolean isEnableLog = false;

    public static void setIsEnableLog(boolean isEnableLog) {
        LogUtil.isEnableLog = isEnableLog;
    }

    public static int i(String tag, String msg) {
        if (isEnableLog) {
            return Log.i(tag, msg);
        }
        return 0;
    }

    public static int w(String tag, String msg) {
        if (isEnableLog) {
            return Log.w(tag, msg);
        }
        return 0;
    }

    public static int e(String tag, String msg) {
        if (isEnableLog) {
            return Log.e(tag, msg);
        }
        return 0;
    }

    public static int e(String tag, Throwable e) {
        if (isEnableLog) {
            return Log.e(tag , "Err_" , e);
        }
        return 0;
    }
}
