// Play Billing stand-in: it owns no purchases.
package com.android.billingclient.api;

import android.content.Context;

import java.util.ArrayList;

public class BillingClient {
    public @interface BillingResponseCode { int OK = 0; }

    public @interface SkuType { String INAPP = "inapp"; }

    private boolean ready;

    public static Builder newBuilder(Context context) { return new Builder(); }

    public boolean isReady() { return ready; }

    /**
     * Reports OK synchronously; Play Billing connects asynchronously.
     */
    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void endConnection() { ready = false; }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<>());
    }

    public static final class Builder {
        /**
         * Drops the listener Play Billing calls on purchase updates.
         */
        public Builder setListener(PurchasesUpdatedListener listener) { return this; }

        public Builder enablePendingPurchases() { return this; }

        public BillingClient build() { return new BillingClient(); }
    }
}
