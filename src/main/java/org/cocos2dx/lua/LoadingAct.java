/*
 * Gates the game behind a loading screen. Once the SDK hook accepts this instance, it checks
 * runtime permissions. It then either shows a splash ad or waits briefly, before launching
 * AppActivity and finishing itself. Permission results, ad callbacks and lifecycle hooks all lead
 * to startGame. Shared flags coordinate these paths: postAskPerm skips the wait after a permission
 * dialog, while clicked and paused decide whether the click timer or the return from the ad's
 * landing page starts the game.
 */
package org.cocos2dx.lua;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.zendefen.gstjgame.R;
import com.zendefen.utils.AppCsts;
import com.zendefen.utils.LogUtil;
import com.zendefen.utils.ResourceHelper;
import com.zendefen.vivo.ads.VivoAdTp;
import com.zendefen.vivo.ads.VivoAdsUtil;
import com.zendefen.vivo.ads.beans.SplashAdBean;
import com.smarx.notchlib.NotchScreenManager;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;

import java.util.ArrayList;
import java.util.List;

public class LoadingAct extends Activity {

    /**
     * Built from the runtime class's simple name plus the app-wide suffix, so a subclass logs
     * under its own name.
     */
    protected final String TAG = getClass().getSimpleName() + AppCsts.AppLogTag;
    private final String initPackageName = "com.zendefen.gstjgame";
    private final int delayTime = 1500;//延时显示时间
    private ImageView center_img;

    /**
     * Set only in checkPermissionFinish; true when the ad switch read there equals 1.
     */
    private boolean isSplashADing = false;
    /**
     * True once permissions were just requested, which makes delayStart skip its wait.
     */
    private boolean postAskPerm = false;
    /**
     * Set by an ad click; it makes onResume start the game and stops onADDismissed from starting
     * it.
     */
    private boolean clicked = false;
    /**
     * Set on every onPause and cleared in onResume unless an ad was clicked; only the click timer
     * reads it.
     */
    private boolean paused = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the hook rejects this instance, it has already been finished, so return before any
        // layout, ad or permission work starts.
        if (!SDKInterface.loadOnCreate(this)) {
            return;
        }
        int mainLayout = ResourceHelper.getLayoutId(initPackageName, "loading_main");
        setContentView(mainLayout);
        center_img = findViewById(R.id.center_img);
        NotchScreenManager.getInstance().setDisplayInNotch(this);
        VivoAdsUtil.setAct(this);
        checkNeedPermission();
    }

    /**
     * Single continuation after the permission step. With the ad switch on, it hides the
     * placeholder image and loads a splash ad whose listener later calls startGame or delayStart;
     * otherwise it goes straight to delayStart. postAskPerm is stored first because both paths
     * read it later.
     */
    private void checkPermissionFinish(boolean isAfterAsk) {
        postAskPerm = isAfterAsk;
        isSplashADing = VivoAdsUtil.isUseSplashAd() == 1;
        if (isSplashADing) {
            center_img.setVisibility(View.GONE);
            String splashPosId = VivoAdsUtil.getSplashPosID();
            String splashAdTitle = VivoAdsUtil.getSplashAdTitle();
            String splashAdDes = VivoAdsUtil.getSplashAdDes();
            SplashAdBean splash = new SplashAdBean(this, VivoAdTp.SplashAD, splashPosId, splashAdTitle, splashAdDes, splashAdListener);
            splash.loadAd();
        } else {
            delayStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKInterface.loadOnResume();

        // After an ad click, the ad's landing page pauses this screen, so returning here is what
        // starts the game. Any other pause (the permission dialog) is over, so the click timer may
        // start it.
        if (clicked) {
            startGame();
        } else {
            paused = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKInterface.loadOnPause();
        paused = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKInterface.loadOnDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKInterface.loadOnNewIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back (and Home when delivered), keeping the user here until the
        // game starts; other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Collects every listed permission not yet granted and requests them in one dialog, whose
     * answer arrives in onRequestPermissionsResult. With nothing missing, or below Android 6.0, it
     * calls checkPermissionFinish(false), so the normal wait applies.
     */
    private void checkNeedPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> needRequests = new ArrayList<>();
            for (String permission : permissions) {
                // Starts denied, so a check that throws counts as not granted and gets requested.
                int permStatus = PackageManager.PERMISSION_DENIED;
                try {
                    permStatus = ActivityCompat.checkSelfPermission(this, permission);
                } catch (RuntimeException exception) {
                    exception.printStackTrace();
                }
                if (permStatus != PackageManager.PERMISSION_GRANTED) {
                    // 未获得权限
                    needRequests.add(permission);
                }
            }

            if (needRequests.size() > 0) {
                ActivityCompat.requestPermissions(this, needRequests.toArray(new String[needRequests.size()]), REQUESTCODE_IN_MAIN);
            } else {
                checkPermissionFinish(false);
            }
        } else {
            checkPermissionFinish(false);
        }
    }


    /**
     * Ties the result callback to this request; results with any other code are ignored.
     */
    private final int REQUESTCODE_IN_MAIN = 159357;
    private final String permissions[] = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any result for this request continues with isAfterAsk true, granted or denied, so a
        // refusal never blocks startup.
        if (requestCode == REQUESTCODE_IN_MAIN && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //判断是否勾选禁止后不再询问
                shouldShowRequestPermissionRationale(permissions[0]);
            }
            // 权限申请结束后进入 checkPermissionFinish
            checkPermissionFinish(true);
        }
    }


    /**
     * Example: with no dialog shown, the game starts 1500 ms later on the main thread; right after
     * a dialog it starts at once.
     */
    private void delayStart() {
        if (postAskPerm) {
            startGame();
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(
                    new Runnable() {
                        public void run() {
                            startGame();
                        }
                    }
                    , delayTime);
        }
    }

    /**
     * Opens the game with a fade transition and finishes this activity so it leaves the back
     * stack.
     */
    private void startGame() {
        Intent intent = new Intent(this, AppActivity.class);
        startActivity(intent);
        int enterAnimId = ResourceHelper.getAnimId(initPackageName, "alpha_in");
        int exitAnimId = ResourceHelper.getAnimId(initPackageName, "alpha_out");
        overridePendingTransition(enterAnimId, exitAnimId);
        finish();
    }

    /**
     * A dismissal without a click starts the game, a failed load falls back to delayStart, and a
     * click hands the start to the timer below or to onResume.
     */
    private final SplashAdListener splashAdListener = new SplashAdListener() {
        @Override
        public void onADDismissed() {
            LogUtil.i(TAG, "onADDismissed");
            if (!clicked) {
                startGame();
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            LogUtil.i(TAG, "onNoAD:" + adError.getErrorMsg());
            delayStart();
        }

        @Override
        public void onADPresent() {
            LogUtil.i(TAG, "onADPresent");
        }

        @Override
        public void onADClicked() {
            LogUtil.i(TAG, "onADClicked");
            clicked = true;
            // 点击闪屏广告后需要调用回调等待广告跳转回来后再进入游戏
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                public void run() {
                    // paused stays set after the click, so if the ad took the screen within delayTime
                    // this does nothing and onResume starts the game instead.
                    if (!paused) {
                        startGame();
                    }
                }
            }, delayTime);
        }
    };

}
