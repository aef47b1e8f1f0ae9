/*
 * Cocos2d-x host activity whose onCreate sets up billing, Firebase, a notification helper, AdMob
 * with its app-open, banner and interstitial wrappers, and an offline-ads timer. It then listens
 * for billing purchase-update broadcasts so it can refresh the inventory. Lifecycle callbacks are
 * forwarded to AdMobWrapper; ad audio is set to zero in onStop and back to full in onResume, and
 * onDestroy ends the billing connection and unregisters the receiver. A nested messaging service
 * turns incoming push notifications into local notifications aimed at the app's launcher activity.
 */
package com.zenlavex.marbelpolicestation;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.zenlavex.library.AdMobBannerWrapper;
import com.zenlavex.library.AdMobInterstitialAdsWrapper;
import com.zenlavex.library.AdMobOpenAdWrapper;
import com.zenlavex.library.AdMobWrapper;
import com.zenlavex.library.FirebaseWrapper;
import com.zenlavex.library.IAP;
import com.zenlavex.library.OfflineAdsActivity;
import com.zenlavex.wrapper.CreativeWrapper;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity {

    /**
     * Read by the purchase receiver to post work to the UI thread; it is assigned before
     * super.onCreate so it is set early.
     */
    Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Picks the fallback banner image: "phone" gives banner50, and any other screen_type gives
        // banner90.
        int adBannerLarge = getResources().getString(R.string.screen_type).equals("phone") ? R.drawable.banner50 : R.drawable.banner90;

        IAP.init(this);
        FirebaseWrapper.init(this);
        CreativeWrapper.initWrapper(this,getResources().getString(R.string.app_name), "1.0", getPackageName(),"Example+Dev", true);
        AdMobWrapper.initWithAppID(this,"ca-app-pub-0000000000000000~0000000000", true);

        // Stores the configuration and schedules the first fetch five seconds later; the load uses
        // the context set by the AdMobOpenAdWrapper constructor.
        AdMobOpenAdWrapper.init(activity,"ca-app-pub-0000000000000000/0000000001",false);
        AdMobBannerWrapper.init(this,R.string.screen_type,
                "ca-app-pub-0000000000000000/0000000002", // ADMOB BANNER ID
                adBannerLarge, // AD IMAGE
                "com.example.promoapp",
                Gravity.TOP,
                true,
                false);
        AdMobInterstitialAdsWrapper.init(
                this,
                "ca-app-pub-0000000000000000/0000000003", // ADMOB INTERSTITIAL ID
                R.drawable.android_free_download595, // AD IMAGE
                "com.example.promoapp",
                true);
        OfflineAdsActivity.initTimer(this,180);
        IntentFilter purchaseFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        // Paired with unregisterReceiver in onDestroy so the registration does not outlive the
        // activity.
        registerReceiver(broadcastReceiver, purchaseFilter);
    }

    @Override
    public void onStart() {
        super.onStart();
        AdMobWrapper.onStart(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AdMobWrapper.onResume(this);
        // Ad audio returns to full volume here and is set to 0 in onStop.
        MobileAds.setAppVolume(1);
        // Gives input focus back to the GL view when something else holds it, for example after a
        // full-screen ad.
        if (getCurrentFocus() != Cocos2dxGLSurfaceView.getInstance()) {
            Cocos2dxGLSurfaceView.getInstance().requestFocus();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AdMobWrapper.onPause(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        AdMobWrapper.onStop(this);
        MobileAds.setAppVolume(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdMobWrapper.onDestroy(this);
        // Relies on IAP.init having created mBillingClient during onCreate.
        IAP.mBillingClient.endConnection();
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onBackPressed() {
        // A true result means AdMobWrapper consumed the back press, so the default handling is
        // skipped.
        if (AdMobWrapper.onBackPressed()) return;
        super.onBackPressed();
    }


    public static class FirebaseNotificationReceiver extends FirebaseMessagingService {
        @Override
        public void onMessageReceived(RemoteMessage remoteMessage) {
            // Only messages with a notification payload are handled; data-only messages are
            // ignored.
            if (remoteMessage.getNotification() != null) {
                Map<String, String> data = remoteMessage.getData();
                if (data != null) {
                    for (String key : data.keySet()) {
                        String value = data.get(key);
                        // Each data pair is added as an extra before the notification is created,
                        // so the extras go with it.
                        CreativeWrapper.addNotificationExtra(key, value);
                    }
                }
                PackageManager pm = getPackageManager();
                Intent launchIntent = pm.getLaunchIntentForPackage(getPackageName());
                // The launcher activity's class name is passed to createNotification along with
                // the title and body.
                String className = launchIntent.getComponent().getClassName();
                CreativeWrapper.createNotification(this, className, "ic_launcher", remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
            }
        }
    }
    /**
     * Fires on each purchase-update broadcast registered in onCreate.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The null check covers a broadcast that arrives without an activity; the refresh is
            // posted to the UI thread.
            if(activity != null)
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        IAP.refreshInventory();
                    }
                });

        }
    };

}
