package com.lorsavel.wow;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ComponentName;
import android.content.Intent;

import com.android.vending.billing.PlayStoreBillingStandIn;

import java.util.UUID;

/**
 * The device's part, as a phone has it, before the app's own start runs: the player's Google
 * account, and the Play Store's billing service (its stand-in). Robolectric runs the app in it
 * (robolectric.properties).
 */
public class PhoneApplication extends WordagramApplication {

    public PlayStoreBillingStandIn playStore;

    @Override
    public void onCreate() {
        AccountManager accounts = AccountManager.get(this);
        if (accounts.getAccounts().length == 0) {
            shadowOf(accounts).addAccount(new Account("player-" + UUID.randomUUID() + "@example.com", "com.google"));
        }
        if (playStore == null) {
            playStore = new PlayStoreBillingStandIn(this);
            Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
            shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(bind,
                    new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"), playStore);
        }
        super.onCreate();
    }
}
