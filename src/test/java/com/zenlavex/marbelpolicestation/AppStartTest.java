/*
 * Robolectric tests that start AppActivity and check ads, purchase inventory, push notifications
 * and window state against the stub SDKs, where an ad load succeeds only while a network is
 * connected.
 */
package com.zenlavex.marbelpolicestation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.*;
import android.widget.ImageView;
import androidx.startup.InitializationProvider;
import com.android.billingclient.api.*;
import com.google.firebase.messaging.RemoteMessage;
import com.zenlavex.library.*;
import java.time.Duration;
import java.util.*;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.*;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

/** The ads test runs first: ProcessLifecycleOwner follows only the first app of a test JVM. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppStartTest {
    static ActivityController<AppActivity> launch() {
        // Sets up the androidx startup provider first, so its initializers have run when
        // AppActivity starts.
        Robolectric.setupContentProvider(InitializationProvider.class, BuildConfig.APPLICATION_ID + ".androidx-startup");
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    static void idle(int seconds) {
        // Runs main-looper tasks due within that many seconds; idle(0) runs only those already
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static void restart(ActivityController<AppActivity> controller) {
        // Stopping and restarting runs the activity's stop and start hooks again.
        controller.pause().stop();
        idle(1);
        controller.restart().resume();
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void adsOnTabletFromOfflineStart() {
        var network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        var online = network.getActiveNetworkInfo();
        // Offline, so every ad load started now fails.
        shadowOf(network).setActiveNetworkInfo(null);
        var controller = launch();
        idle(6);
        assertFalse(AdMobOpenAdWrapper.isOpenAppAdAvailable());
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // The banner frame is taken to be the content view's second child, after the game view;
        // its first child is the promo image.
        ImageView banner = (ImageView) ((ViewGroup) content.getChildAt(1)).getChildAt(0);
        assertTrue(banner.isShown());
        assertEquals(R.drawable.banner90, shadowOf(banner.getDrawable()).getCreatedFromResId());
        banner.performClick();
        assertEquals("market://details?id=com.example.promoapp", shadowOf(controller.get()).getNextStartedActivity().getDataString());

        shadowOf(network).setActiveNetworkInfo(online);
        idle(6);
        assertTrue(AdMobOpenAdWrapper.isOpenAppAdAvailable());
        restart(controller);
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(network).setActiveNetworkInfo(null);
        // Interstitials reload only after a dismissal or a promo showing, so the offline load at
        // launch left none ready, and the timer's showInterstitial attaches the promo.
        idle(180);
        assertTrue(AdMobInterstitialAdsWrapper.isInterstitialShown());
        AdMobOpenAdWrapper.requestToShowAppOpenAdIfReady();
        restart(controller);
        assertNull(ShadowDialog.getLatestDialog());
        // Back should remove the promo without finishing the activity.
        controller.get().onBackPressed();
        assertFalse(AdMobInterstitialAdsWrapper.isInterstitialShown() || controller.get().isFinishing());

        shadowOf(network).setActiveNetworkInfo(online);
        restart(controller);
        // Back online, restart shows the app-open ad, which the stub draws as a Dialog.
        Dialog appOpenAd = ShadowDialog.getLatestDialog();
        assertTrue(appOpenAd.isShowing());
        appOpenAd.dismiss();
        idle(0);
        assertTrue(AdMobOpenAdWrapper.isOpenAppAdAvailable());
        restart(controller);
        // Still the dismissed dialog, so this restart showed no new ad.
        assertSame(appOpenAd, ShadowDialog.getLatestDialog());
    }

    @Test
    public void inventory() throws Exception {
        var activity = launch().get();
        // The stub reports setup OK at once and finds no purchases.
        assertTrue(IAP.mBillingClient.isReady() && IAP.inventory.isEmpty());
        var owned = List.of(new Purchase("{\"productIds\":[\"no_ads\"]}", ""));
        // Reports one owned no_ads purchase, so only a refresh through it can fill the inventory.
        IAP.mBillingClient = new BillingClient() {
            @Override
            public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
                listener.onQueryPurchasesResponse(new BillingResult(0), owned);
            }
        };
        // The updates broadcast should end in a refresh; idle(0) delivers it.
        activity.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED"));
        idle(0);
        assertEquals(List.of("no_ads"), IAP.inventory);
    }

    @Test
    public void notification() {
        var service = Robolectric.setupService(AppActivity.FirebaseNotificationReceiver.class);
        var data = Map.of("level", "3", "gift", "coins");
        service.onMessageReceived(new RemoteMessage(data, "Title", "Body"));
        service.onMessageReceived(new RemoteMessage(Map.of(), "Second", "Text"));
        // Data-only, so it should post nothing, leaving two notifications.
        service.onMessageReceived(new RemoteMessage(data, null, null));
        var manager = service.getSystemService(NotificationManager.class);
        assertEquals(2, manager.getActiveNotifications().length);
        var first = shadowOf(manager).getNotification(1);
        assertEquals("Title Body " + R.drawable.ic_launcher, first.extras.getString(Notification.EXTRA_TITLE) + " "
                + first.extras.getString(Notification.EXTRA_TEXT) + " " + first.getSmallIcon().getResId());
        var intent = shadowOf(first.contentIntent).getSavedIntent();
        assertEquals(AppActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3coins", intent.getStringExtra("level") + intent.getStringExtra("gift"));
        // The second message had no data, so none of the first one's extras may carry over.
        assertNull(shadowOf(shadowOf(manager).getNotification(2).contentIntent).getSavedIntent().getStringExtra("level"));
    }

    @Test
    public void start() {
        var controller = launch();
        var activity = controller.get();
        assertTrue(activity.getApplication() instanceof AppOpenAdActivity);
        assertTrue(Cocos2dxGLSurfaceView.getInstance().isFocused());
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        idle(6);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Prints the view tree to standard output; it checks nothing.
        ShadowView.dump(content);
        // Child 1 of the banner frame is the AdView, shown once its ad loads online.
        assertTrue(AdMobOpenAdWrapper.isOpenAppAdAvailable() && ((ViewGroup) content.getChildAt(1)).getChildAt(1).isShown());
        idle(180);
        // A loaded interstitial opens as the stub's Dialog, and isAdShown stays true until
        // dismissal.
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && AdMobInterstitialAdsWrapper.isInterstitialShown());
        controller.pause().stop().destroy();
        // Destroying the activity should end the billing connection, clearing the stub's ready
        // flag.
        assertFalse(IAP.mBillingClient.isReady());
    }
}
