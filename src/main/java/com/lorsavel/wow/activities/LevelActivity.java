/*
 * Shows the level list screen: it binds its views, sets up in-app billing, fills a RecyclerView
 * with levels read from the database and shows the coin balance. renderUI runs on every resume, so
 * the list and balance are rebuilt each time the screen returns, and a pending rate-us reward is
 * credited at that point. Clicks on the balance, back button and free-coins views play a sound,
 * then open a dialog or close the screen. onActivityResult routes results to the callback manager
 * and billing helper before crediting share rewards.
 */
package com.lorsavel.wow.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lorsavel.wow.Constants;
import com.lorsavel.wow.InAppBilling.IabHelper;
import com.lorsavel.wow.Models.LevelList;
import com.lorsavel.wow.R;
import com.lorsavel.wow.adapters.LevelAdapter;
import com.lorsavel.wow.utils.ActivityAnimator;
import com.lorsavel.wow.utils.LevelListHandler;

import java.util.ArrayList;

public class LevelActivity extends BaseActivity {

    @InjectView(R.id.level_list_and_coins)
    TextView levelCoins;

    @InjectView(R.id.level_list)
    RecyclerView rvLevelList;

    @InjectView(R.id.back_button)
    RelativeLayout ivBackButton;

    @InjectView(R.id.free_coins)
    RelativeLayout free_coins;

    /**
     * Replaced with a new adapter on every renderUI call.
     */
    private LevelAdapter adapter;

    private IabHelper iabHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        // Injection must come before init, which sets the typeface on levelCoins and configures
        // rvLevelList.
        ButterKnife.inject(this);
        init();
    }

    @Override
    protected void init() {
        super.init();
        app.levelActivity = this;
        iabHelper = appPurchaseUtils.setupInAppPurchase();
        // The helper is also stored on appPurchaseUtils, and onActivityResult reads it back from
        // there.
        appPurchaseUtils.setIabHelper(iabHelper);
        levelCoins.setTypeface(mediumFont);
        rvLevelList.setHasFixedSize(true);
        rvLevelList.setLayoutManager(new LinearLayoutManager(app));
    }

    @Override
    protected void renderUI() {
        super.renderUI();
        levelCoins.setText(String.valueOf(app.getCoins()));
        LevelListHandler levelListHandler = new LevelListHandler();
        //Read the level list from database and build the items for the list view
        ArrayList<LevelList> levelItems = levelListHandler.createLevelListAdapter(levelListHandler.readDBLevelModel(this));
        adapter = new LevelAdapter(levelItems, this);
        rvLevelList.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        renderUI();
        // The flag is global, so clearing it after crediting pays the rate-us reward once each
        // time the flag is set. renderUI read the balance before the credit, so setupCoins is
        // needed to show the new total.
        if (Constants.REQUEST_RATE_US_FLAG) {
            app.handleCoins(Constants.FREE_RATE_US,
                    Constants.FREE_RATE_US_KEY, true);
            String msg = getResources().getString(
                    R.string.free_coins_toast, Constants.FREE_RATE_US);
            Toast.makeText(LevelActivity.this, msg, Toast.LENGTH_LONG).show();

            Constants.REQUEST_RATE_US_FLAG = false;
            setupCoins();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Errors from dispose are ignored, and the field is cleared either way.
        if (iabHelper != null) {
            try {
                iabHelper.dispose();
            } catch (Exception e) {

            }
        }
        iabHelper = null;
    }

    @OnClick(R.id.level_list_and_coins)
    public void onClickTotalCoins() {
        app.playClickButtonSound();
        showBuyDialog();
    }

    @OnClick(R.id.back_button)
    public void onClickBackButton() {
        app.playClickButtonSound();
        finish();
        ActivityAnimator animator = new ActivityAnimator();
        animator.fadeAnimation(this);
    }

    @OnClick(R.id.free_coins)
    public void onClickFreeCoins() {
        app.playClickButtonSound();
        showFreeDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode,
                                    Intent data) {
        // The callback manager sees every result first. The base handler runs only when the
        // billing helper does not consume the result.
        if (app.getCallbackManager() != null) {
            app.getCallbackManager().onActivityResult(requestCode, responseCode, data);
        }
        if (!appPurchaseUtils.getIabHelper().handleActivityResult(requestCode, responseCode, data)) {
            super.onActivityResult(requestCode, responseCode, data);
        }
        // Declared once because both cases assign and show it; any other request code credits
        // nothing.
        String msg;
        // Request codes map to free-coin rewards. Both credit FREE_SHARE under different keys.
        switch (requestCode) {
            case 1002:
                app.handleCoins(Constants.FREE_SHARE,
                        Constants.FREE_SHARE_KEY, true);
                msg = getResources().getString(R.string.free_coins_toast, Constants.FREE_SHARE);
                Toast.makeText(LevelActivity.this, msg, Toast.LENGTH_LONG).show();
                break;
            case 2003:
                app.handleCoins(Constants.FREE_SHARE, "SHARE", true);
                msg = getResources().getString(R.string.free_coins_toast, Constants.FREE_SHARE);
                Toast.makeText(LevelActivity.this, msg, Toast.LENGTH_LONG).show();
                break;
        }

    }

    /**
     * levelCoins is null before injection and after reset, so this can be called at those points
     * without failing.
     */
    public void setupCoins() {
        if (levelCoins != null)
            levelCoins.setText(String.valueOf(app.getCoins()));
    }
}
