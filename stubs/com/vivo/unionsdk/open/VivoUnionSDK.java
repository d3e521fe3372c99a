// Stand-in for vivo's game SDK (sign-in and billing), which can't be had here: plain dialogs for
// sign-in and exit, and a list of paid orders that takes no payments, so it holds none unless a test
// puts some there.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class VivoUnionSDK {
    static String appId;
    static boolean debug;
    private static VivoAccountCallback accountCallback;
    /** Paid orders not yet reported complete, by transaction number. */
    static final Map<String, OrderResultInfo> missOrders = new LinkedHashMap<>();

    public static void initSdk(Context context, String appId, boolean debug) {
        VivoUnionSDK.appId = appId;
        VivoUnionSDK.debug = debug;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        final VivoAccountCallback callback = accountCallback;
        final EditText userName = new EditText(activity);
        userName.setHint("vivo account");
        new AlertDialog.Builder(activity)
                .setTitle("vivo sign-in")
                .setView(userName)
                .setCancelable(false)
                .setPositiveButton("Sign in", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = userName.getText().toString();
                        // The open id is a hash of the typed name, so the same name, even an empty
                        // one, always gives the same id, while the token is new and random on each
                        // sign-in. The real SDK gets both from vivo's account service after an
                        // actual sign-in.
                        String openId = UUID.nameUUIDFromBytes(name.getBytes()).toString().replace("-", "");
                        callback.onVivoAccountLogin(name, openId, UUID.randomUUID().toString());
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onVivoAccountLoginCancel();
                    }
                })
                .show();
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitConfirm();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitCancel();
                    }
                })
                .show();
    }

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        if (!missOrders.isEmpty()) {
            handler.process(new ArrayList<>(missOrders.values()));
        }
    }

    /** Marks the orders reported, whatever their result, so they are not handed over again. */
    public static void reportOrderComplete(List<String> transNos, boolean isSuccess) {
        for (String transNo : transNos) {
            missOrders.remove(transNo);
        }
    }
}
