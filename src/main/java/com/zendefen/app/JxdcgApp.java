/*
 * Sets up process-wide state at startup: it reads the debug flag from the package, matches logging
 * to it, gives the Application to the ads helper, then starts the vivo game SDK and its ads.
 */
package com.zendefen.app;

import android.app.Application;

import com.zendefen.utils.AppCsts;
import com.zendefen.utils.LogUtil;
import com.zendefen.utils.SystemUtil;
import com.zendefen.vivo.VivoUnionHelper;
import com.zendefen.vivo.ads.VivoAdsUtil;

public class JxdcgApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // This must run before the SDK calls below, because initSdk receives this flag.
        AppCsts.isAppDebug = SystemUtil.isDebugVersion(this.getApplicationContext());
        LogUtil.setIsEnableLog(AppCsts.isAppDebug);
        VivoAdsUtil.setApplication(this);

        //onCreate中调用
        initThirdSDK();
        //onCreate中调用
        initAd();
    }

    private void initThirdSDK() {
        //vivo sdk初始化
        VivoUnionHelper.initSdk(this, AppCsts.isAppDebug);
        VivoUnionHelper.registerMissOrderEventHandler(this);
    }

    /*
     * 广告sdk初始化
     */
    private void initAd() {
        //vivo广告
        VivoAdsUtil.initRealVivoAdAPI(null);
    }
}
