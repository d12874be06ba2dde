// Stand-in for the Appnext ad SDK (an ad service, not served here). loadAds answers the listener
// with the ads that a test's own call put in (addAd) since the last load, and with none
// otherwise; an interstitial is only counted.
package com.appnext.appnextsdk.API;

import android.content.Context;

import java.util.ArrayList;

public class AppnextAPI {

    public interface AppnextAdListener {
        void onError(String error);

        void onAdsLoaded(ArrayList<AppnextAd> ads);
    }

    private static final ArrayList<AppnextAd> available = new ArrayList<>();
    private static int interstitialsShown = 0;

    private AppnextAdListener listener;

    public AppnextAPI(Context context, String placementId) {
    }

    public static void addAd(AppnextAd ad) {
        available.add(ad);
    }

    public static int getInterstitialsShown() {
        return interstitialsShown;
    }

    public void setAdListener(AppnextAdListener listener) {
        this.listener = listener;
    }

    public void loadAds(AppnextAdRequest request) {
        if (listener != null) {
            listener.onAdsLoaded(new ArrayList<>(available));
        }
        available.clear();
    }

    public void adClicked(AppnextAd ad) {
    }

    public void showInterstitial() {
        interstitialsShown++;
    }

    public void finish() {
        listener = null;
    }
}
