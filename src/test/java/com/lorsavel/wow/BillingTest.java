/*
 * Drives coin purchases from the world list's coin counter through the buy dialog to a simulated
 * store answer, then checks the coins, the ads setting and the cloud record. storeAnswers fires
 * the intent sender the app registered, takes the activity that the store starts and feeds its
 * extras back as the activity result. Each test starts at 200 coins. In these tests buy1 pays 1000
 * and keeps ads on, buy2 pays 2300 and turns them off, and an unsold or cancelled buy pays
 * nothing.
 */
package com.lorsavel.wow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.lorsavel.wow.Fragments.BuyCoinsDialogFragment;
import com.lorsavel.wow.activities.LevelActivity;

import com.parse.ParseQuery;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class BillingTest extends AppTest {

    private LevelActivity levels;

    /**
     * Sets levels as a side effect, which storeAnswers reads, so this must run first in each test.
     */
    private DialogFragment buyDialog() throws Exception {
        levels = worldList();
        click(levels, R.id.level_list_and_coins);
        return dialog(levels, BuyCoinsDialogFragment.class);
    }

    //the store's screen answers as the Play Store's would
    private void storeAnswers(int resultCode) throws Exception {
        ShadowActivity.IntentSenderRequest request = shadowOf(levels).getLastIntentSenderRequest();
        // Checks that the request code is 10001, and reuses it for the result sent back.
        assertEquals(10001, request.requestCode);
        request.intentSender.sendIntent(app(), 0, null, null, null);
        Intent store = shadowOf(app()).getNextStartedActivity();
        // The intent the store starts carries the purchase data as extras, which are copied into a
        // fresh result intent.
        shadowOf(levels).callOnActivityResult(request.requestCode, resultCode, new Intent().putExtras(store));
        idle();
    }

    @Test
    public void aSoldPackIsConsumedAndCredited() throws Exception {
        // Waits until startup has stored a five-character coupon code before opening any screen.
        waitFor(() -> app().getKeyValue(app().COUPON_CODE).length() == 5);
        DialogFragment buy = buyDialog();
        assertEquals("2300", ((TextView) buy.getDialog().findViewById(R.id.total2)).getText().toString());
        assertEquals(app().getString(R.string.buy2_text), ((TextView) buy.getDialog().findViewById(R.id.buy2)).getText().toString());
        app().playStore.sell("buy2");
        click(buy, R.id.buy2);
        assertEquals(app().getString(R.string.purchase_message), toast());
        storeAnswers(Activity.RESULT_OK);
        // 200 starting coins plus the 2300 of the buy2 pack make 2500, which the counter on the
        // world list must also show.
        waitFor(() -> app().getCoins() == 200 + 2300);
        assertEquals(app().OFF, app().getAdsSetting());
        assertEquals("2500", ((TextView) levels.findViewById(R.id.level_list_and_coins)).getText().toString());
        //and recorded in the cloud
        String email = AccountManager.get(app()).getAccounts()[0].name;
        // Matches by account email and the purchase name Buy2. A count of 1 means exactly one
        // record.
        waitFor(() -> ParseQuery.getQuery("IAP").whereEqualTo("email", email).whereEqualTo("purchase", "Buy2").count() == 1);

        //consumed once: the same purchase pays nothing again
        app().appPurchaseUtils.buyCoins();
        settle();
        assertEquals(200 + 2300, app().getCoins());
    }

    @Test
    public void unpaidOrCancelledBuysCreditNothing() throws Exception {
        DialogFragment buy = buyDialog();
        click(buy, R.id.buy1);
        // With no product sold in the fake store, the click starts no purchase flow at all.
        assertNull(shadowOf(levels).getLastIntentSenderRequest());

        app().playStore.sell("buy1");
        click(buy, R.id.buy1);
        storeAnswers(Activity.RESULT_CANCELED);
        settle();
        // After a cancelled result, the coins stay at the starting 200 and ads stay on.
        assertEquals(200, app().getCoins());
        assertEquals(app().ON, app().getAdsSetting());
    }

    @Test
    public void theFirstPackCreditsCoinsAndKeepsAds() throws Exception {
        DialogFragment buy = buyDialog();
        app().playStore.sell("buy1");
        click(buy, R.id.buy1);
        storeAnswers(Activity.RESULT_OK);
        waitFor(() -> app().getCoins() == 200 + 1000);
        assertEquals(app().ON, app().getAdsSetting());
    }
}
