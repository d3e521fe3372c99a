/*
 * Names the private SharedPreferences file and its keys for the splash ad position ID, title,
 * description and app media ID, plus the app ID and default splash description text.
 */
package com.zendefen.vivo.ads;

public class VivoConstants {
    public static final String VivoAppID = "YOUR_VIVO_APP_ID";//Vivo AppKey
    public static final String SpDt_VivoAd = "SpDt_VivoAd";
    public static final String SpKey_SplashAD_PosID = "SpKey_SplashAD_PosID";//开屏广告位Key 有这值，就用开屏广告
    public static final String SpKey_SplashAD_Title = "SpKey_SplashAD_Title";//开屏广告位title
    public static final String SpKey_SplashAD_Des = "SpKey_SplashAD_Des";// 开屏广告位desc
    public static final String SpKey_APP_MEDIA_ID = "SpKey_APP_MEDIA_ID";//应用媒体ID
    public static final String SplashAdDefDes = "休闲好玩有趣首选游戏";// 开屏广告位desc
}
