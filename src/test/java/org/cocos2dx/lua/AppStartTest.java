/*
 * Starts the app the way the launcher does and follows it from the loading screen to the game.
 * Permissions are granted first so the loading screen does not ask for them. With no splash
 * stored, its center image stays visible. The main looper is then advanced by hand to find when
 * the game is started.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.zendefen.app.JxdcgApp;
import com.zendefen.gstjgame.R;
import com.zendefen.utils.AppCsts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The app started as Android starts it: the manifest's application, then its launcher. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsLoadingScreenThenGame() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof JxdcgApp);
        assertTrue("debuggable in the manifest", AppCsts.isAppDebug);

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LoadingAct loading = Robolectric.buildActivity(LoadingAct.class, launch).setup().get();
        ImageView image = loading.findViewById(R.id.center_img);
        assertEquals(View.VISIBLE, image.getVisibility());
        System.out.println("Shown: " + loading.getClass().getSimpleName() + " with " + image.getDrawable());

        // Nothing is started at 1400 ms and the game is started by 1500 ms, so the delay lies in
        // (1400, 1500] ms.
        ShadowLooper.idleMainLooper(1400, TimeUnit.MILLISECONDS);
        assertEquals(null, shadowOf(loading).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertTrue(loading.isFinishing());
        // The loading screen hands over with the alpha_in enter animation.
        assertEquals(R.anim.alpha_in, shadowOf(loading).getPendingTransitionEnterAnimationResourceId());

        AppActivity game = Robolectric.buildActivity(AppActivity.class, next).setup().get();
        // The game's content frame holds the GL view as its first child, ahead of any ad views
        // added later.
        assertSame(game.mCocos2dxGLSurfaceView, game.getContentView().getChildAt(0));
        System.out.println("Shown: " + game.getClass().getSimpleName() + ", its content frame holding " + game.mCocos2dxGLSurfaceView);
    }
}
