// Stand-in for the Play Store's billing service (a billing service, not rebuilt). It answers
// unpaid: a buy request makes no purchase and nothing is owned. Only sell(sku), called by a test,
// makes the next buy of that SKU succeed; its buy intent then carries the purchase data that the
// store's screen returns, the purchase is owned and can be consumed once. Register it with
// Robolectric as the service for "com.android.vending.billing.InAppBillingService.BIND".
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.UUID;

public class PlayStoreBillingStandIn extends IInAppBillingService.Stub {

    private final Context context;
    private final HashSet<String> forSale = new HashSet<>();
    //purchase token -> purchase data, for purchases not yet consumed
    private final LinkedHashMap<String, String> owned = new LinkedHashMap<>();

    public PlayStoreBillingStandIn(Context context) {
        this.context = context;
    }

    public synchronized void sell(String sku) {
        forSale.add(sku);
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 && "inapp".equals(type) ? 0 : 3;
    }

    @Override
    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle bundle = new Bundle();
        if (!forSale.remove(sku)) {
            bundle.putInt("RESPONSE_CODE", 1); //user canceled: nothing was paid
            return bundle;
        }
        String token = UUID.randomUUID().toString();
        JSONObject purchase = new JSONObject();
        try {
            purchase.put("orderId", "standin." + token);
            purchase.put("packageName", packageName);
            purchase.put("productId", sku);
            purchase.put("purchaseTime", System.currentTimeMillis());
            purchase.put("purchaseState", 0);
            purchase.put("developerPayload", developerPayload);
            purchase.put("purchaseToken", token);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        owned.put(token, purchase.toString());
        Intent storeScreen = new Intent("com.android.vending.billing.PURCHASE");
        storeScreen.putExtra("RESPONSE_CODE", 0);
        storeScreen.putExtra("INAPP_PURCHASE_DATA", purchase.toString());
        storeScreen.putExtra("INAPP_DATA_SIGNATURE", "");
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, storeScreen, PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }

    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> skus = new ArrayList<>();
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (String purchase : owned.values()) {
            try {
                skus.add(new JSONObject(purchase).getString("productId"));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            data.add(purchase);
            signatures.add("");
        }
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }

    @Override
    public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return owned.remove(purchaseToken) != null ? 0 : 8; //8: item not owned
    }
}
