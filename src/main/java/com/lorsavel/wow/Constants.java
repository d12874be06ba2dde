package com.lorsavel.wow;

/**
 * Coin amounts, preference keys and outside-service ids shared across the app.
 */
public class Constants {

    //Interstitial ads: one every AD_INTERVAL_MIN to AD_INTERVAL_MAX solved levels
    public static final int AD_INTERVAL_MIN = 3;
    public static final int AD_INTERVAL_MAX = 5;

    //Links and keys of outside services
    public static final String APP_LINK_URL = "YOUR_FACEBOOK_APP_LINK_URL";
    public static final String BATCH_LIVE_API_KEY = "YOUR_BATCH_LIVE_API_KEY";
    public static final String BITLY = " https://play.google.com/store/apps/details?id=com.lorsavel.wow";
    public static final String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    //Coins of each pack, as InAppPurchaseUtils credits them
    public static final String BUY_BUY1_COINS = "1000";
    public static final String BUY_BUY2_COINS = "2300";
    public static final String BUY_BUY3_COINS = "4500";
    public static final String BUY_BUY4_COINS = "8000";
    public static final String BUY_BUY5_COINS = "20000";

    //Free coins and the preference keys that mark them as taken
    public static final int FREE_INVITE = 20;
    public static final String FREE_INVITE_KEY = "FREE_INVITE";
    public static final int FREE_LOGIN = 50;
    public static final String FREE_LOGIN_KEY = "FREE_LOGIN";
    public static final int FREE_RATE_US = 50;
    public static final String FREE_RATE_US_KEY = "RATE_US";
    public static final int FREE_SHARE = 10;
    public static final String FREE_SHARE_KEY = "FREE_SHARE";
    public static final int FREE_SHARE_ON_FB = 50;
    public static final String FREE_SHARE_ON_FB_KEY = "FREE_SHARE_ON_FB";

    //Daily gift paid on a launch from the notification
    public static final int GIFT_COINS = 25;
    public static final String KEY_GIFT_COINS = "GIFT_COINS";
    public static final String KEY_FROM_NOTIFICATION = "FROM_NOTIFICATION";

    //Hint prices
    public static final int HINT_A_LETTER = 20;
    public static final int HINT_TWO_LETTER = 35;
    public static final int HINT_REMOVE_LETTER = 50;
    public static final int HINT_SHOW_ANSWER = 100;

    //Rewards for progress and referrals
    public static final int LEVEL_INCREASE_COINS = 5;
    public static final int WORLD_INCREASE_COINS = 50;
    public static final int REDEEM_COINS_NUMBER = 100;

    //Set when the store opens for a rating, cleared once the reward is paid on return
    public static boolean REQUEST_RATE_US_FLAG = false;
}
