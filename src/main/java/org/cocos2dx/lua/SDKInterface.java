package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;

public class SDKInterface extends SDKInterfaceBase {
    private static Activity loadActivity = null;
    private static Activity appActivity = null;

    /**
     * Keeps the loading activity. Another instance finishes itself and returns false while the kept
     * one or the game screen is alive; the same instance returns true again.
     */
    public static boolean loadOnCreate(Activity activity) {
        // 考虑到游戏占用内存过大，导致广告SDK认为页面没有关闭，后台重新启动App后进入Loading页的问题
        // 这里需要判断原先是否存在一个loading，如果有，则关闭掉
        if (loadActivity != null && !loadActivity.equals(activity)
                && (!loadActivity.isDestroyed() || appActivity != null)) {
            activity.finish();
            return false;
        }
        // loadOnDestroy leaves the reference in place; a new loading activity replaces it.
        loadActivity = activity;
        return true;
    }

    public static void loadOnResume() {
    }

    public static void loadOnPause() {
    }

    public static void loadOnDestroy() {
    }

    public static void loadOnNewIntent(Intent intent) {
    }

    public static boolean appOnCreate(Activity activity) {
        // Always returns true; the game activity is stored until appOnDestroy.
        appActivity = activity;
        return true;
    }

    public static void appOnRestart() {
    }

    public static void appOnStart() {
    }

    public static void appOnResume() {
    }

    public static void appOnPause() {

    }

    public static void appOnStop() {
    }

    public static void appOnDestroy() {
        appActivity = null;
    }

    public static void appOnNewIntent(Intent intent) {

    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


}
