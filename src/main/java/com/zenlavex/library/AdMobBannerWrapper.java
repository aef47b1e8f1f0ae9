/*
 * Adds a banner to the activity at the given gravity: a promo image that opens the store page of
 * promoPackage when tapped, with an AdView in the same frame that stays hidden until an ad loads
 * and then takes the image's place. The AdView sits in a static field so AdMobWrapper can pass
 * lifecycle calls to it, and those calls therefore need init to have run.
 */
package com.zenlavex.library;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdMobBannerWrapper {
    static AdView adView;

    public static void init(Activity activity, int screenTypeRes, String adUnitId, int offlineImageRes,
                            String promoPackage, int gravity, boolean debug, boolean hidden) {
        ImageView offlineImage = new ImageView(activity);
        offlineImage.setImageResource(offlineImageRes);
        offlineImage.setOnClickListener(v -> AdMobWrapper.openStore(activity, promoPackage));
        adView = new AdView(activity);
        // Only a screen type string equal to "phone" gives BANNER; any other value gives
        // LEADERBOARD.
        adView.setAdSize(activity.getString(screenTypeRes).equals("phone") ? AdSize.BANNER : AdSize.LEADERBOARD);
        adView.setAdUnitId(adUnitId);
        adView.setVisibility(View.GONE);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                offlineImage.setVisibility(View.GONE);
            }
        });
        FrameLayout banner = new FrameLayout(activity);
        banner.addView(offlineImage);
        banner.addView(adView);
        if (hidden) banner.setVisibility(View.GONE);
        activity.addContentView(banner, new FrameLayout.LayoutParams(-2, -2, gravity));
        adView.loadAd(new AdRequest.Builder().build());
    }
}
