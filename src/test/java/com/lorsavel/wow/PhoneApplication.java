package com.lorsavel.wow;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ComponentName;
import android.content.Intent;

import com.android.vending.billing.PlayStoreBillingStandIn;

import java.util.UUID;

/**
 * The device's part, as a phone has it, before the app's own start runs: the manifest's
 * permissions, the player's Google account, and the Play Store's billing service (its
 * stand-in). Robolectric runs the app in it (robolectric.properties).
 */
public class PhoneApplication extends WordagramApplication {

    public PlayStoreBillingStandIn playStore;

    @Override
    public void onCreate() {
        //granted on install, as the manifest asks
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.GET_ACCOUNTS);
        //no Google Play services here: their advertising id service does not bind
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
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
