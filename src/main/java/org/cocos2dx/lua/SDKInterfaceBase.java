/*
 * Default lifecycle hooks for the loading and game activities: every method does nothing, and both
 * create hooks return true so startup proceeds. SDKInterface declares static methods with
 * identical signatures, which hide these defaults for callers that name SDKInterface.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;

public class SDKInterfaceBase {
    public static boolean loadOnCreate(Activity activity) {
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
