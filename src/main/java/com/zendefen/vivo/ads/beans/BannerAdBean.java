/*
 * Wraps the vivo unified banner ad. The constructor builds the listener, then the params, then the
 * SDK object, in that order because each step reads the field the step before it set. The listener
 * stores the view the SDK delivers and copies each event into the shared flags of CommonADBean.
 * showAd attaches that view to the parent FrameLayout from VivoAdsUtil, with a gravity chosen by
 * adPosTag. removeCurBanner destroys the SDK object and marks the ad closed, so loadAd does
 * nothing until resetSelf clears the flags and initAdBean builds a new object.
 */
package com.zendefen.vivo.ads.beans;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.zendefen.vivo.ads.VivoAdsCallBack;
import com.zendefen.vivo.ads.VivoAdsUtil;
import com.zendefen.vivo.ads.VivoBannerPos;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class BannerAdBean extends CommonADBean {

    private UnifiedVivoBannerAd adBean;
    private UnifiedVivoBannerAdListener listener;

    private View adView;

    /**
     * Placement read by addBannerToCt; it defaults to bottom and must be set before showAd to take
     * effect.
     */
    public int adPosTag = VivoBannerPos.Btm;

    public BannerAdBean(Activity act, int vivoAdTp, String posID, int isNeedReloadWhenClose,
                        VivoAdsCallBack callBack) {
        super(act, vivoAdTp, posID, isNeedReloadWhenClose, callBack);
        initListener();
        initAdParams();
        initAdBean();
    }

    /**
     * Returns 1 once the view is added, or 0 when VivoAdsUtil has no parent layout; the view spans
     * the full width and wraps its height.
     */
    public int addBannerToCt(View adView) {
        FrameLayout totalCt = VivoAdsUtil.getADParentLayout();
        if (totalCt == null) {
            return 0;
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // An adPosTag other than the VivoBannerPos values leaves the gravity unset.
        if (adPosTag == VivoBannerPos.Top) {
            lp.gravity = Gravity.TOP;
        } else if (adPosTag == VivoBannerPos.Middle) {
            lp.gravity = Gravity.CENTER_VERTICAL;
        } else if (adPosTag == VivoBannerPos.Btm) {
            lp.gravity = Gravity.BOTTOM;
        }

        adView.setLayoutParams(lp);

        totalCt.addView(adView);
        return 1;
    }

    public void initAdParams() {
        AdParams.Builder builder = new AdParams.Builder(posID);
        builder.setBackUrlInfo(getDefaultBackUrlInfo());
        adParams = builder.build();
    }

    @Override
    public void initAdBean() {
        // Rebuilt by reloadNewAd after resetSelf has nulled it, and it reuses the listener made in
        // the constructor, so initListener must run first.
        adBean = new UnifiedVivoBannerAd(act, adParams, listener);
    }

    private void initListener() {

        listener = new UnifiedVivoBannerAdListener() {
            @Override
            public void onAdReady(View view) {
                // The view is only kept here so that showAd can attach it later; nothing is added
                // to the screen yet.
                adView = view;
                onAdReadyDo(view);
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
    }

    /**
     * 加载
     */
    @Override
    public void loadAd() {
        // isHadLoad limits each SDK object to one load; onAdFailedDo clears it so a failed load
        // can retry, but a closed banner needs resetSelf first.
        if (adBean != null && !isAdClose && !isHadLoad) {
            isHadLoad = true;
            adBean.loadAd();
        }
    }

    /**
     * 展示广告
     */
    @Override
    public int showAd() {
        int okCode = 0;
        // Returns 0 unless the ad is ready, is not yet showing and has a view that is not yet added
        // (the SDK reports the show only after the view is added).
        if (adBean != null && isAdReady && !isAdShowing && adView != null && adView.getParent() == null) {
            okCode = addBannerToCt(adView);
        }
        return okCode;
    }

    /**
     * 关闭当前横幅广告
     */
    public void removeCurBanner() {
        // Runs later on the callback handler's thread, so isAdClose is not yet true when this
        // method returns.
        VivoAdsUtil.callbackHander.post(new Runnable() {
            @Override
            public void run() {
                if (adBean != null) {
                    adBean.destroy();
                }
                isAdClose = true;
            }
        });
    }

    /**
     * 重置对象
     */
    @Override
    public void resetSelf() {
        super.resetSelf();
        // Clearing adView means the next onAdReady supplies a fresh view; the old view is not
        // removed from its parent here.
        adView = null;
        adBean = null;
    }

    /**
     * 销毁(释放内存)
     */
    @Override
    public void destroySelf() {
        super.destroySelf();
        if (adBean != null) {
            adBean.destroy();
        }
        //释放内存
        adView = null;
        adBean = null;
        listener = null;
    }

}
