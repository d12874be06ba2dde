// Stand-in for the Batch SDK (a push and offers service, not served here). A code redeems only if
// a test's own call gave it an offer (Unlock.addCodeOffer); an automatic offer reaches the unlock
// listener at onStart only when a test's own call queued one (Unlock.queueAutomaticOffer).
package com.batch.android;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public final class Batch {

    private static Config config;

    public static void setConfig(Config newConfig) {
        config = newConfig;
    }

    public static void onStart(Activity activity) {
        Unlock.deliverAutomaticOffers();
    }

    public static void onStop(Activity activity) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    public static final class Unlock {

        private static BatchUnlockListener unlockListener;
        private static final HashMap<String, Offer> codeOffers = new HashMap<>();
        private static final ArrayList<Offer> automaticOffers = new ArrayList<>();

        public static void setUnlockListener(BatchUnlockListener listener) {
            unlockListener = listener;
        }

        public static void redeemCode(String code, BatchCodeListener listener) {
            Offer offer = config == null ? null : codeOffers.remove(code);
            if (offer != null) {
                listener.onRedeemCodeSuccess(code, offer);
            } else {
                Log.i("Batch", "no offer for code " + code);
                listener.onRedeemCodeFailed(code, FailReason.INVALID_CODE, new CodeErrorInfo());
            }
        }

        public static void addCodeOffer(String code, Offer offer) {
            codeOffers.put(code, offer);
        }

        public static void queueAutomaticOffer(Offer offer) {
            automaticOffers.add(offer);
        }

        private static void deliverAutomaticOffers() {
            if (unlockListener == null || config == null) {
                return;
            }
            while (!automaticOffers.isEmpty()) {
                unlockListener.onRedeemAutomaticOffer(automaticOffers.remove(0));
            }
        }
    }
}
