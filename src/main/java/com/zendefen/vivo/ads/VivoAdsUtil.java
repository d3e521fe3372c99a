/*
 * Bridges a Lua game running in Cocos2d-x to the vivo ad SDK: Lua calls the static methods, which
 * keep one CommonADBean per ad position ID in a shared map and apply loads, shows and removals on
 * the main thread through doOnUI. Every SDK event reaches the shared callback, which shows ads
 * left waiting for readiness and passes the event to a registered Lua function on the GL thread as
 * a "posId|event|data" string. setApplication and setAct must be called first, because SDK init,
 * preferences access and bean creation read them. SDK settings such as the media ID and the splash
 * ad details persist in private SharedPreferences.
 */
package com.zendefen.vivo.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.zendefen.gstjgame.R;
import com.zendefen.utils.AppCsts;
import com.zendefen.utils.LogUtil;
import com.zendefen.vivo.ads.beans.BannerAdBean;
import com.zendefen.vivo.ads.beans.CommonADBean;
import com.zendefen.vivo.ads.beans.ExVideoAdBean;
import com.zendefen.vivo.ads.beans.VivoInterstitialAdBean;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class VivoAdsUtil {
    private static final String TAG = VivoAdsUtil.class.getSimpleName() + AppCsts.AppLogTag;
    private static Activity act;
    private static Application application;
    /**
     * Ad beans keyed by position ID; a position keeps one bean until destroyOneAD removes it, and
     * lookups on unknown IDs return 0 or do nothing.
     */
    private static Map<String, CommonADBean> adBeanMap = new HashMap<>();
    /**
     * Both handlers post to the main looper; this one runs the work queued by doOnUI.
     */
    private static final Handler luaHander = new Handler(Looper.getMainLooper());
    public static final Handler callbackHander = new Handler(Looper.getMainLooper());
    /**
     * Lua function handle set by setAdsCallback; 0 means no callback is registered, so events are
     * dropped.
     */
    private static int luaCallBack = 0;
    /**
     * Set only after the SDK init call returns without throwing; it blocks repeat init through
     * initVivoAdAPI.
     */
    private static boolean isHadInitVivoAD = false;

    public static void initVivoAdAPI(final String mediaID){
        doOnUI(new Runnable() {
            @Override
            public void run() {
                // The check runs on the main thread after the post, so it sees the flag as left by
                // any init queued earlier.
                if (isHadInitVivoAD || TextUtils.isEmpty(mediaID)){
                    return;
                }
                initRealVivoAdAPI(mediaID);
            }
        });
    }

    /**
     * Unlike initVivoAdAPI, this runs on the calling thread and does not check the init flag; an
     * empty ID falls back to the media ID stored by setAppMediaID, and if that is empty too the
     * SDK stays uninitialized.
     */
    public static void initRealVivoAdAPI(String mediaId){
        try {
            if (TextUtils.isEmpty(mediaId)){
                mediaId = getAppMediaID();
            }
            if (TextUtils.isEmpty(mediaId)){
                return;
            }
            VivoAdManager.getInstance().init(application, mediaId);

            VOpenLog.setEnableLog(AppCsts.isAppDebug);//是否打印log，不允许在发布版本里开启log
            isHadInitVivoAD = true;
        }catch (Throwable e){
            LogUtil.e(TAG, e);
        }
    }


    private static void callBackToLua(String posId, String event, String data){
        // Events are dropped when no Lua callback is registered or the activity is not a
        // Cocos2dxActivity, because only that class offers the GL thread where Lua runs.
        if (luaCallBack == 0 || act == null || !(act instanceof Cocos2dxActivity)){
            return;
        }
        if (TextUtils.isEmpty(posId)){
            posId = "";
        }
        if (TextUtils.isEmpty(event)){
            event = "";
        }
        if (TextUtils.isEmpty(data)){
            data = "";
        }
        // Null or empty parts become empty fields; for example, posId "1001", event "onAdClose"
        // and no data give "1001|onAdClose|".
        final StringBuffer sb = new StringBuffer();
        sb.append(posId).append("|")
                .append(event).append("|")
                .append(data);

        LogUtil.i(TAG, "callBackToLua_msg:\n"+sb.toString());

        ((Cocos2dxActivity)act).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the GL thread, and luaCallBack is read at run time, so a handle changed
                // after queuing is the one called.
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallBack, sb.toString());
            }
        });
    }
    /**
     * Shared by every bean created in initADBean, so every SDK event arrives here tagged with its
     * position ID.
     */
    private static final VivoAdsCallBack callBack = new VivoAdsCallBack() {

        @Override
        public void onAdReady(final String PosID) {
            // The waiting check is posted to the main thread, where showOneAD sets isWaitingShow,
            // and the flag is cleared before showing so a repeated ready event does not show
            // twice; the Lua notice below is sent without waiting for this.
            callbackHander.post(new Runnable() {
                @Override
                public void run() {
                    CommonADBean bean = adBeanMap.get(PosID);
                    if (bean != null && bean.isWaitingShow){
                        bean.isWaitingShow = false;
                        bean.doShowAd();
                    }
                }
            });
            callBackToLua(PosID, "onAdReady","");
        }

        @Override
        public void onAdFailed(String posId, VivoAdError error) {
            // The data field carries the text of the SDK error's toString.
            callBackToLua(posId, "onAdFailed",error.toString());
        }

        @Override
        public void onAdClick(String posId) {
            callBackToLua(posId, "onAdClick","");
        }

        @Override
        public void onAdShow(String posId) {
            callBackToLua(posId, "onAdShow","");
        }

        @Override
        public void onAdClose(String posId) {
            callBackToLua(posId, "onAdClose","");
        }

        @Override
        public void onVideoStart(String posId) {
            callBackToLua(posId, "onVideoStart","");
        }

        @Override
        public void onVideoPause(String posId) {
            callBackToLua(posId, "onVideoPause","");
        }

        @Override
        public void onVideoPlay(String posId) {
            callBackToLua(posId, "onVideoPlay","");
        }

        @Override
        public void onVideoError(String posId, VivoAdError error) {
            callBackToLua(posId, "onVideoError",error.toString());
        }

        @Override
        public void onVideoCompletion(String posId) {
            callBackToLua(posId, "onVideoCompletion","");
        }
    };

    /**
     * Must be set before initADBean, the banner methods and getADParentLayout run, since beans and
     * layout lookups use it.
     */
    public static void setAct(Activity activity){
        act = activity;
    }
    /**
     * Needed by SDK init and by every SharedPreferences getter and setter.
     */
    public static void setApplication(Application app){
        application = app;
    }
    /**需要预加载广告，或者只加载一次的广告位广告*/
    public static void initADBean(final int adType,final String posID, final int isLoadAd){
        // This check runs on the caller's thread, before the bean is created on the main thread.
        if (adBeanMap.containsKey(posID)){
            return;
        }
        doOnUI(new Runnable() {
            @Override
            public void run() {
                CommonADBean bean = null;
                // SplashAD and unknown types leave bean null, so nothing is stored and the
                // position stays unregistered.
                switch (adType){
                    case VivoAdTp.BannerAD:
                        bean = new BannerAdBean(
                                act,
                                adType,
                                posID,
                                1,
                                callBack
                        );
                        break;
                    case VivoAdTp.InterstailImgAD:
                        bean = new VivoInterstitialAdBean(
                                act,
                                adType,
                                posID,
                                0,
                                1,
                                callBack
                        );
                        break;
                    case VivoAdTp.InterstailVideoAD:
                        // Same as the image interstitial except for the fourth argument, 1 instead
                        // of 0.
                        bean = new VivoInterstitialAdBean(
                                act,
                                adType,
                                posID,
                                1,
                                1,
                                callBack
                        );
                        break;
                    case VivoAdTp.ExVideoAD:
                        bean = new ExVideoAdBean(
                                act, adType, posID, 1, callBack
                        );
                        break;
                }
                if (bean != null){
                    if (isLoadAd == 1) {//预加载则直接在这加载
                        bean.doLoadAd();
                    }
                    // Stored whether or not loading started; without preloading, the load waits
                    // for showOneAD or loadOneAD.
                    adBeanMap.put(posID, bean);
                }
            }
        });
    }

    /**需要切换位置，只适用于横幅广告*/
    public static int changeBannerPosition(final String posId, final int posTag){
        // Returns 1 as soon as a banner bean is found, before the new tag is applied on the main
        // thread; returns 0 for unknown IDs or non-banner beans.
        final CommonADBean bean = adBeanMap.get(posId);
        if (bean == null || !(bean instanceof BannerAdBean)){
            return 0;
        }
        doOnUI(new Runnable() {
            @Override
            public void run() {
                ((BannerAdBean)bean).adPosTag = posTag;
            }
        });
        return 1;
    }
    /**移除当前横幅广告，只适用于横幅广告*/
    public static void removeBannerAD(String posId){
        CommonADBean bean = adBeanMap.get(posId);
        if (bean == null || !(bean instanceof BannerAdBean)){
            return;
        }
        final BannerAdBean bannerBean = (BannerAdBean)bean;
        doOnUI(new Runnable() {
            @Override
            public void run() {
                bannerBean.removeCurBanner();
            }
        });
    }

    /**展示一次广告*/
    public static int showOneAD(final String posId){
        // Returns 1 when the position is registered, which means only that the request was queued,
        // not that an ad was shown.
        final CommonADBean bean = adBeanMap.get(posId);
        if (bean == null){
            return 0;
        }
        doOnUI(new Runnable() {
            @Override
            public void run() {
                // After a failed load, a fresh load starts and the show is left to onAdReady,
                // which clears isWaitingShow and shows the ad.
                if (bean.isLoadFail){
                    bean.reloadNewAd();
                    bean.isWaitingShow = true;
                    return;
                }
                // A closed ad is reloaded before it can be shown again.
                if (bean.isAdClose){
                    bean.reloadNewAd();
                }
                if (!bean.isHadLoad){
                    bean.doLoadAd();
                }
                // If the bean is still not ready after these steps, isWaitingShow makes onAdReady
                // show it once the SDK reports it ready.
                if (bean.isAdReady){
                    bean.doShowAd();
                }else {
                    bean.isWaitingShow = true;
                }
            }
        });
        return 1;
    }
    /**小心使用，尤其是非常规广告*/
    public static void destroyOneAD(final String posId){
        doOnUI(new Runnable() {
            @Override
            public void run() {
                // The lookup happens on the main thread, so it sees beans from initADBean calls
                // queued earlier; after removal the ID can be registered again.
                CommonADBean bean = adBeanMap.get(posId);
                if (bean != null){
                    bean.destroySelf();
                    adBeanMap.remove(posId);
                }
            }
        });
    }
    /**加载这个已初始化的广告*/
    public static void loadOneAD(String posId){
        // Unlike the other bean actions, this loads on the calling thread rather than through
        // doOnUI.
        CommonADBean bean = adBeanMap.get(posId);
        if (bean != null ){
            bean.doLoadAd();
        }
    }
    /**是否加载失败*/
    public static int isADLoadFail(String posId){
        // Returns 0 for unknown IDs as well as for beans whose load did not fail.
        CommonADBean bean = adBeanMap.get(posId);
        if (bean != null){
            return bean.isLoadFail ? 1 : 0;
        }
        return 0;
    }
    /**广告是否正在展示中*/
    public static int isADLoadShowing(String posId){
        // Returns 1 only for a registered bean whose isAdShowing flag is set.
        CommonADBean bean = adBeanMap.get(posId);
        if (bean != null){
            return bean.isAdShowing ? 1 : 0;
        }
        return 0;
    }
    public static FrameLayout getADParentLayout(){
        // Prefers the view with id ad_layout; otherwise uses the Cocos content view if it is a
        // FrameLayout, and returns null when neither applies.
        FrameLayout layout = act.findViewById(R.id.ad_layout);
        if (layout == null && act instanceof Cocos2dxActivity){
            View v = ((Cocos2dxActivity)act).getContentView();
            if (v instanceof FrameLayout){
                layout = (FrameLayout) v;
            }
        }
        return layout;
    }

    public static String getAppName(Context context){
        try{
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // If the app has no label resource, labelRes is 0, getString throws, and the catch
            // leads to a null result.
            int labeRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labeRes);
        }catch (Throwable e){
            LogUtil.e(TAG, e);
        }
        return null;
    }
    public static int isUseSplashAd(){
        // Splash ads count as enabled whenever a non-empty splash position ID has been stored.
        return TextUtils.isEmpty(getSplashPosID()) ? 0 : 1;
    }
    public static String getSplashPosID(){
        return getVivoSp().getString(VivoConstants.SpKey_SplashAD_PosID, "");
    }
    public static String getSplashAdTitle(){
        return getVivoSp().getString(VivoConstants.SpKey_SplashAD_Title, "");
    }
    public static String getSplashAdDes(){
        return getVivoSp().getString(VivoConstants.SpKey_SplashAD_Des, "");
    }
    public static String getAppMediaID(){
        return getVivoSp().getString(VivoConstants.SpKey_APP_MEDIA_ID, "");
    }
    public static void setAppMediaID(String mediaId){
        // commit writes synchronously, so the value is persisted before this returns.
        SharedPreferences.Editor editor = getVivoSp().edit();
        editor.putString(VivoConstants.SpKey_APP_MEDIA_ID, mediaId);
        editor.commit();
    }
    public static void setSplashAdPosID(String posId){
        SharedPreferences.Editor editor = getVivoSp().edit();
        editor.putString(VivoConstants.SpKey_SplashAD_PosID, posId);
        editor.commit();
    }
    public static void setSplashTitleAndDes(String title, String des){
        SharedPreferences.Editor editor = getVivoSp().edit();
        editor.putString(VivoConstants.SpKey_SplashAD_Title, title);
        editor.putString(VivoConstants.SpKey_SplashAD_Des, des);
        editor.commit();
    }
    private static SharedPreferences getVivoSp(){
        // All these settings live in one private preferences file named by SpDt_VivoAd, and
        // application must be set first.
        return application.getApplicationContext().getSharedPreferences(VivoConstants.SpDt_VivoAd, Context.MODE_PRIVATE);
    }
    public static void setAdsCallback(final int call){
        doOnUI(new Runnable() {
            @Override
            public void run() {
                // Assigned on the main thread, so events sent before this runnable runs still see
                // the old handle.
                luaCallBack = call;
            }
        });
    }

    /**
     * Posts to the main looper even when already on it, so work always runs later and in posting
     * order; a null runnable is ignored and posting failures are only logged.
     */
    private static void doOnUI(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        try {
            luaHander.post(runnable);
        }catch (Throwable e){
            LogUtil.e(TAG, e);
        }
    }

}
