/*
 * Wraps the vivo unified reward video ad. The constructor first creates the ad listener and the
 * media listener, then the params, then the SDK object, which receives both listeners. Ad events
 * and video playback events go to the CommonADBean ...Do methods, which keep the shared flags and
 * notify the callback. loadAd and showAd are gated by those flags and swallow any Throwable, and
 * showAd returns 1 only after it hands the activity to the SDK.
 */
package com.zendefen.vivo.ads.beans;

import android.app.Activity;

import com.zendefen.utils.LogUtil;
import com.zendefen.vivo.ads.VivoAdsCallBack;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

public class ExVideoAdBean extends CommonADBean {

    private UnifiedVivoRewardVideoAd adBean;

    private UnifiedVivoRewardVideoAdListener listener;

    private MediaListener mediaListener;

    public ExVideoAdBean(Activity act, int vivoAdTp, String posID, int isNeedReloadWhenClose, VivoAdsCallBack callBack) {
        super(act, vivoAdTp, posID, isNeedReloadWhenClose, callBack);
        initListener();
        initAdParams();
        initAdBean();
    }

    public void initAdParams() {
        AdParams.Builder builder = new AdParams.Builder(posID);
        builder.setBackUrlInfo(getDefaultBackUrlInfo());
        adParams = builder.build();
    }

    @Override
    public void initAdBean() {
        adBean = new UnifiedVivoRewardVideoAd(act, adParams, listener);
        // The media listener is attached to each rebuilt object, so video events keep arriving
        // after reloadNewAd.
        adBean.setMediaListener(mediaListener);
    }

    private void initListener() {
        listener = new UnifiedVivoRewardVideoAdListener() {

            @Override
            public void onAdReady() {
                onAdReadyDo();
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                onAdFailedDo(vivoAdError);
            }

            @Override
            public void onAdClick() {
                onAdClickDo();
            }

            @Override
            public void onAdShow() {
                onAdShowDo();
            }

            @Override
            public void onAdClose() {
                onAdCloseDo();
            }
        };
        mediaListener = new MediaListener() {
            @Override
            public void onVideoStart() {
                onVideoStartDo();
            }

            @Override
            public void onVideoPause() {
                onVideoPauseDo();
            }

            @Override
            public void onVideoPlay() {
                onVideoPlayDo();
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                onVideoErrorDo(vivoAdError);
            }

            @Override
            public void onVideoCompletion() {
                onVideoCompletionDo();
            }
        };
    }

    /**
     * 加载
     */
    @Override
    public void loadAd() {
        try {
            if (adBean != null) {
                // Does nothing for a closed ad or one already loaded; onAdFailedDo and
                // onVideoErrorDo clear isHadLoad to allow a retry.
                if (!isAdClose && !isHadLoad) {
                    isHadLoad = true;
                    adBean.loadAd();
                }
            }
        } catch (Throwable e) {
            LogUtil.e(TAG, e);
        }
    }

    /**
     * 展示广告
     */
    @Override
    public int showAd() {
        int okCode = 0;
        try {
            if (adBean != null) {
                // A result of 1 means the show was requested, not that it happened: isAdShowing is
                // set only later, by onAdShowDo or onVideoStartDo.
                if (isAdReady && !isAdShowing) {
                    adBean.showAd(act);
                    okCode = 1;
                }
            }
        } catch (Throwable e) {
            LogUtil.e(TAG, e);
        }
        return okCode;
    }
    /**
     * 重置对象
     */
    @Override
    public void resetSelf() {
        super.resetSelf();
        // Until initAdBean builds a new object, loadAd and showAd do nothing and showAd returns 0.
        adBean = null;
    }

    /**
     * 销毁(释放内存)
     */
    @Override
    public void destroySelf() {
        super.destroySelf();
        //释放内存
        adBean = null;
        listener = null;
    }

}
