// Google Mobile Ads stand-in.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    private static float appVolume = 1;

    /**
     * Does nothing, unlike the real SDK, which starts its initialization.
     */
    public static void initialize(Context context) {}

    public static void setAppVolume(float volume) { appVolume = volume; }

    public static <T> void answer(Context context, T ad, AdLoadCallback<T> callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("Must be called on the main UI thread.");
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
            if (network != null && network.isConnected()) callback.onAdLoaded(ad);
            else callback.onAdFailedToLoad(new LoadAdError());
        });
    }
}
