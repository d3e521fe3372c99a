/*
 * Answers two questions from a Context: where the app may store files, and whether the package is
 * marked debuggable.
 */
package com.zendefen.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;

public class SystemUtil {
    private static final String TAG = SystemUtil.class.getSimpleName() + AppCsts.AppLogTag;

    public static String errorMessageSavePath(Context ctx) {
        return getBasePath(ctx) + File.separator + "bcx_err_log";
    }

    public static String getBasePath(Context ctx) {
        String basePath = "";
        // Prefers the app's external files directory and falls back to internal storage when that
        // is null. If both are null the base is an empty string, so errorMessageSavePath yields
        // just the separator plus bcx_err_log.
        File sdcardPath = ctx.getExternalFilesDir("");
        if (sdcardPath == null) {
            sdcardPath = ctx.getFilesDir();
        }
        if (sdcardPath != null) {
            basePath = sdcardPath.getAbsolutePath();
        }
        return basePath;
    }

    public static boolean isDebugVersion(Context ctx) {
        boolean isDebug = false;
        try {
            if((ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                isDebug = true;
            }
        } catch (Exception err) {
            LogUtil.e(TAG, err);
        }
        return isDebug;
    }
}
