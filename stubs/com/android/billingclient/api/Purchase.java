// Play Billing stand-in.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class Purchase {
    private final ArrayList<String> skus = new ArrayList<>();

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        // Needs productIds; Play Billing also accepts a lone productId.
        JSONArray ids = new JSONObject(jsonPurchaseInfo).getJSONArray("productIds");
        for (int i = 0; i < ids.length(); i++) skus.add(ids.getString(i));
    }

    public ArrayList<String> getSkus() { return skus; }
}
