// Stand-in for vivo's ad SDK: the interstitial ad, image or video, as a plain dialog (StandInAd).
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;

public class UnifiedVivoInterstitialAd extends StandInAd {

    public UnifiedVivoInterstitialAd(Activity activity, UnifiedVivoInterstitialAdListener listener, AdParams params) {
        super(activity, params, listener);
    }

    public void loadAd() {
        load();
    }

    public void loadVideoAd() {
        load();
    }

    public void showAd() {
        show(activity, false);
    }

    public void showVideoAd(Activity activity) {
        show(activity, true);
    }
}
