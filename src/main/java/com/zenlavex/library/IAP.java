/*
 * Keeps a static list of the product ids the user owns. init builds the billing client and
 * connects; when setup finishes, and on every purchase update, refreshInventory queries in-app
 * purchases and replaces the list. The client is a static field set by init, which must therefore
 * run before any refresh.
 */
package com.zenlavex.library;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

public class IAP implements BillingClientStateListener {
    public static BillingClient mBillingClient;
    public static final List<String> inventory = new ArrayList<>();

    public static void init(Activity activity) {
        mBillingClient = BillingClient.newBuilder(activity).setListener((result, purchases) -> refreshInventory())
                .enablePendingPurchases().build();
        mBillingClient.startConnection(new IAP());
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        refreshInventory();
    }

    @Override
    public void onBillingServiceDisconnected() {}

    public static void refreshInventory() {
        mBillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (billingResult, purchases) -> {
            // A failed query leaves the previous list in place rather than emptying it.
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) return;
            inventory.clear();
            for (Purchase purchase : purchases) inventory.addAll(purchase.getSkus());
        });
    }
}
