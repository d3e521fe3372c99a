/*
 * Declares a single no-argument ready callback for ad wrappers.
 */
package com.zendefen.vivo.ads.beans;

public interface CommonADListener {

    void onAdReady();
}
