// Stand-in for the Appnext ad SDK (not served here): one native ad.
package com.appnext.appnextsdk.API;

/**
 * Keeps the four constructor strings and returns each unchanged from its getter.
 */
public class AppnextAd {

    private final String imageURL, adTitle, adDescription, adPackage;

    public AppnextAd(String imageURL, String adTitle, String adDescription, String adPackage) {
        this.imageURL = imageURL;
        this.adTitle = adTitle;
        this.adDescription = adDescription;
        this.adPackage = adPackage;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getAdDescription() {
        return adDescription;
    }

    public String getAdPackage() {
        return adPackage;
    }
}
