/*
 * Keeps the game's Cocos2dxActivity in a static field so static methods can reach it. setContext
 * must run before setKeepScreenOn has any effect.
 */
package com.zendefen.game.cocos2dx;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lua.AppActivity;

/*暴露给lua调用的ＳＤＫ　函数*/
public class Lua_SDK {
    /**
     * 保存 Cocos2dxActivity
     */
    public static Cocos2dxActivity context;
    public static void setContext(Cocos2dxActivity context) {
        Lua_SDK.context = context;
    }

    /**
     * 屏幕常亮
     */
    public static void setKeepScreenOn(final boolean bValue) {
        // Returns silently when no activity is stored, or when it is not an AppActivity, since
        // only that subclass exposes the GL surface view.
        if(context == null || !(context instanceof AppActivity)) {
            return;
        }
        final AppActivity _app = (AppActivity)context;
        if (_app.mCocos2dxGLSurfaceView == null) {
            return;
        }
        // Posted to the UI thread because view flags must be set on the thread that owns the view.
        context.runOnUiThread(new Runnable() {
            public void run() {
                _app.mCocos2dxGLSurfaceView.setKeepScreenOn(bValue);
            }
        });
    }
}
