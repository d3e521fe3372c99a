// Stand-in for vivo's ad SDK: the splash ad, loaded as StandInAd says, shown as a plain dialog with
// the params' title and description.
package com.vivo.mobilead.splash;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoSplashAd {
    private final Activity activity;
    private final SplashAdListener listener;
    private final SplashAdParams params;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    /**
     * Unlike the real SDK, which fetches the ad from its service, StandInAd picks the result on a
     * posted task and a plain dialog shows it.
     */
    public void loadAd() {
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                VivoAdError error = StandInAd.loadError(params.getPositionId());
                if (error != null) {
                    listener.onNoAD(new AdError(error.getCode(), error.getMsg()));
                    return;
                }
                StandInAd.showDialog(activity, params.getAppTitle(), params.getAppDesc(), new Runnable() {
                    @Override
                    public void run() {
                        listener.onADPresent();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        listener.onADClicked();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        listener.onADDismissed();
                    }
                });
            }
        });
    }
}
