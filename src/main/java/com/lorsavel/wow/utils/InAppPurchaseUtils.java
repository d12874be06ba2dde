/*
 * Grants in-app coin packs through a singleton that wraps an IabHelper and chains three
 * asynchronous callbacks. The purchase listener records the bought SKU in ItemPurchased and starts
 * an inventory query. The inventory listener consumes the owned purchase for that SKU. The consume
 * listener then reads ItemPurchased to credit coins, turn ads off and log the purchase on
 * WordagramApplication. The helper must be created with setupInAppPurchase and stored with
 * setIabHelper before any callback uses the mHelper field.
 */
package com.lorsavel.wow.utils;

import android.content.Context;
import android.util.Log;

import com.lorsavel.wow.Constants;
import com.lorsavel.wow.InAppBilling.IabHelper;
import com.lorsavel.wow.InAppBilling.IabResult;
import com.lorsavel.wow.InAppBilling.Inventory;
import com.lorsavel.wow.InAppBilling.Purchase;
import com.lorsavel.wow.WordagramApplication;

public class InAppPurchaseUtils {
    /**
     * Only the setup callback logs under this tag; the other listeners use their own tag strings.
     */
    private static final String TAG = "Game.inappbilling";

    //    Google Inapp Items
    public static final String ITEM_SKU_BUY1 = "buy1";
    /**
     * These SKU strings appear again as literals in the purchase listener and in the consume
     * switch, so a change here must be made there too.
     */
    public static final String ITEM_SKU_BUY2 = "buy2";
    public static final String ITEM_SKU_BUY3 = "buy3";
    public static final String ITEM_SKU_BUY4 = "buy4";
    public static final String ITEM_SKU_BUY5 = "buy5";


    private Context applicationContext;
    private static InAppPurchaseUtils mInstance = null;
    /**
     * Stays null until setIabHelper is called; the no-arg buyCoins and the inventory listener both
     * go through it.
     */
    private IabHelper mHelper;
    /**
     * SKU of the latest successful purchase, shared by all three listeners; it is "" after a
     * failed or unrecognised purchase.
     */
    private String ItemPurchased;


    private InAppPurchaseUtils(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Created on first call, using the application object as its context.
     */
    public static InAppPurchaseUtils getInstance() {
        if (mInstance == null) {
            mInstance = new InAppPurchaseUtils(WordagramApplication.getInstance());
        }
        return mInstance;
    }


    public IabHelper getIabHelper() {
        return mHelper;
    }

    public void setIabHelper(IabHelper iabHelper) {
        this.mHelper = iabHelper;
    }


    // Creates and starts a new helper; the caller is expected to hand it back via setIabHelper
    public IabHelper setupInAppPurchase() {
        // This local shadows the field, so the field stays unchanged until the caller passes the
        // result to setIabHelper.
        IabHelper mHelper = new IabHelper(applicationContext, Constants.base64EncodedPublicKey);

        // Setup runs asynchronously; its result is only logged and does not block the return
        // below.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    Log.d(TAG, "In-app Billing setup failed: " + result);
                } else {
                    Log.d(TAG, "In-app Billing is set up OK");
                }
            }
        });

        return mHelper;
    }

    public void buyCoins() {
        mHelper.queryInventoryAsync(mReceivedInventoryListener);
    }

    /**
     * Only the query uses the helper passed in; the inventory listener still consumes through the
     * mHelper field.
     */
    public void buyCoins(IabHelper mHelper) {
        mHelper.queryInventoryAsync(mReceivedInventoryListener);
    }


    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener = new IabHelper.QueryInventoryFinishedListener() {

        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            if (result.isFailure()) {
                Log.i("InventoryListener", result.getMessage().toString());
            } else {


                // Picks the owned purchase matching the SKU that the purchase listener recorded.
                mHelper.consumeAsync(inventory.getPurchase(ItemPurchased), mConsumeFinishedListener);
            }
        }
    };


    public IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            // Reset before any check, so a failure or an unknown SKU leaves no stale SKU for a
            // later consume.
            ItemPurchased = "";
            if (result.isFailure()) {
                Log.i("Finished", result.getMessage().toString());
            } else {
                // For example, SKU "buy3" stores "buy3" and queries inventory; after consumption
                // the consume listener adds 4500 coins and turns ads off.
                if (purchase.getSku().equals(ITEM_SKU_BUY1)) {
                    ItemPurchased = "buy1";
                    buyCoins();
                } else if (purchase.getSku().equals(ITEM_SKU_BUY2)) {
                    ItemPurchased = "buy2";
                    buyCoins();
                } else if (purchase.getSku().equals(ITEM_SKU_BUY3)) {
                    ItemPurchased = "buy3";
                    buyCoins();
                } else if (purchase.getSku().equals(ITEM_SKU_BUY4)) {
                    ItemPurchased = "buy4";
                    buyCoins();
                } else if (purchase.getSku().equals(ITEM_SKU_BUY5)) {
                    ItemPurchased = "buy5";
                    buyCoins();
                }

            }
        }
    };

    // Called when consumption is complete
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            if (result.isSuccess()) {
                WordagramApplication wordagramApplication = WordagramApplication.getInstance();
                // Switches on the stored SKU, not on the consumed purchase; "" matches no case, so
                // nothing is granted.
                switch (ItemPurchased) {
                    case "buy1":
                        // Only this pack leaves the ads setting unchanged; buy2 to buy5 also turn
                        // ads off.
                        wordagramApplication.handleCoins(1000, "", false);
                        wordagramApplication.parseNewPurchaseObject("Buy1");
                        wordagramApplication.parseEvents("Type", "Buy1Done", "Buy");
                        break;
                    case "buy2":
                        wordagramApplication.updateAdsSetting(wordagramApplication.OFF);
                        wordagramApplication.handleCoins(2300, "", false);
                        wordagramApplication.parseNewPurchaseObject("Buy2");
                        wordagramApplication.parseEvents("Type", "Buy2Done", "Buy");
                        break;
                    case "buy3":
                        wordagramApplication.updateAdsSetting(wordagramApplication.OFF);
                        wordagramApplication.handleCoins(4500, "", false);
                        wordagramApplication.parseNewPurchaseObject("Buy3");
                        wordagramApplication.parseEvents("Type", "Buy3Done", "Buy");

                        break;
                    case "buy4":
                        wordagramApplication.updateAdsSetting(wordagramApplication.OFF);
                        wordagramApplication.handleCoins(8000, "", false);
                        wordagramApplication.parseNewPurchaseObject("Buy4");
                        wordagramApplication.parseEvents("Type", "Buy4Done", "Buy");

                        break;
                    case "buy5":
                        wordagramApplication.updateAdsSetting(wordagramApplication.OFF);
                        wordagramApplication.handleCoins(20000, "", false);
                        wordagramApplication.parseNewPurchaseObject("Buy5");
                        wordagramApplication.parseEvents("Type", "Buy5Done", "Buy");

                        break;
                }

            } else {
                // handle error
                Log.i("Consume", result.getMessage().toString());
            }
        }
    };

}
