package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Play Billing 3.x (com.android.billingclient:billing): SkuDetails, read from the
 * product's JSON as the real class is. Minified getters the project calls: a() = getOriginalJson,
 * b() = getPrice, c() = getPriceAmountMicros, d() = getPriceCurrencyCode, e() = getSku.
 */
public class SkuDetails {

    private final String originalJson;
    private final JSONObject json;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        originalJson = jsonSkuDetails;
        json = new JSONObject(jsonSkuDetails);
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getType() {
        return json.optString("type");
    }

    public String a() {
        return originalJson;
    }

    public String b() {
        return json.optString("price");
    }

    public long c() {
        return json.optLong("price_amount_micros");
    }

    public String d() {
        return json.optString("price_currency_code");
    }

    public String e() {
        return getSku();
    }
}
