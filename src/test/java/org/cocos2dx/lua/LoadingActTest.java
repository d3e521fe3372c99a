/*
 * Covers when the loading screen starts the game: after the permission request, after a splash ad
 * is dismissed, after a delay when no ad comes, and once the user is back from an ad's landing
 * page. It also checks that a second loading screen finishes itself while the first or the game
 * lives. SDKInterface keeps the live loading screen in a static field, so each test clears it
 * first. Splash setup goes through the ad helper's setters and is read back by a new application
 * onCreate.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;

import com.zendefen.gstjgame.R;
import com.zendefen.vivo.ads.VivoAdsUtil;
import com.vivo.mobilead.manager.VivoAdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LoadingActTest {

    /** Each test stands for a new process, which has had no loading screen yet. */
    @Before
    public void newProcess() throws Exception {
        // Without this, a loading screen from an earlier test would still count as live, and the
        // new one would finish itself at once.
        Field loadActivity = SDKInterface.class.getDeclaredField("loadActivity");
        loadActivity.setAccessible(true);
        loadActivity.set(null, null);
    }

    private ActivityController<LoadingAct> startWithPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With both permissions granted, no request is made and the loading screen goes straight
        // to its splash or its delay.
        return Robolectric.buildActivity(LoadingAct.class).setup();
    }

    /** A splash position id and a media id stored by an earlier run, read at this start. */
    private static void storeSplash() {
        VivoAdsUtil.setAppMediaID("media-1");
        VivoAdsUtil.setSplashAdPosID("splash-1");
        // An empty title makes the splash fall back to the app's label, as
        // splashDismissedStartsGame checks.
        VivoAdsUtil.setSplashTitleAndDes("", "Des");
        RuntimeEnvironment.getApplication().onCreate();
    }

    private ActivityController<LoadingAct> startWithSplash() {
        storeSplash();
        ActivityController<LoadingAct> controller = startWithPermissions();
        // A stored splash hides the center image before the ad is shown.
        assertEquals(View.GONE, controller.get().findViewById(R.id.center_img).getVisibility());
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private static boolean gameStarted(LoadingAct loading) {
        return shadowOf(loading).getNextStartedActivity() != null && loading.isFinishing();
    }

    @Test
    public void missingPermissionsAreAskedThenGameStartsAtOnce() {
        LoadingAct loading = Robolectric.buildActivity(LoadingAct.class).setup().get();
        // Back is consumed while the loading screen waits, so it cannot be left early.
        assertTrue(loading.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ShadowActivity.PermissionsRequest request = shadowOf(loading).getLastRequestedPermission();
        assertEquals(2, request.requestedPermissions.length);

        // Even with both permissions denied, the game starts right away, with no looper time
        // passing.
        loading.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(gameStarted(loading));
    }

    @Test
    public void secondLoadingInstanceFinishesItselfWhileTheFirstOrTheGameLives() {
        ActivityController<LoadingAct> first = startWithPermissions();
        LoadingAct second = Robolectric.buildActivity(LoadingAct.class).setup().get();
        assertTrue(second.isFinishing());
        assertFalse(first.get().isFinishing());

        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        first.pause().stop().destroy();
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        // A new loading screen finishes itself while the game lives, and stays once both earlier
        // screens are gone.
        assertTrue(Robolectric.buildActivity(LoadingAct.class).setup().get().isFinishing());
        // The user reopens the app once the game screen is gone but the process is not.
        game.pause().stop().destroy();
        assertFalse(Robolectric.buildActivity(LoadingAct.class).setup().get().isFinishing());
    }

    @Test
    public void splashDismissedStartsGame() {
        LoadingAct loading = startWithSplash().get();
        AlertDialog splash = ShadowAlertDialog.getLatestAlertDialog();
        // No title stored: the app's name from the manifest stands in.
        assertEquals("gstjgame", shadowOf(splash).getTitle());
        assertEquals("Des", shadowOf(splash).getMessage());
        splash.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(gameStarted(loading));
    }

    @Test
    public void noSplashAdStartsGameAfterDelay() {
        VivoAdsUtil.setSplashAdPosID("splash-1");
        // A splash id is set but the media id is null, so no ad comes and the game starts only
        // after the delay: not at once, but by 1500 ms.
        VivoAdManager.getInstance().init(RuntimeEnvironment.getApplication(), null);
        LoadingAct loading = startWithPermissions().get();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(loading).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(gameStarted(loading));
    }

    @Test
    public void splashClickedStartsGameOnceUserIsBack() {
        ActivityController<LoadingAct> controller = startWithSplash();
        // The click opens the ad's landing page, which covers the loading screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pausing plays the landing page covering the screen; 1500 ms then pass without the game
        // starting, as the clicked splash waits for the user to come back.
        controller.pause();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertFalse(controller.get().isFinishing());

        controller.resume();
        // Resuming alone starts the game, with no looper time.
        assertTrue(gameStarted(controller.get()));
    }

    @Test
    public void splashClickedWithoutLandingPageStartsGameAfterPermissionDialog() {
        storeSplash();
        ActivityController<LoadingAct> controller = Robolectric.buildActivity(LoadingAct.class).setup();
        // The permission dialog covers the loading screen, then the user answers it.
        controller.pause().resume();
        ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        // No pause follows this click, so the earlier pause and resume from the permission dialog
        // must not count as coming back; the game starts after the delay.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(gameStarted(controller.get()));
    }
}
