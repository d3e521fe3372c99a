/*
 * Connects the game to the vivo UnionSDK: setup with the configured app ID, account login with a
 * logging callback, an exit dialog on back press, and handling of orders the SDK reports as
 * missed. Missed orders flow from missOrderHandler to checkOrder, which collects their transaction
 * numbers and reports them all complete in one batch.
 */
package com.zendefen.vivo;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.zendefen.utils.AppCsts;
import com.zendefen.utils.LogUtil;
import com.zendefen.vivo.ads.VivoConstants;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * Vivo平台工具
 */
public class VivoUnionHelper {
    private static final String TAG = VivoUnionHelper.class.getSimpleName() + AppCsts.AppLogTag;

    //初始化vivo游戏sdk
    public static void initSdk(Context context, boolean isDebug) {
        //initSdk中传入appId参数
        VivoUnionSDK.initSdk(context, VivoConstants.VivoAppID, isDebug);
    }

    //vivo账号登录注册账号登录、退出回调接口，需要在登录前注册该回调接口
    public static void loginVivoAccount(Activity context) {
        //登录前需要注册登陆、退出、取消回调接口
        VivoUnionSDK.registerAccountCallback(context, logAccountCallback);
        //调用vivo游戏登陆接口
        VivoUnionSDK.login(context);
    }

    /**
     * Shows the SDK's exit dialog; only confirmation acts, by finishing the activity and ending
     * the process.
     */
    public static void exitGameOnBackPressed(final Activity act) {
        VivoUnionSDK.exit(act, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                //退出框关闭，取消退出游戏
            }

            @Override
            public void onExitConfirm() {
                // Skips the shutdown when the activity is already finishing, or on API 17 and
                // above, where isDestroyed exists, already destroyed.
                if (act.isFinishing()) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (act.isDestroyed()) {
                        return;
                    }
                }
                try {
                    act.finish();
                    // Ends the process right after finish is requested, so the activity's teardown
                    // callbacks may not get to run.
                    System.exit(0);
                } catch (Throwable e) {
                    LogUtil.e(TAG, e);
                }
            }
        });
    }

    /**
     * Registered before each login. It only logs events, turning an empty or null user name or
     * open ID into an empty string.
     */
    private static final VivoAccountCallback logAccountCallback = new VivoAccountCallback() {
        @Override
        public void onVivoAccountLogin(String userName, String openId, String authToken) {
            if (TextUtils.isEmpty(userName)) {
                userName = "";
            }
            if (TextUtils.isEmpty(openId)) {
                openId = "";
            }

            // authToken不写入日志
            LogUtil.i(TAG, "onVivoAccountLogin-" + "userName:" + userName + "-openId:" + openId);
        }

        @Override
        public void onVivoAccountLogout(int result) {
            LogUtil.i(TAG, "onVivoAccountLogout" + ":" + result);
        }

        @Override
        public void onVivoAccountLoginCancel() {
            LogUtil.i(TAG, "onVivoAccountLoginCancel");
        }
    };

    /**
     * 游戏启动时注册当前游戏未处理的漏单事件处理回调
     */
    public static void registerMissOrderEventHandler(Context context) {
        // The SDK passes lists of unprocessed orders to this static handler; the app registers it
        // once at startup.
        VivoUnionSDK.registerMissOrderEventHandler(context, missOrderHandler);
    }

    /**
     * 获得未处理的订单回调
     */
    private static final MissOrderEventHandler missOrderHandler = new MissOrderEventHandler() {
        @Override
        public void process(List<OrderResultInfo> orderList) {
            checkOrder(orderList);
        }
    };


    /**
     * 校验订单状态接口
     */
    private static void checkOrder(List<OrderResultInfo> orderList) {
        // A null or empty list reports nothing.
        if (null == orderList || orderList.isEmpty()) {
            return;
        }

        // 此处一致认定为补记订单处理成功，全部上报
        List<String> orderIds = new ArrayList<String>();
        for (int i = 0; i < orderList.size(); i++) {
            orderIds.add(orderList.get(i).getTransNo());
        }
        reportOrderComplete(orderIds);
    }

    /**
     * 批量上报已处理完成的漏单
     */
    private static void reportOrderComplete(List<String> orderList) {
        if (orderList == null || orderList.isEmpty()) {
            return;
        }
        // The true flag marks the whole batch as processed successfully.
        VivoUnionSDK.reportOrderComplete(orderList, true);
    }

    private static void sendProp(OrderResultInfo orderInfo) {
        // 以下调用漏单上报是模拟真正给用户发放成功了上报的方式
        VivoUnionHelper.reportOrderComplete(orderInfo.getTransNo(), true);
    }

    /**
     * 开发者应用服务器将该订单处理完成后调用上报漏单信息接口反馈给vivo游戏sdk服务器。<br/>
     */
    public static void reportOrderComplete(String orderSerial, boolean isSuccess) {
        // A null or empty serial returns without calling the SDK; otherwise a one-element list
        // goes through the same batch report with the caller's flag.
        if (TextUtils.isEmpty(orderSerial)) {
            return;
        }
        List<String> list = new ArrayList<>();
        list.add(orderSerial);
        VivoUnionSDK.reportOrderComplete(list, isSuccess);
    }
}
