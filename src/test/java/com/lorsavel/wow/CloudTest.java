/*
 * Checks cloud progress and referrals through real Parse calls, polling server state with waitFor.
 * started() waits for the coupon code and the stored object id. startAs signs out, swaps the
 * device account and reruns the application's onCreate. For a fresh install it wipes the
 * preferences and the progress table first, and otherwise it only blanks the coupon code. The
 * tests cover restoring coins and progress, a referral paying each side once, and a device whose
 * only account is not an email account.
 */
package com.lorsavel.wow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.lorsavel.wow.activities.GameActivity;
import com.lorsavel.wow.utils.DBTrackProgress;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.junit.Test;

import java.util.UUID;

/**
 * Cloud progress and referrals against the local Parse Server; each player is an app start on a
 * device with that player's account.
 */
public class CloudTest extends AppTest {

    private String email() {
        return AccountManager.get(app()).getAccounts()[0].name;
    }

    private void started() throws Exception {
        // Both must hold: a five-character coupon code and a stored IS_OBJECT_ID key.
        waitFor(() -> app().getKeyValue(app().COUPON_CODE).length() == 5 && app().checkKey("IS_OBJECT_ID"));
    }

    //the app started again on a device with this account; a fresh install keeps nothing local
    private void startAs(String email, boolean freshInstall) throws Exception {
        ParseUser.logOut();
        shadowOf(AccountManager.get(app())).removeAllAccounts();
        shadowOf(AccountManager.get(app())).addAccount(new Account(email, "com.google"));
        if (freshInstall) {
            PreferenceManager.getDefaultSharedPreferences(app()).edit().clear().commit();
            new DBTrackProgress(app()).clearTable();
        } else {
            // Keeps the rest of local state but blanks the coupon code, so started() waits until
            // startup writes a code again.
            app().putKey(app().COUPON_CODE, "");
        }
        // Reruns onCreate on the same application object instead of building a new one.
        app().onCreate();
        started();
    }

    private ParseObject progressOnServer(String email) throws Exception {
        return ParseQuery.getQuery("GameProgress").whereEqualTo("User", email).getFirst();
    }

    private void redeem(DialogFragment dialog, String code) {
        ((TextView) dialog.getDialog().findViewById(R.id.enter_code)).setText(code);
        click(dialog, R.id.redeem_button);
    }

    @Test
    public void progressIsKeptInTheCloudAndRestoredOnAFreshInstall() throws Exception {
        started();
        String player = email();
        // A new player is stored on the server with 200 coins.
        assertEquals(200, progressOnServer(player).getInt("COINS"));

        // Adds 100 coins, making 300 before the level.
        app().handleCoins(100, "", false);
        GameActivity game = openGame(1, 1);
        type(game, "RIVER");
        // The expected total is 200 + 100 + the level reward, after RIVER is typed on the world 1
        // level 1 keyboard.
        int coins = 300 + Constants.LEVEL_INCREASE_COINS;
        // Waits until the server's field A reads 1 before comparing the coins.
        waitFor(() -> progressOnServer(player).getInt("A") == 1);
        assertEquals(coins, progressOnServer(player).getInt("COINS"));

        startAs(player, true);
        waitFor(() -> app().getCoins() == coins);
        // After the fresh install, local progress for world 1 is rebuilt from the cloud as 1.
        assertEquals(1, new DBTrackProgress(app()).returnProgressState(1));
    }

    @Test
    public void aReferralPaysTheFriendOnceAndTheReferrerOnItsNextStart() throws Exception {
        started();
        //more players than a query's first page, signed up before the referrer
        for (int i = 0; i < 100; i++) {
            ParseUser other = new ParseUser();
            other.setUsername("other-" + UUID.randomUUID());
            other.setPassword("other");
            other.signUp();
        }
        String referrer = "referrer-" + UUID.randomUUID() + "@example.com";
        startAs(referrer, true);
        // Codes are upper-cased before they are entered in the redeem field.
        String referrersCode = app().getKeyValue(app().COUPON_CODE).toUpperCase();

        String friend = "friend-" + UUID.randomUUID() + "@example.com";
        startAs(friend, true);
        //nobody else reads a player's progress
        assertEquals(0, ParseQuery.getQuery("GameProgress").whereEqualTo("User", referrer).count());
        String ownCode = app().getKeyValue(app().COUPON_CODE).toUpperCase();
        DialogFragment dialog = redeemDialog(worldList());
        redeem(dialog, ownCode);
        // The own-code toast is read without waitFor, so it must appear right on the click.
        assertEquals("You cannot refer yourself", toast());
        redeem(dialog, "ZZZZZ");
        // An unknown code needs a server answer, hence the wait for its toast.
        waitFor(() -> "Invalid Code".equals(toast()));
        redeem(dialog, referrersCode);
        waitFor(() -> app().getCoins() == 200 + Constants.REDEEM_COINS_NUMBER);
        // The friend's redeemStatus flag on the server must turn true after the first redeem.
        waitFor(() -> ParseUser.getQuery().whereEqualTo("username", friend).getFirst().getBoolean("redeemStatus"));
        redeem(dialog, referrersCode);
        waitFor(() -> "You already redeemed once".equals(toast()));
        // The second redeem of the same code is refused, and the coins stay at 200 plus one
        // reward.
        assertEquals(200 + Constants.REDEEM_COINS_NUMBER, app().getCoins());

        int coins = app().getCoins();
        // Not a fresh install, so the referrer's local state stays. Its next start must pay the
        // reward and show a toast naming the friend.
        startAs(referrer, false);
        waitFor(() -> app().getCoins() == coins + Constants.REDEEM_COINS_NUMBER);
        assertTrue(toast().startsWith("Hey! Your friends friend-"));
    }

    @Test
    public void aDeviceWithoutAnEmailAccountKeepsOneIdentity() throws Exception {
        started();
        ParseUser.logOut();
        shadowOf(AccountManager.get(app())).removeAllAccounts();
        // The only account has a type other than com.google.
        shadowOf(AccountManager.get(app())).addAccount(new Account("+15550100", "com.whatsapp"));
        PreferenceManager.getDefaultSharedPreferences(app()).edit().clear().commit();
        app().onCreate();
        String identity = ParseInstallation.getCurrentInstallation().getString("user");
        // Running onCreate twice without an email account must keep the same installation user
        // value.
        app().onCreate();
        assertEquals(identity, ParseInstallation.getCurrentInstallation().getString("user"));

        //no cloud user for it: a friend's code finds nothing and pays nothing
        redeem(redeemDialog(worldList()), "ABCDE");
        settle();
        // The coins stay at the starting 200.
        assertEquals(200, app().getCoins());
    }
}
