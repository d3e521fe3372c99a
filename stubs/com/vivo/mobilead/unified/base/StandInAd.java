// Stand-in for vivo's ad SDK (no ad service here): what its plain ads share. A load answers later on
// the main looper, never inside the call: it fails when no media id was given to VivoAdManager or the
// position id is empty, else the ad is ready. An ad shows as a plain dialog: shown, "Open" clicks it,
// and it is dismissed by either button or Back.
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.util.VOpenLog;

public abstract class StandInAd {
    private static final String TAG = "VivoAdStandIn";
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected final Activity activity;
    private final String positionId;
    private final UnifiedAdListener listener;
    private MediaListener mediaListener;

    protected StandInAd(Activity activity, AdParams params, UnifiedAdListener listener) {
        this.activity = activity;
        this.positionId = params.getPositionId();
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    protected void load() {
        post(new Runnable() {
            @Override
            public void run() {
                VivoAdError error = loadError(positionId);
                if (error == null) {
                    listener.onAdReady();
                } else {
                    listener.onAdFailed(error);
                }
            }
        });
    }

    /** A video ad starts when shown and completes when dismissed. */
    protected void show(Activity activity, final boolean video) {
        showDialog(activity, video ? "Video ad" : "Ad", positionId, new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
                if (video && mediaListener != null) {
                    mediaListener.onVideoStart();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (video && mediaListener != null) {
                    mediaListener.onVideoCompletion();
                }
                listener.onAdClose();
            }
        });
    }

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** Null when a load of this position may go on, else the error that it fails with. */
    public static VivoAdError loadError(String positionId) {
        VivoAdError error = null;
        if (TextUtils.isEmpty(VivoAdManager.getInstance().getMediaId())) {
            error = new VivoAdError(402, "no media id: VivoAdManager.init was not called with one");
        } else if (TextUtils.isEmpty(positionId)) {
            error = new VivoAdError(403, "empty position id");
        }
        VOpenLog.d(TAG, "load " + positionId + ": " + (error == null ? "ready" : error));
        return error;
    }

    public static void showDialog(Activity activity, String title, String message, final Runnable shown,
                                  final Runnable clicked, final Runnable dismissed) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Open", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clicked.run();
                    }
                })
                .setNegativeButton("Close", null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                shown.run();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismissed.run();
            }
        });
        dialog.show();
    }
}
