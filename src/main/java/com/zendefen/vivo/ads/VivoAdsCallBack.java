/*
 * Receives ad lifecycle and video playback events, each tagged with its ad position ID;
 * VivoAdsUtil implements it to show waiting ads and forward every event to Lua.
 */
package com.zendefen.vivo.ads;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface VivoAdsCallBack {
    public void onAdClick(String PosID);

    public void onAdClose(String PosID);

    public void onAdFailed(String PosID, VivoAdError error);

    public void onAdReady(String PosID);

    public void onAdShow(String PosID);

    public void onVideoCompletion(String PosID);

    public void onVideoError(String PosID, VivoAdError error);

    public void onVideoPause(String PosID);

    public void onVideoPlay(String PosID);

    public void onVideoStart(String PosID);
}
