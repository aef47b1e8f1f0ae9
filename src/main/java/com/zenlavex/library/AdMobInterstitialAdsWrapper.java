/*
 * Shows an interstitial on request, or a full-screen promo image when none is loaded. init keeps
 * the activity and unit id in static fields and starts a load. A loaded ad is shown once, and the
 * next load starts when it is dismissed or each time the promo stands in. The promo counts as
 * shown while it has a parent, and it is removed when tapped, after the store opens, or through
 * closeOfflineAd.
 */
package com.zenlavex.library;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdMobInterstitialAdsWrapper {
    private static Activity activity;
    private static String adUnitId;
    private static InterstitialAd interstitialAd;
    private static boolean isAdShown;
    private static ImageView offlineAd;

    public static void init(Activity activity, String adUnitId, int offlineImageRes, String promoPackage, boolean debug) {
        AdMobInterstitialAdsWrapper.activity = activity;
        AdMobInterstitialAdsWrapper.adUnitId = adUnitId;
        offlineAd = new ImageView(activity);
        offlineAd.setImageResource(offlineImageRes);
        offlineAd.setOnClickListener(v -> {
            AdMobWrapper.openStore(activity, promoPackage);
            closeOfflineAd();
        });
        loadAd();
    }

    private static void loadAd() {
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        isAdShown = false;
                        loadAd();
                    }
                });
            }
        });
    }

    static void showInterstitial() {
        // Guards against a second show, and against adding the promo while it already has a
        // parent, which addContentView would reject with an exception.
        if (isInterstitialShown()) return;
        if (interstitialAd != null) {
            isAdShown = true;
            interstitialAd.show(activity);
            // Dropped after showing, so an ad is never shown twice.
            interstitialAd = null;
        } else {
            activity.addContentView(offlineAd, new ViewGroup.LayoutParams(-1, -1));
            loadAd();
        }
    }

    static boolean closeOfflineAd() {
        if (offlineAd.getParent() == null) return false;
        ((ViewGroup) offlineAd.getParent()).removeView(offlineAd);
        return true;
    }

    public static boolean isInterstitialShown() {
        return isAdShown || offlineAd.getParent() != null;
    }
}
