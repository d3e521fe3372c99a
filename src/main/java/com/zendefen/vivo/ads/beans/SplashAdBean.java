/*
 * Wraps the vivo splash ad. The caller's SplashAdListener receives the SDK events directly, so the
 * flag methods of CommonADBean are not used; the base gets reload off and a null callback. The
 * constructor falls back to the app name and a default description when title or description is
 * empty, then builds the splash params and the SDK object.
 */
package com.zendefen.vivo.ads.beans;

import android.app.Activity;
import android.text.TextUtils;

import com.zendefen.vivo.ads.VivoAdsUtil;
import com.zendefen.vivo.ads.VivoConstants;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

public class SplashAdBean extends CommonADBean {

    private VivoSplashAd adBean;
    private SplashAdListener listener;

    /** 自定义logo label的显示 */
    private String title, decription;

    public SplashAdBean(Activity act, int vivoAdTp, String posID, String title, String des, SplashAdListener listener) {
        super(act, vivoAdTp, posID, 0, null);
        this.listener = listener;
        this.title = TextUtils.isEmpty(title) ? VivoAdsUtil.getAppName(act) : title;
        this.decription = TextUtils.isEmpty(des) ? VivoConstants.SplashAdDefDes : des;
        initAdParams();
        initAdBean();
    }

    public void initAdParams() {
        SplashAdParams.Builder builder = new SplashAdParams.Builder(posID);
        builder.setFetchTimeout(3000);
        builder.setAppTitle(title);
        builder.setAppDesc(decription);
        builder.setBackUrlInfo(getDefaultBackUrlInfo());
        builder.setSplashOrientation(1);
        splashParams = builder.build();
    }

    @Override
    public void initAdBean() {
        adBean = new VivoSplashAd(act, listener, splashParams);
    }

    /**
     * 加载
     */
    @Override
    public void loadAd() {
        // Unlike the other wrappers there is no isHadLoad or isAdClose check, so each call sends a
        // new request.
        if (adBean != null) {
            adBean.loadAd();
        }
    }

    @Override
    public int showAd() {
        // There is no separate show step here, so 1 is returned every time.
        return 1;
    }

    @Override
    public void resetSelf() {
        super.resetSelf();
        //释放内存
        adBean = null;
    }

    @Override
    public void destroySelf() {
        super.destroySelf();
        //释放内存
        adBean = null;
        listener = null;
    }

}
