/*
 * Wraps the vivo unified interstitial ad in image or video mode, fixed by the isVideo constructor
 * argument. The constructor stores isVideo before initListener, because the media listener is only
 * created in video mode, then builds the params and the SDK object. loadAd and showAd choose the
 * video or plain SDK calls by the same flag, so the load mode and the show mode always match.
 * Events pass through the CommonADBean ...Do methods, which keep the flags and notify the
 * callback.
 */
package com.zendefen.vivo.ads.beans;

import android.app.Activity;

import com.zendefen.vivo.ads.VivoAdsCallBack;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

public class VivoInterstitialAdBean extends CommonADBean {

    private UnifiedVivoInterstitialAd adBean;
    private UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener;

    /** 是否为VIDEO类型 */
    private boolean isVideo;

    public VivoInterstitialAdBean(Activity act, int vivoAdTp, String posID, int isVideo, int isNeedReloadWhenClose, VivoAdsCallBack callBack) {
        super(act, vivoAdTp, posID, isNeedReloadWhenClose, callBack);
        // Must be set before initListener and initAdBean, because both of them read it.
        this.isVideo = isVideo == 1;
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
        adBean = new UnifiedVivoInterstitialAd(act, listener, adParams);
        // In non-video mode mediaListener stays null and is never attached.
        if (isVideo) {
            adBean.setMediaListener(mediaListener);
        }
    }

    private void initListener() {
        listener = new UnifiedVivoInterstitialAdListener() {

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

        if (isVideo) {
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
    }

    /**
     * 加载
     */
    @Override
    public void loadAd() {
        if (adBean != null) {
            // At most one load per SDK object; onAdFailedDo clears isHadLoad, which allows another
            // attempt.
            if (!isAdClose && !isHadLoad) {
                isHadLoad = true;
                if (isVideo) {
                    adBean.loadVideoAd();
                } else {
                    adBean.loadAd();
                }
            }
        }
    }

    /**
     * 展示广告
     */
    @Override
    public int showAd() {
        int okCode = 0;
        if (adBean != null) {
            // The ad must be ready and not yet showing, which holds between onAdReadyDo and
            // onAdShowDo; 1 is returned as soon as the show is requested.
            if (isAdReady && !isAdShowing) {
                if (isVideo) {
                    adBean.showVideoAd(act);
                } else {
                    adBean.showAd();
                }
                okCode = 1;
            }
        }
        return okCode;
    }

    /**
     * 重置对象
     */
    @Override
    public void resetSelf() {
        super.resetSelf();
        // With the object dropped, loadAd and showAd return early until initAdBean runs again, as
        // it does in reloadNewAd.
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
