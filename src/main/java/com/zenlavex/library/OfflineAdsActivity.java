/*
 * A main-looper handler runs showInterstitial once per interval, and each run posts the next, with
 * the class as token so stopTimer can remove it. initTimer must run first, as it creates the
 * handler.
 */
package com.zenlavex.library;

import android.app.Activity;
import android.os.Handler;

/** Shows an interstitial every few seconds while the game is started. */
public class OfflineAdsActivity {
    private static Handler handler;
    private static long intervalMillis;

    public static void initTimer(Activity activity, int seconds) {
        handler = new Handler(activity.getMainLooper());
        intervalMillis = seconds * 1000L;
        startTimer();
    }

    static void startTimer() {
        // Cancels a pending run so repeated starts never stack.
        stopTimer();
        handler.postDelayed(() -> {
            AdMobInterstitialAdsWrapper.showInterstitial();
            startTimer();
        }, OfflineAdsActivity.class, intervalMillis);
    }

    static void stopTimer() {
        handler.removeCallbacksAndMessages(OfflineAdsActivity.class);
    }
}
