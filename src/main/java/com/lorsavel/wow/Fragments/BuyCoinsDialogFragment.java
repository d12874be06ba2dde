/*
 * Shows a fixed-size dialog with five coin packs, a free-coins button and a close cross, and
 * starts an in-app purchase for the pack tapped. onCreateView inflates the layout, binds the views
 * and styles them through renderUI. Each buy button's handler plays a click sound, logs an event
 * and calls onBuyCoins with a pack index from 0 to 4. onBuyCoins maps that index to a product id
 * and asks the shared purchase helper to start the purchase flow, while the free-coins button
 * closes this dialog and opens the free-coins dialog in its place.
 */
package com.lorsavel.wow.Fragments;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.vending.billing.IInAppBillingService;
import com.lorsavel.wow.Constants;
import com.lorsavel.wow.InAppBilling.IabHelper;
import com.lorsavel.wow.R;
import com.lorsavel.wow.utils.FontCache;
import com.lorsavel.wow.utils.utilities;

/**
 * Dialog for buying coins
 *
 */
public class BuyCoinsDialogFragment extends BaseDialogFragment {

    @InjectView(R.id.buy1)
    Button buy1;

    @InjectView(R.id.buy2)
    Button buy2;

    @InjectView(R.id.buy3)
    Button buy3;

    @InjectView(R.id.buy4)
    Button buy4;

    @InjectView(R.id.buy5)
    Button buy5;

    @InjectView(R.id.free_coins)
    Button free_coins;

    @InjectView(R.id.cross)
    ImageView cross;

    @InjectView(R.id.out_of_coins)
    TextView out_of_coins;

    @InjectView(R.id.total1)
    TextView total1;

    @InjectView(R.id.total2)
    TextView total2;

    @InjectView(R.id.total3)
    TextView total3;

    @InjectView(R.id.total4)
    TextView total4;

    @InjectView(R.id.total5)
    TextView total5;

    /**
     * Pack indexes passed to onBuyCoins, each mapped to the product id with the same number, so
     * BUY1 is 0 and buys "buy1".
     */
    public static final int BUY1 = 0;
    public static final int BUY2 = 1;
    public static final int BUY3 = 2;
    public static final int BUY4 = 3;
    public static final int BUY5 = 4;

//--------InAppBilling---------------------------
IInAppBillingService mService;
    /**
     * Keeps mService set to the billing service interface while connected and sets it back to null
     * when the connection drops.
     */
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {

            mService = null;
        }

        @Override

        public void onServiceConnected(ComponentName name,
                                       IBinder service) {

            mService = IInAppBillingService.Stub.asInterface(service);

        }
    };
    /**
     * No arguments bundle is attached, so the fragment carries no state of its own across
     * recreation.
     */
    public static BuyCoinsDialogFragment newInstance() {
        BuyCoinsDialogFragment frag = new BuyCoinsDialogFragment();

        return frag;
    }

    @Override
    protected int getWidthToBeSet() {
        // 90% of the screen width, truncated by the cast: a 1080-pixel wide screen gives 972, and
        // 1081 gives 972.9, cut to 972.
        return (int) (0.9 * utilities.getScreenWidthUsingDisplayMetrics(activityContext));
    }

    @Override
    protected int getHeightToBeSet() {
        // 75% of the screen height, truncated by the cast: a 1920-pixel tall screen gives 1440.
        return (int) (0.75 * utilities.getScreenHeightUsingDisplayMetrics(activityContext));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_buy_coins, container, false);
        // The title must be removed before the dialog's content is set, which happens after
        // onCreateView returns, because requesting a window feature later throws.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Tapping outside no longer closes the dialog; the cross, the free-coins button and back
        // still do.
        getDialog().setCanceledOnTouchOutside(false);
        // Binding fills the @InjectView fields and attaches the @OnClick handlers, and renderUI
        // reads those fields, so it has to come after this call.
        ButterKnife.inject(this, view);

        renderUI();
        Intent i = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        i.setPackage("com.android.vending");
        return view;
    }

    private void renderUI() {
        // Bold goes to the coin totals and the out-of-coins label, medium to all six buttons.
        Typeface gothamBold = FontCache.get(FontCache.GOTHAM_ROUND_BOLD, app);
        Typeface gothamMedium = FontCache.get(FontCache.GOTHAM_ROUND_MEDIUM, app);

        // totals bold set
        total1.setTypeface(gothamBold);
        total2.setTypeface(gothamBold);
        total3.setTypeface(gothamBold);
        total4.setTypeface(gothamBold);
        total5.setTypeface(gothamBold);

        //setting total coins
        total1.setText(Constants.BUY_BUY1_COINS);
        total2.setText(Constants.BUY_BUY2_COINS);
        total3.setText(Constants.BUY_BUY3_COINS);
        total4.setText(Constants.BUY_BUY4_COINS);
        total5.setText(Constants.BUY_BUY5_COINS);

        //button gotham medium set
        buy1.setTypeface(gothamMedium);
        buy2.setTypeface(gothamMedium);
        buy3.setTypeface(gothamMedium);
        buy4.setTypeface(gothamMedium);
        buy5.setTypeface(gothamMedium);

        //set money to buy
        buy1.setText(getResources().getString(R.string.buy1_text));
        buy2.setText(getResources().getString(R.string.buy2_text));
        buy3.setText(getResources().getString(R.string.buy3_text));
        buy4.setText(getResources().getString(R.string.buy4_text));
        buy5.setText(getResources().getString(R.string.buy5_text));

        //gotham medium
        free_coins.setTypeface(gothamMedium);

        //gotham bold
        out_of_coins.setTypeface(gothamBold);
    }


    @OnClick(R.id.buy1)
    public void onClickBuy1() {
        app.playClickButtonSound();
        // The event is logged before onBuyCoins, so it is recorded whether or not a purchase is
        // launched.
        app.parseEvents("Type", "Buy1", "Buy");
        onBuyCoins(BUY1);
    }

    @OnClick(R.id.buy2)
    public void onClickBuy2() {
        app.playClickButtonSound();
        app.parseEvents("Type", "Buy2", "Buy");
        onBuyCoins(BUY2);
    }

    @OnClick(R.id.buy3)
    public void onClickBuy3() {
        app.playClickButtonSound();
        app.parseEvents("Type", "Buy3", "Buy");
        onBuyCoins(BUY3);
    }

    @OnClick(R.id.buy4)
    public void onClickBuy4() {
        app.playClickButtonSound();
        app.parseEvents("Type", "Buy4", "Buy");
        onBuyCoins(BUY4);
    }

    @OnClick(R.id.buy5)
    public void onClickBuy5() {
        app.playClickButtonSound();
        app.parseEvents("Type", "Buy5", "Buy");
        onBuyCoins(BUY5);
    }

    @OnClick(R.id.cross)
    public void onClickCross() {
        // Closing by the cross plays no click sound, unlike the other buttons.
        dismissDialog(getDialog());
    }

    @OnClick(R.id.free_coins)
    public void onClickFreeCoins() {
        app.playClickButtonSound();
        // This dialog is dismissed first and the free-coins dialog is then shown through the
        // activity's fragment manager, so the new dialog replaces this one rather than stacking
        // over it.
        dismissDialog(getDialog());
        showFreeDialog();
    }



    public void onBuyCoins(int buy){
        // The toast appears for every index, including unknown ones, and also when no helper
        // exists, because it comes before any check.
        Toast.makeText(activityContext,getResources().getString(R.string.purchase_message),Toast.LENGTH_LONG).show();
        // If the helper is null, every case below skips the launch and only the toast remains.
        IabHelper iabHelper=appPurchaseUtils.getIabHelper();

        switch (buy) {

            case BUY1:
                // An IllegalStateException from the helper, which IabHelper throws when it is not
                // set up or another purchase flow is running, is caught and dropped, so the dialog
                // stays open with no purchase started.
                if(iabHelper!=null){
                    try {
                        // The product id and the extra payload string are both the pack name,
                        // every pack uses request code 10001, and the purchase outcome goes to the
                        // helper singleton's mPurchaseFinishedListener.
                        iabHelper.launchPurchaseFlow(activityContext,"buy1",10001,appPurchaseUtils.mPurchaseFinishedListener,"buy1");
                    }catch (IllegalStateException e){
                    }
                }
        break;

            case BUY2:
                if(iabHelper!=null){
                    try {
                        // BUY2 to BUY5 repeat BUY1 with their own product id, checking the local
                        // iabHelper but calling through a fresh getIabHelper.
                        appPurchaseUtils.getIabHelper().launchPurchaseFlow(activityContext,"buy2",10001,appPurchaseUtils.mPurchaseFinishedListener,"buy2");
                    }catch (IllegalStateException e){
                    }
                }

                break;

            case BUY3:
                if(iabHelper!=null){
                    try {
                        appPurchaseUtils.getIabHelper().launchPurchaseFlow(activityContext,"buy3",10001,appPurchaseUtils.mPurchaseFinishedListener,"buy3");
                    }catch (IllegalStateException e){
                    }
                }
                break;

            case BUY4:
                if(iabHelper!=null){
                    try {
                        appPurchaseUtils.getIabHelper().launchPurchaseFlow(activityContext,"buy4",10001,appPurchaseUtils.mPurchaseFinishedListener,"buy4");
                    }catch (IllegalStateException e){
                    }
                }
                break;

            case BUY5:

                if(iabHelper!=null){
                    try {
                        appPurchaseUtils.getIabHelper().launchPurchaseFlow(activityContext,"buy5",10001,appPurchaseUtils.mPurchaseFinishedListener,"buy5");
                    }catch (IllegalStateException e){
                    }
                }
                break;
            // An index outside 0 to 4 starts nothing.
            default:
                break;

        }
    }




}
