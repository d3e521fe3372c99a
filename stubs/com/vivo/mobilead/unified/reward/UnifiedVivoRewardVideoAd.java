// Stand-in for vivo's ad SDK: the reward video ad as a plain dialog (StandInAd).
package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;

public class UnifiedVivoRewardVideoAd extends StandInAd {

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        super(activity, params, listener);
    }

    public void loadAd() {
        load();
    }

    public void showAd(Activity activity) {
        show(activity, true);
    }
}
