/*
 * Hosts the Cocos2d-x game view and ties the vivo login, the ads and crash reporting to it.
 * onCreate runs the base setup first, then lets SDKInterface decide whether this instance goes on.
 * Only if it does are the crash handler, the ad activity, the Lua context and the vivo login set
 * up, in that order. The other callbacks run the base class before their hook, and Back becomes an
 * exit prompt.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.zendefen.game.cocos2dx.Lua_SDK;
import com.zendefen.game.cocos2dx.MessageExceptionHandler;
import com.zendefen.vivo.VivoUnionHelper;
import com.zendefen.vivo.ads.VivoAdsUtil;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * The game screen: the Cocos2d-x activity with its GL view. Each lifecycle step goes on to the
 * matching SDKInterface hook.
 */
public class AppActivity extends Cocos2dxActivity {

    /** The GL view, kept for Lua_SDK. */
    public Cocos2dxGLSurfaceView mCocos2dxGLSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A false answer leaves this instance with only the base setup: nothing below runs, so no
        // crash handler, ad activity, Lua context or login prompt is tied to it.
        if (!SDKInterface.appOnCreate(this)) {
            return;
        }
        // Sets the handler for every thread of the process, replacing whatever was there, each
        // time an instance gets past the check.
        Thread.setDefaultUncaughtExceptionHandler(MessageExceptionHandler.getInstance(getApplicationContext()));
        VivoAdsUtil.setAct(this);
        Lua_SDK.setContext(this);
        VivoUnionHelper.loginVivoAccount(this);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // Keeping the view the base class builds lets later calls reach the same instance that
        // sits in the content frame.
        mCocos2dxGLSurfaceView = super.onCreateView();
        return mCocos2dxGLSurfaceView;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKInterface.appOnRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKInterface.appOnStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKInterface.appOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKInterface.appOnPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKInterface.appOnStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKInterface.appOnDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKInterface.appOnNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKInterface.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks through vivo's exit dialog instead of leaving the game at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            VivoUnionHelper.exitGameOnBackPressed(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
