/*
 * Lifecycle hooks for the host activity: start and stop run or halt the interstitial timer,
 * resume, pause and destroy go to the banner's AdView, and back presses close the promo
 * interstitial.
 */
package com.zenlavex.library;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;

public class AdMobWrapper {
    private static boolean debug;

    public static void initWithAppID(Activity activity, String appId, boolean isDebug) {
        debug = isDebug;
        MobileAds.initialize(activity);
    }

    public static void debugLog(String msg) {
        if (debug) Log.d("AdMobWrapper", msg);
    }

    public static void onStart(Activity activity) {
        OfflineAdsActivity.startTimer();
    }

    public static void onStop(Activity activity) {
        OfflineAdsActivity.stopTimer();
    }

    public static void onResume(Activity activity) {
        // AdMobBannerWrapper.init must have run, or adView is null and this throws.
        AdMobBannerWrapper.adView.resume();
    }

    public static void onPause(Activity activity) {
        AdMobBannerWrapper.adView.pause();
    }

    public static void onDestroy(Activity activity) {
        AdMobBannerWrapper.adView.destroy();
    }

    /**
     * True only when an open promo was just removed, so the caller can consume the back press.
     */
    public static boolean onBackPressed() {
        return AdMobInterstitialAdsWrapper.closeOfflineAd();
    }

    static void openStore(Activity activity, String promoPackage) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + promoPackage)));
    }
}
