package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;

public class SDKInterface extends SDKInterfaceBase {
    private static Activity loadActivity = null;
    private static Activity appActivity = null;

    /**
     * Keeps the first loading activity; any other instance finishes itself and returns false,
     * while the same instance returns true again.
     */
    public static boolean loadOnCreate(Activity activity) {
        // 考虑到游戏占用内存过大，导致广告SDK认为页面没有关闭，后台重新启动App后进入Loading页的问题
        // 这里需要判断原先是否存在一个loading，如果有，则关闭掉
        if (loadActivity != null && !loadActivity.equals(activity)) {
            activity.finish();
            return false;
        }
        // The reference lives for the whole process, since loadOnDestroy leaves it in place.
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
        // Always returns true; the game activity is only stored.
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
    }

    public static void appOnNewIntent(Intent intent) {

    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


}
