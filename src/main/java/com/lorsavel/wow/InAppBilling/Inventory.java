package com.lorsavel.wow.InAppBilling;

import java.util.HashMap;

/**
 * The purchases the player owns, by SKU.
 */
public class Inventory {

    private HashMap<String, Purchase> purchases = new HashMap<>();

    //null when the SKU is not owned
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }
}
