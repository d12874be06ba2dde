/*
 * Runs the main menu: it binds the menu views, adds an animated flake view, and sets up billing
 * and Google Play Games sign-in. On a fresh start, a launch from a notification shows the daily
 * dialog and credits gift coins. Each resume restarts the flakes and asks the ad API for native
 * ads; the listener set in onCreate copies them into adsList, and createView fills the ad section
 * from the first one. Batch is started and stopped with the screen, and its unlock callback
 * credits coins or turns ads off.
 */
package com.lorsavel.wow.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.appnext.appnextsdk.API.AppnextAdRequest;
import com.appnext.appnextsdk.AppnextTrack;
import com.lorsavel.wow.Constants;
import com.lorsavel.wow.InAppBilling.IabHelper;
import com.lorsavel.wow.R;
import com.lorsavel.wow.droidflakes.FlakeView;
import com.lorsavel.wow.utils.ActivityAnimator;
import com.lorsavel.wow.utils.FontCache;
import com.batch.android.Batch;
import com.batch.android.BatchUnlockListener;
import com.batch.android.Offer;
import com.google.android.gms.games.Games;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Map;

public class MenuActivity extends MenuBaseActivity implements BatchUnlockListener {

    @InjectView(R.id.play_as_guest)
    LinearLayout play_as_guest;

    @InjectView(R.id.settings)
    ImageView settings;

    @InjectView(R.id.share)
    ImageView share;

    @InjectView(R.id.trophy)
    ImageView trophy;

    @InjectView(R.id.get_started)
    TextView get_started;

    /**
     * Filled by the ad listener: created on the first non-empty load, then cleared and refilled on
     * later ones, so it holds only the latest batch.
     */
    protected ArrayList<AppnextAd> adsList;

    /**
     * Created in onCreate, asked for ads on every onResume and finished in onDestroy.
     */
    AppnextAPI api;

    private IabHelper iabHelper;

    /**
     * Hidden in onCreate and shown only once an ad has been bound by createView.
     */
    LinearLayout nativead;

    FlakeView flakeView;

    //Override the onCreate method to inflate the main activity layout
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        // Views are injected before renderUI, which sets the font on get_started.
        ButterKnife.inject(this);
        LinearLayout container = (LinearLayout) findViewById(R.id.container);
        flakeView = new FlakeView(this);
        container.addView(flakeView);
        // The flake view draws without an offscreen layer.
        flakeView.setLayerType(View.LAYER_TYPE_NONE, null);
        init();
        renderUI();
        // A recreated screen has handled its intent already.
        if (savedInstanceState == null)
            handleIntent();

        nativead = (LinearLayout) findViewById(R.id.native_ad);
        nativead.setVisibility(View.GONE);

        AppnextTrack.track(this);

        api = new AppnextAPI(this, "YOUR_APPNEXT_PLACEMENT_ID");

        // The listener is attached here, before onResume first calls loadAds, so the first result
        // already reaches it. An empty result or an error leaves the ad section as it was.
        api.setAdListener(new AppnextAPI.AppnextAdListener() {
            @Override
            public void onError(String error) {
            }

            @Override
            public void onAdsLoaded(final ArrayList<AppnextAd> loadedAds) {

                Log.d("appnext", "ads count is " + loadedAds.size());

                // an empty ads array indicates no ads are available
                if (loadedAds.size() != 0) {
                    // For example, a load of three ads leaves adsList holding those three, and the
                    // first one is bound and shown.
                    if (MenuActivity.this.adsList == null) {
                        MenuActivity.this.adsList = new ArrayList<AppnextAd>();
                    } else {
                        MenuActivity.this.adsList.clear();
                    }

                    for (AppnextAd ad : loadedAds) {
                        MenuActivity.this.adsList.add(ad);
                    }

                    if (MenuActivity.this.adsList.size() != 0) {
                        createView(MenuActivity.this.adsList.get(0));
                        nativead.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    @Override
    protected void init() {
        super.init();
        iabHelper = appPurchaseUtils.setupInAppPurchase();
        appPurchaseUtils.setIabHelper(iabHelper);
        // Auto sign-in is capped at one attempt before sign-in starts; on success
        // onSignInSucceeded passes the API client to app.
        getGameHelper().setMaxAutoSignInAttempts(1);
        getGameHelper().beginUserInitiatedSignIn();
    }

    @Override
    protected void renderUI() {
        super.renderUI();
        // Set gotham font for startup text
        Typeface book = FontCache.get(FontCache.GOTHAM_ROUND_BOOK, app);
        get_started.setTypeface(book);
    }

    private void handleIntent() {
        Intent intent = getIntent();
        // Only a launch that carries the notification extra shows the daily dialog and credits the
        // gift.
        if (intent.hasExtra(Constants.KEY_FROM_NOTIFICATION)) {
            showTodayDialog();
            handleGiftCoins();
        }
    }

    private void handleGiftCoins() {
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(app);
        // Counts gifts received: a missing value reads as 0, so the first gift stores 1, and apply
        // writes the new value asynchronously.
        int coins = settings.getInt(Constants.KEY_GIFT_COINS, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(Constants.KEY_GIFT_COINS, coins + 1).apply();
        // Credits GIFT_COINS with an empty key and a false flag, then reports the amount as a
        // string.
        app.handleCoins(Constants.GIFT_COINS, "", false);
        sendEvent(Constants.KEY_GIFT_COINS, Constants.GIFT_COINS + "", "GIFT");
    }

    @OnClick(R.id.play_as_guest)
    public void onClickPlayAsGuest() {
        app.playClickButtonSound();
        Intent gameActivity = new Intent(MenuActivity.this,
                LevelActivity.class);
        startActivity(gameActivity);
        ActivityAnimator animator = new ActivityAnimator();
        animator.fadeAnimation(MenuActivity.this);
        sendEvent("Login Type", "Guest", "Login");
    }

    @OnClick(R.id.settings)
    public void onClickSettings() {
        setSettingsDialog();
    }

    @OnClick(R.id.share)
    public void onClickShare() {
        shareApplication();
        sendEvent("Share Type", "Generic Share", "Share");
    }


    @OnClick(R.id.trophy)
    public void onClickTrophy() {
        try {
            // Any exception while building or starting the achievements intent is caught and shown
            // as a failure toast.
            startActivityForResult(
                    Games.Achievements.getAchievementsIntent(app.returnGoogleApiClient()),
                    1);
        } catch (Exception e) {
            Toast.makeText(MenuActivity.this,
                    getResources().getString(R.string.google_play_failure_message),
                    Toast.LENGTH_LONG
            ).show();
        }
    }

    @Override
    public void onSignInFailed() {
    }

    @Override
    public void onSignInSucceeded() {
        // Hands the client to app, where onClickTrophy later reads it through
        // returnGoogleApiClient.
        app.createGoogleApiClient(getApiClient());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (iabHelper != null) {
            try {
                iabHelper.dispose();
            } catch (Exception e) {
            }
        }
        iabHelper = null;
        // Exceptions from dispose are swallowed, so api.finish still runs.
        api.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode,
                                    Intent data) {
        // Every result goes to the callback manager if one exists, then to the billing helper held
        // by appPurchaseUtils. It reaches super only if that helper returns false.
        if (app.getCallbackManager() != null) {
            app.getCallbackManager().onActivityResult(requestCode, responseCode, data);
        }
        if (!appPurchaseUtils.getIabHelper().handleActivityResult(requestCode, responseCode, data)) {
            super.onActivityResult(requestCode, responseCode, data);
        }
    }

    @Override
    public void onRedeemAutomaticOffer(Offer unlockedOffer) {
        // The two keys are checked separately, so one offer can both grant coins and turn ads off.
        // For example, parameters {coins=50} credit 50 coins and show a toast, while a non-numeric
        // coins value makes parseInt throw NumberFormatException before anything is credited.
        Map<String, String> offerParameters = unlockedOffer.getOfferAdditionalParameters();

        // Check if the offer contains the "coins" key
        if (offerParameters.containsKey("coins")) {

            // Parse the reward
            int reward = Integer.parseInt(offerParameters.get("coins"));
            // Give the reward to the user
            app.handleCoins(reward, "", false);
            String msg = "Congratulations !! You just earned " + reward + " free coins.";
            Toast.makeText(MenuActivity.this, msg, Toast.LENGTH_LONG).show();
        }
        if (offerParameters.containsKey("ads")) {
            app.updateAdsSetting(app.OFF);
            String msg = "Enjoy the ADS FREE experience !";
            Toast.makeText(MenuActivity.this, msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Start the unlock listener
        Batch.Unlock.setUnlockListener(this);

        // Start Batch
        Batch.onStart(this);
    }

    @Override
    protected void onStop() {
        // Batch is stopped before super.onStop, the reverse of the order used in onStart.
        Batch.onStop(this);
        super.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // handleIntent runs only from onCreate, and the stored intent is not replaced here, so a
        // notification extra that arrives in a new intent does not trigger the gift flow.
        Batch.onNewIntent(this, intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the flake animation while the screen is hidden; onResume restarts it.
        flakeView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        flakeView.resume();
        // A new ad request on each resume refreshes the ad section whenever the screen returns.
        api.loadAds(new AppnextAdRequest());
    }

    private void createView(final AppnextAd appnextAd) {
        // Views are looked up on each call, and the banner image arrives later from a background
        // download.
        ImageView ad_banner = (ImageView) findViewById(R.id.adbanner);
        TextView adtitle    = (TextView)findViewById(R.id.ad_title);
        TextView adDescription = (TextView)findViewById(R.id.ad_description);
        Button btn_install = (Button)findViewById(R.id.btn_install);

        new DownloadImagesTask(ad_banner).execute(appnextAd.getImageURL());
        adtitle.setText(appnextAd.getAdTitle());
        adDescription.setText(appnextAd.getAdDescription());
        // The install button and the whole ad container do the same thing: report the click to the
        // ad API and run AdClick with the ad's package.
        btn_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the user clicked on the install button
                api.adClicked(appnextAd);
                AdClick(appnextAd.getAdPackage());
            }
        });

        nativead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the user clicked on the entire ad
                api.adClicked(appnextAd);
                AdClick(appnextAd.getAdPackage());
            }
        });
    }


    private void AdClick(String key) {
        app.playClickButtonSound();
        // A package that checkKey already knows only gets a toast; otherwise ShowAdsForCoins
        // offers coins for installing it.
        if (app.checkKey(key)) {
            String mess = "You Have Instaled this app before , you can get more coins for install new apps !";
            Toast.makeText(MenuActivity.this, mess, Toast.LENGTH_LONG).show();
        } else {
            ShowAdsForCoins(MenuActivity.this,key);
        }
    }


    /**
     * Bound to one ImageView: doInBackground downloads and decodes the image off the main thread,
     * and onPostExecute sets it on the view on the main thread.
     */
    public class DownloadImagesTask extends AsyncTask<String, Void, Bitmap> {

        ImageView imageView = null;

        public DownloadImagesTask(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... url) {
            // Only the first URL passed to execute is used.
            return download_Image(url[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (imageView != null) {
                imageView.setImageBitmap(result);
            }
        }

        private Bitmap download_Image(String url) {

            Bitmap bm = null;
            try {
                URL aURL = new URL(url);
                URLConnection conn = aURL.openConnection();
                conn.connect();
                InputStream is = conn.getInputStream();
                BufferedInputStream bis = new BufferedInputStream(is);
                // decodeStream returns null for data it cannot decode, and an IOException also
                // leaves bm null, so onPostExecute may set a null bitmap, which clears the image.
                bm = BitmapFactory.decodeStream(bis);
                bis.close();
                is.close();
            } catch (IOException e) {
                Log.e("Hub", "Error getting the image from server : " + e.getMessage());
            }
            return bm;
        }
    }

    /**
     * Scales by densityDpi / 160 and truncates: 16 dp at 480 dpi gives 16 × 3 = 48 px, and 10 dp
     * at 213 dpi gives 13.3125, returned as 13.
     */
    private int convertDpToPixel(float sizeInDp) {
        Resources resources = this.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = sizeInDp * (metrics.densityDpi / 160f);
        return (int) px;
    }

}
