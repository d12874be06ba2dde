/*
 * Reads productId and purchaseToken from one purchase JSON string; a malformed string or a missing
 * key makes the constructor throw JSONException, so no half-filled Purchase exists.
 */
package com.lorsavel.wow.InAppBilling;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase, read from the billing service's purchase data.
 */
public class Purchase {

    private String sku;
    private String token;

    public Purchase(String jsonPurchaseInfo) throws JSONException {
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        sku = o.getString("productId");
        token = o.getString("purchaseToken");
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }
}
