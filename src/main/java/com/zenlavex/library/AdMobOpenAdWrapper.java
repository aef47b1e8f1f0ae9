/*
 * Manages one app-open ad shared across the process through static fields. init stores the unit ID
 * and orientation, builds the load and full-screen callbacks, and schedules the first fetch five
 * seconds later on the main thread. An instance made with the constructor watches the process come
 * to the foreground and records the latest started or resumed activity, which becomes the host for
 * showing. The ad is shown only after requestToShowAppOpenAdIfReady sets a one-shot flag, and then
 * only if the process next comes to the foreground while no interstitial is shown; a loaded ad
 * stays usable for four hours. Dismissal clears the ad and fetches the next one, and each failed
 * load retries five seconds later.
 */
package com.zenlavex.library;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AdMobOpenAdWrapper implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Context passed to AppOpenAd.load; only the constructor sets it, so an instance must exist
     * before a fetch actually loads.
     */
    private static AppOpenAdActivity myApplication;
    /**
     * Null until init runs; fetchAd returns early while it is null.
     */
    private static String AD_UNIT_ID;
    /**
     * Landscape until init replaces it from isScreenPortrait.
     */
    private static int adOrientation = AppOpenAd.APP_OPEN_AD_ORIENTATION_LANDSCAPE;

    static private AppOpenAd appOpenAd = null;
    static private FullScreenContentCallback fullScreenContentCallback;
    static private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Wall-clock milliseconds of the last successful load; it starts the four-hour window checked
     * by isAdAvailable.
     */
    static private long loadTime = 0;
    static private boolean isShowingAd = false;
    /**
     * One-shot flag: requestToShowAppOpenAdIfReady sets it, and every showAdIfAvailable call that
     * gets past the interstitial check clears it.
     */
    static private boolean requestToShow = false;
    /**
     * Per-instance host for show(); it becomes null when any activity is destroyed, even if
     * another activity is still running.
     */
    private Activity openAdActivity = null;

    public AdMobOpenAdWrapper(AppOpenAdActivity app) {
        AdMobOpenAdWrapper.myApplication = app;
        // Two registrations: activity callbacks keep openAdActivity current, and the process
        // lifecycle observer triggers onStart.
        app.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * ProcessLifecycleOwner sends ON_START when the app as a whole comes to the foreground, not
     * once per activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        AdMobWrapper.debugLog("AdMobOpenAdWrapper.onStart");
        showAdIfAvailable();
    }

    /** Request an ad. */
    public static void fetchAd() {
        if(AD_UNIT_ID == null) {
            AdMobWrapper.debugLog("AdMobOpenAdWrapper.fetchAd : AD_UNIT_ID is empty");
            return;
        }

        // Have unused ad, no need to fetch another.
        if (isAdAvailable()) {
            AdMobWrapper.debugLog("AdMobOpenAdWrapper.fetchAd : ad is available!");
            return;
        }

        AdMobWrapper.debugLog("AdMobOpenAdWrapper.fetchAd : requesting w/ ID: " + AD_UNIT_ID);
        AdRequest request = getAdRequest();
        // The result arrives later through loadCallback, which init creates.
        AppOpenAd.load(myApplication, AD_UNIT_ID, request, adOrientation, loadCallback);
    }

    /** Creates and returns ad request. */
    private static AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /** Utility method to check if ad was loaded less than n hours ago. */
    private static boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Example: loaded 3h59m ago gives 14,340,000 ms, which is less than 3,600,000 × 4 =
        // 14,400,000, so true; at exactly four hours the result is false.
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /** Check if ad exists and can be shown. */
    public static boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    public void showAdIfAvailable() {
        if (AdMobInterstitialAdsWrapper.isInterstitialShown()){
            AdMobWrapper.debugLog("AdMobOpenAdWrapper.showAdIfAvailable : interstitial sedang tampil");
            return;
        }
        if(!requestToShow) {
            AdMobWrapper.debugLog("AdMobOpenAdWrapper.showAdIfAvailable : not requestToShow");
            return;
        }

        // The flag is cleared below whether or not the ad shows, so a request that finds no ready
        // ad only starts a fetch and is not kept for the next foreground.
        boolean isadAvail = isAdAvailable();
        // If the app open ad is already showing, do not show the ad again.
        if (!isShowingAd && isadAvail) {
            AdMobWrapper.debugLog("AdMobOpenAdWrapper.showAdIfAvailable : Will show ad.");
            // What happens next comes through fullScreenContentCallback: shown, dismissed or
            // failed to show.
            appOpenAd.show(openAdActivity);
        } else {
            AdMobWrapper.debugLog("AdMobOpenAdWrapper.showAdIfAvailable : Can not show ad." + (isadAvail ? "AD READY" : "AD NOT READY"));
            // fetchAd does nothing if an unexpired ad is already held, for example while one is on
            // screen.
            fetchAd();
        }
        requestToShow = false;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Started and resumed both update the host, so it tracks the activity most recently
        // brought forward.
        openAdActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        openAdActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        openAdActivity = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override
    public void onActivityPaused(Activity activity) {}
    @Override
    public void onActivityStopped(Activity activity) {}
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    /**
     * Must run before any fetch can load; calling it again replaces both callbacks and schedules
     * one more delayed fetch.
     */
    public static void init(Activity activity, String adUnitId, boolean isScreenPortrait){
        AD_UNIT_ID = adUnitId;
        adOrientation = isScreenPortrait ? AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT : AppOpenAd.APP_OPEN_AD_ORIENTATION_LANDSCAPE;

        fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Set the reference to null so isAdAvailable() returns false.
                appOpenAd = null;
                isShowingAd = false;
                // Loads the replacement right away, so the next foreground request can find a
                // ready ad.
                fetchAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // The failed ad is dropped without a fetch here; the next fetch comes from a later
                // showAdIfAvailable or retry.
                appOpenAd = null;
            }

            @Override
            public void onAdShowedFullScreenContent() {
                isShowingAd = true;
            }
        };

        loadCallback =
            new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    appOpenAd = ad;
                    appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                    // A fresh timestamp restarts the four-hour validity window.
                    loadTime = (new Date()).getTime();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    AdMobWrapper.debugLog("onAdFailedToLoad");
                    // After each failure a retry runs 5 seconds later on the main thread, with no retry limit.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        AdMobWrapper.debugLog("Schedule.fetchAd");
                                                        fetchAd();
                                                    }
                                                },
                            5000);}
            };

        // The first load is delayed 5 seconds and runs on the main thread, as the ad load requires.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            AdMobWrapper.debugLog("FIRST fetchAd");
                                            fetchAd();
                                        }
                                    },
                5000);
    }

    /**
     * Same result as isAdAvailable: an ad is held and was loaded less than four hours ago.
     */
    public static boolean isOpenAppAdAvailable() {
        return isAdAvailable();
    }

    /**
     * Only sets the flag; the ad appears on the next process ON_START if one is ready then.
     */
    public static void requestToShowAppOpenAdIfReady(){
        AdMobWrapper.debugLog("AdMobOpenAdWrapper.requestToShowAppOpenAdIfReady");
        requestToShow = true;
    }
}
