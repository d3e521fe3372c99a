/*
 * Drives the ad helper through its Lua-facing calls on a started game and checks what the screen
 * shows and what Lua is told. Each test starts AppActivity, which gives the helper its activity,
 * then sets the media id and the Lua callback id. The helper posts its work to the main looper, so
 * each call is followed by idling the looper before views or events are checked. What reached Lua
 * is read from the log under the bridge's tag.
 */
package com.zendefen.vivo.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.manager.VivoAdManager;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The ad jobs called as the Lua bridge calls them, on the running game. */
@RunWith(RobolectricTestRunner.class)
public class VivoAdsUtilTest {
    /**
     * Any id works as long as luaHeard filters on the same one.
     */
    private static final int LUA_CALLBACK = 7;
    private AppActivity game;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
        VivoAdsUtil.initVivoAdAPI("media-1");
        VivoAdsUtil.setAdsCallback(LUA_CALLBACK);
        ShadowLooper.idleMainLooper();
    }

    /** What Lua has heard for one position, as "event|data". */
    private static List<String> luaHeard(String posId) {
        // For "banner-1" the prefix is "7:banner-1|", so a logged "7:banner-1|onAdShow|" gives
        // "onAdShow|", and other positions' events are left out.
        String prefix = LUA_CALLBACK + ":" + posId + "|";
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG)) {
            if (item.msg.startsWith(prefix)) {
                events.add(item.msg.substring(prefix.length()));
            }
        }
        return events;
    }

    private static void clickDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void adSetUpIsStoredForTheNextStart() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(0, VivoAdsUtil.isUseSplashAd());
        VivoAdsUtil.setSplashAdPosID("splash-1");
        VivoAdsUtil.setSplashTitleAndDes("Title", "Des");
        VivoAdsUtil.setAppMediaID("media-2");
        // A second onCreate plays the next process start: only after it do the stored splash id,
        // texts and media id show through the getters and VivoAdManager.
        app.onCreate();
        assertEquals(1, VivoAdsUtil.isUseSplashAd());
        assertEquals("splash-1", VivoAdsUtil.getSplashPosID());
        assertEquals("Title", VivoAdsUtil.getSplashAdTitle());
        assertEquals("Des", VivoAdsUtil.getSplashAdDes());
        assertEquals("media-2", VivoAdManager.getInstance().getMediaId());
    }

    @Test
    public void bannerShowsMovesAndGoes() throws InterruptedException {
        FrameLayout frame = game.getContentView();
        // With 1 as the last argument, loading starts at init, as the failed-load test shows by
        // seeing a failure before any show; with 0, nothing reaches Lua until a load or show.
        VivoAdsUtil.initADBean(VivoAdTp.BannerAD, "banner-1", 1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, VivoAdsUtil.showOneAD("banner-1"));
        ShadowLooper.idleMainLooper();
        // Child 0 is the GL view, so the banner added to the content frame is child 1; it starts
        // at the bottom.
        View banner = frame.getChildAt(1);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(1, VivoAdsUtil.isADLoadShowing("banner-1"));
        banner.performClick();

        // The new position is checked only after the banner is removed and shown again, which lays
        // it out at the top.
        assertEquals(1, VivoAdsUtil.changeBannerPosition("banner-1", VivoBannerPos.Top));
        VivoAdsUtil.removeBannerAD("banner-1");
        ShadowLooper.idleMainLooper();
        assertEquals(1, frame.getChildCount());
        VivoAdsUtil.showOneAD("banner-1");
        ShadowLooper.idleMainLooper();
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) frame.getChildAt(1).getLayoutParams()).gravity);
        assertEquals(Arrays.asList("onAdReady|", "onAdShow|", "onAdClick|", "onAdReady|", "onAdShow|"), luaHeard("banner-1"));

        // Lua calls from the game's GL thread, not the UI thread.
        final Throwable[] thrown = new Throwable[1];
        // Destroying from a thread with no looper must not throw; the frame is checked only after
        // the main looper is idled.
        Thread glThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    VivoAdsUtil.destroyOneAD("banner-1");
                } catch (Throwable e) {
                    thrown[0] = e;
                }
            }
        });
        glThread.start();
        glThread.join();
        assertNull(thrown[0]);
        ShadowLooper.idleMainLooper();
        assertEquals(1, frame.getChildCount());
        assertEquals(0, VivoAdsUtil.showOneAD("banner-1"));
    }

    @Test
    public void interstitialImageShowsWhenReadyAndReloadsAfterClose() {
        VivoAdsUtil.initADBean(VivoAdTp.InterstailImgAD, "image-1", 1);
        ShadowLooper.idleMainLooper();
        VivoAdsUtil.showOneAD("image-1");
        ShadowLooper.idleMainLooper();
        // The positive button is the click: the ad reports click and then close, and the next show
        // loads again, so onAdReady comes before the second onAdShow.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        VivoAdsUtil.showOneAD("image-1");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("onAdReady|", "onAdShow|", "onAdClick|", "onAdClose|", "onAdReady|", "onAdShow|"),
                luaHeard("image-1"));
    }

    @Test
    public void interstitialVideoWaitsForReadyThenShows() {
        VivoAdsUtil.initADBean(VivoAdTp.InterstailVideoAD, "video-1", 0);
        ShadowLooper.idleMainLooper();
        // With 0, nothing is loaded at init, so Lua has heard nothing yet; the show then loads and
        // plays.
        assertEquals(0, luaHeard("video-1").size());
        VivoAdsUtil.showOneAD("video-1");
        ShadowLooper.idleMainLooper();
        // The negative button lets the video run to its end, giving start, completion and close in
        // that order.
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("onAdReady|", "onAdShow|", "onVideoStart|", "onVideoCompletion|", "onAdClose|"),
                luaHeard("video-1"));
    }

    @Test
    public void rewardVideoRunsToCompletion() {
        VivoAdsUtil.initADBean(VivoAdTp.ExVideoAD, "reward-1", 0);
        ShadowLooper.idleMainLooper();
        // A reward video is loaded by its own call before the show; while its dialog is open it
        // counts as showing.
        VivoAdsUtil.loadOneAD("reward-1");
        ShadowLooper.idleMainLooper();
        VivoAdsUtil.showOneAD("reward-1");
        ShadowLooper.idleMainLooper();
        assertEquals(1, VivoAdsUtil.isADLoadShowing("reward-1"));
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("onAdReady|", "onAdShow|", "onVideoStart|", "onVideoCompletion|", "onAdClose|"),
                luaHeard("reward-1"));
    }

    @Test
    public void failedLoadReachesLuaAndNextShowReloads() {
        VivoAdsUtil.initADBean(VivoAdTp.InterstailImgAD, "", 1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, VivoAdsUtil.isADLoadFail(""));
        VivoAdsUtil.showOneAD("");
        ShadowLooper.idleMainLooper();
        List<String> heard = luaHeard("");
        // Two failures are heard, one from the load at init and one from the reload the show
        // starts; the second carries the error text for an empty id.
        assertEquals(2, heard.size());
        assertEquals("onAdFailed|VivoAdError{code=403, msg='empty position id'}", heard.get(1));
        assertEquals(0, VivoAdsUtil.isADLoadShowing(""));
    }
}
