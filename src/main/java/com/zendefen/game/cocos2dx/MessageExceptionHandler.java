/*
 * Records uncaught exceptions as a device and app snapshot. One shared instance, made through
 * getInstance, fills an ErrorBean once with device ID, OS release, app version and model. Each
 * crash then puts the full stack text in the bean's error field and logs it. When
 * IS_UPLOAD_ERROR_MSG is true, it also writes the bean as JSON through ErrorUtil, under the
 * directory from SystemUtil.
 */
package com.zendefen.game.cocos2dx;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.zendefen.utils.AppCsts;
import com.zendefen.utils.ErrorUtil;
import com.zendefen.utils.LogUtil;
import com.zendefen.utils.SystemUtil;
import com.zendefen.utils.errorBean.ErrorBean;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class MessageExceptionHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Created lazily, so the Context from the first getInstance call is kept for the life of the
     * process and later arguments are ignored.
     */
    private static MessageExceptionHandler mHandler = null;
    private Context mContext = null;
    private ErrorBean mErrorBean = null;
    public static final String ErrorFileName = "bcx_error.log";

    private final String TAG = getClass().getSimpleName() + AppCsts.AppLogTag;

    /**
     * Gates the file write in uncaughtException; while false, crashes are only logged.
     */
    boolean IS_UPLOAD_ERROR_MSG = false;

    private MessageExceptionHandler(Context context) {
        this.mContext = context;

        this.mErrorBean = new ErrorBean();
        this.mErrorBean.sid = 1;

        this.mErrorBean.imei = getAndroidID(context);

        this.mErrorBean.systemversion = Build.VERSION.RELEASE;
        // Each null from the platform is replaced by an empty string, so every bean field stays
        // non-null.
        if (this.mErrorBean.systemversion == null) {
            this.mErrorBean.systemversion = "";
        }

        this.mErrorBean.softversion = getVersionName(this.mContext);
        if (this.mErrorBean.softversion == null) {
            this.mErrorBean.softversion = "";
        }

        this.mErrorBean.phonename = Build.MODEL;
        if (this.mErrorBean.phonename == null) {
            this.mErrorBean.phonename = "";
        }
    }

    private String getAndroidID(Context context) {
        String androidID = "";
        try {
            // Any failure reading the setting is logged, and the empty default is returned.
            androidID = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable err) {
            LogUtil.e(TAG, err);
        }
        return androidID;
    }

    private String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String versionName = "";
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, e);
        }
        return versionName;
    }

    /**
     * Synchronized so that two threads racing on first use cannot build two instances.
     */
    public static synchronized MessageExceptionHandler getInstance(Context context) {
        if (MessageExceptionHandler.mHandler == null) {
            MessageExceptionHandler.mHandler = new MessageExceptionHandler(context);
        }
        return MessageExceptionHandler.mHandler;
    }

    /**
     * Walks the cause chain, appending each throwable's printed trace in turn. For an exception
     * with one cause, the text holds two traces, the outer one first.
     */
    public String getStackTraceString(Throwable err) {
        Writer info = new StringWriter();
        PrintWriter printWriter = new PrintWriter(info);

        while (err != null) {
            err.printStackTrace(printWriter);
            err = err.getCause();
        }

        String result = info.toString();
        printWriter.close();

        return result;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Every failure while recording is caught and logged, so the handler itself never throws.
        try {
            this.mErrorBean.error = this.getStackTraceString(ex);
            LogUtil.i(TAG, this.mErrorBean.error);
            if(IS_UPLOAD_ERROR_MSG) {
                ErrorUtil.save(SystemUtil.errorMessageSavePath(this.mContext), ErrorFileName, this.mErrorBean);
            }
        } catch (Throwable err) {
            LogUtil.e(TAG, err);
        }
    }
}
