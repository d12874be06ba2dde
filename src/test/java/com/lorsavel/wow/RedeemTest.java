/*
 * Checks the redeem dialog opened from the world list. It covers showing and sharing the player's
 * own coupon code, the message shown when there is none, and codes handed to Batch. enter types a
 * code into the field and presses redeem. waitFor is used where a value arrives later, such as the
 * five-character COUPON_CODE or the lookup's toast.
 */
package com.lorsavel.wow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.batch.android.Batch;
import com.batch.android.Offer;
import com.lorsavel.wow.activities.LevelActivity;

import org.junit.Test;

import java.util.Collections;

public class RedeemTest extends AppTest {

    private LevelActivity levels;

    private DialogFragment redeem() throws Exception {
        levels = worldList();
        return redeemDialog(levels);
    }

    private void enter(DialogFragment redeem, String code) {
        ((TextView) redeem.getDialog().findViewById(R.id.enter_code)).setText(code);
        click(redeem, R.id.redeem_button);
    }

    @Test
    public void showsAndSharesTheOwnCode() throws Exception {
        waitFor(() -> app().getKeyValue(app().COUPON_CODE).length() == 5);
        String own = app().getKeyValue(app().COUPON_CODE);
        DialogFragment redeem = redeem();
        // The dialog shows the code in lower case; the share text quotes it as stored, and the
        // WhatsApp text quotes it in lower case.
        assertEquals(own.toLowerCase(), ((TextView) redeem.getDialog().findViewById(R.id.code)).getText().toString());

        click(redeem, R.id.share_button);
        Intent send = shadowOf(levels).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("'" + own + "'"));
        click(redeem, R.id.whatsapp_button);
        send = shadowOf(levels).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("'" + own.toLowerCase() + "'"));
    }

    @Test
    public void withoutACodeItSaysSo() throws Exception {
        waitFor(() -> app().getKeyValue(app().COUPON_CODE).length() == 5);
        // Blanking the stored code makes the dialog show its error text instead of a code.
        app().putKey(app().COUPON_CODE, "");
        DialogFragment redeem = redeem();
        assertEquals("Sorry, some error", ((TextView) redeem.getDialog().findViewById(R.id.code)).getText().toString());
        //a friend's code is still looked up
        enter(redeem, "abcde");
        waitFor(() -> "Invalid Code".equals(toast()));
    }

    @Test
    public void otherCodesGoToBatch() throws Exception {
        DialogFragment redeem = redeem();
        // An unknown code pays nothing. Once Batch has an offer for the upper-case code, the
        // lower-case entry still matches it and pays its 40 coins.
        enter(redeem, "SUMMER2026");
        assertEquals(200, app().getCoins());

        Batch.Unlock.addCodeOffer("WINTER2026", new Offer(Collections.singletonMap("coins", "40")));
        enter(redeem, "winter2026");
        assertEquals(240, app().getCoins());
        assertEquals("Congratulations !! You just earned 40 free coins.", toast());
    }
}
