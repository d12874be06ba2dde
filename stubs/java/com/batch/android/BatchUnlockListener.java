// Stand-in for the Batch SDK (not served here): receives automatic offers.
package com.batch.android;

public interface BatchUnlockListener {

    void onRedeemAutomaticOffer(Offer offer);
}
