/*
 * Integer ad type codes; VivoAdsUtil.initADBean picks a bean class by matching them, with no case
 * for splash ads.
 */
package com.zendefen.vivo.ads;

public class VivoAdTp {
    /**开屏广告*/
    public static final int SplashAD = 10;
    /**底部横幅广告*/
    public static final int BannerAD = 20;
    /**插页图文广告*/
    public static final int InterstailImgAD = 30;
    /**插页视频广告*/
    public static final int InterstailVideoAD = 40;
    /**激励视频广告*/
    public static final int ExVideoAD = 50;
}
