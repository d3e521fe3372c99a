/*
 * Holds the shared state and relays callbacks for every vivo ad wrapper. Subclass SDK listeners
 * call the ...Do methods, which update the public status flags and pass the event, with posID, to
 * the VivoAdsCallBack when one is set. The flags gate the subclasses' loadAd and showAd: isHadLoad
 * blocks a second load, isAdReady and isAdShowing control showing, and isAdClose blocks loading
 * after a close. reloadNewAd resets the flags, rebuilds the SDK object and loads again, while
 * doLoadAd, doShowAd and reloadNewAd catch any Throwable and only log it.
 */
package com.zendefen.vivo.ads.beans;

import android.app.Activity;
import android.view.View;

import com.zendefen.utils.AppCsts;
import com.zendefen.utils.LogUtil;
import com.zendefen.vivo.ads.VivoAdsCallBack;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * 通用广告基类
 */
public abstract class CommonADBean {

    /**
     * 上下文
     */
    protected Activity act;
    protected VivoAdsCallBack callBack;

    /**
     * vivo广告是否需要在关闭后重新加载新广告
     */
    protected boolean isNeedReloadWhenClose = false;

    /**
     * vivo广告类型
     */
    public final int vivoAdTp;

    protected final String posID;
    /**
     * Built from the runtime subclass name plus the app-wide suffix, so each ad type logs under
     * its own tag.
     */
    protected final String TAG = getClass().getSimpleName() + AppCsts.AppLogTag;
    protected AdParams adParams;
    /**
     * 历史加载标识（一个对象加载唯一一次广告）
     */
    public boolean isHadLoad = false;
    /**
     * 本回合加载是否失败
     */
    public boolean isLoadFail = false;
    /**
     * 广告是否可用标识（加载完成后更改，关闭后未重新加载并没有更改过）
     */
    public boolean isAdReady = false;
    /**
     * 广告是否关闭标识
     */
    public boolean isAdClose = false;
    /**
     * 是否已经成功显示到窗口（加载成功，展示后）
     */
    public boolean isAdShowing = false;
    /**
     * 加载完成等待展示标识
     */
    public boolean isWaitingShow = false;
    /**
     * 开屏广告参数
     */
    protected SplashAdParams splashParams;

    public CommonADBean(Activity act, int vivoAdTp, String posID, int isNeedReloadWhenClose,
                        VivoAdsCallBack callBack) {
        super();
        this.posID = posID;
        this.vivoAdTp = vivoAdTp;
        this.act = act;
        this.callBack = callBack;
        // Only the value 1 turns reload on; 0 or any other int means false.
        this.isNeedReloadWhenClose = isNeedReloadWhenClose == 1;
    }

    /**
     * Used by SDK listeners whose onAdReady passes no view.
     */
    void onAdReadyDo() {
        onAdReadyDo(null);
    }

    void onAdReadyDo(View view) {
        LogUtil.i(TAG, "onAdReady");
        isAdReady = true;
        isLoadFail = false;
        if (callBack != null) {
            callBack.onAdReady(posID);
        }
    }

    /**
     * Clearing isHadLoad lets the same object call loadAd again after a failure.
     */
    void onAdFailedDo(VivoAdError vivoAdError) {
        LogUtil.e(TAG, vivoAdError.toString());
        isHadLoad = false;
        isLoadFail = true;
        isAdReady = false;
        isAdShowing = false;
        if (callBack != null) {
            callBack.onAdFailed(posID, vivoAdError);
        }
    }

    void onAdClickDo() {
        LogUtil.i(TAG, "onAdClick");
        if (callBack != null) {
            callBack.onAdClick(posID);
        }
    }

    void onAdShowDo() {
        LogUtil.i(TAG, "onAdShow");
        isAdShowing = true;
        if (callBack != null) {
            callBack.onAdShow(posID);
        }
    }

    void onAdCloseDo() {
        // A second close, or a close after removeCurBanner has already set isAdClose, returns here
        // without changing flags or calling the callback.
        if (isAdClose) {
            return;
        }
        LogUtil.i(TAG, "onAdClose");
        isAdReady = false;
        isAdShowing = false;
        isAdClose = true;
        if (callBack != null) {
            callBack.onAdClose(posID);
        }
    }

    public void onVideoStartDo() {
        LogUtil.i(TAG, "onVideoStart");
        // Video start also counts as showing, so showAd refuses while the video plays.
        isAdShowing = true;
        if (callBack != null) {
            callBack.onVideoStart(posID);
        }
    }

    public void onVideoPauseDo() {
        LogUtil.i(TAG, "onVideoPause....");
        if (callBack != null) {
            callBack.onVideoPause(posID);
        }
    }

    public void onVideoPlayDo() {
        LogUtil.i(TAG, "onVideoPlay....");
        if (callBack != null) {
            callBack.onVideoPlay(posID);
        }
    }

    public void onVideoErrorDo(VivoAdError vivoAdError) {
        // Applies the same flag reset as onAdFailedDo, so a video error lets the object load
        // again.
        LogUtil.i(TAG, "onVideoError:" + vivoAdError.getCode() + "  " + vivoAdError.toString());
        isLoadFail = true;
        isHadLoad = false;
        isAdReady = false;
        isAdShowing = false;
        if (callBack != null) {
            callBack.onVideoError(posID, vivoAdError);
        }
    }

    public void onVideoCompletionDo() {
        LogUtil.i(TAG, "onVideoCompletion");
        if (callBack != null) {
            callBack.onVideoCompletion(posID);
        }
    }

    /**
     * 加载
     */
    public abstract void loadAd();

    /**
     * 显示广告视图
     */
    public abstract int showAd();

    /**
     * 初始化vivo广告对象
     */
    public abstract void initAdBean();

    protected BackUrlInfo getDefaultBackUrlInfo() {
        // Every ad type built here uses this same back-URL info.
        return new BackUrlInfo("vivobrowser://browser.vivo.com", "jxdcg-ad-des");
    }

    /**
     * 重置标识
     */
    public void resetSelf() {
        isAdClose = false;            // 关闭后重新加载置false
        isHadLoad = false;            // 重新加载
        isAdReady = false;            // 置false,重新加载广告
        isAdShowing = false;
        isLoadFail = false;
    }

    /**
     * 回收资源
     */
    public void destroySelf() {
        // Only the shared references are dropped; each subclass releases its own SDK objects after
        // calling this.
        act = null;
        callBack = null;
        adParams = null;
    }

    /**
     * 重新申请加载一个新的广告
     */
    public void reloadNewAd() {
        try {
            // Order matters: resetSelf must clear isAdClose and isHadLoad first, or loadAd would
            // skip the new object that initAdBean builds.
            resetSelf();
            initAdBean();
            loadAd();
        } catch (Throwable e) {
            LogUtil.e(TAG, e);
        }
    }

    public void doLoadAd() {
        try {
            loadAd();
        } catch (Throwable e) {
            LogUtil.e(TAG, e);
        }
    }

    public void doShowAd() {
        try {
            // The show result code is thrown away here; callers that need the 0 or 1 call showAd
            // directly.
            showAd();
        } catch (Throwable e) {
            LogUtil.e(TAG, e);
        }
    }

}
