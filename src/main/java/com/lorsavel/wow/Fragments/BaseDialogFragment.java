/*
 * Base class for the coin dialogs. On attach it caches the host activity, the application
 * singleton and the purchase helper singleton, and on start it sizes the dialog window from a
 * width and height that each subclass supplies. Subclasses use the cached activity's fragment
 * manager to open the free, redeem or buy coin dialogs, and the cached application to share,
 * invite or rate. onAttach has to run before any helper here, since each one reads activityContext
 * or app.
 */
package com.lorsavel.wow.Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.lorsavel.wow.Constants;
import com.lorsavel.wow.R;
import com.lorsavel.wow.WordagramApplication;
import com.lorsavel.wow.utils.InAppPurchaseUtils;

/**
 * Base Dialog for Free coins and enter coins
 *
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected FragmentActivity activityContext;
    protected WordagramApplication app;
    private int CONTACT_US_REQUEST_CODE = 1000;
    private int RATE_US_REQUEST_CODE = 2000;
    protected InAppPurchaseUtils appPurchaseUtils;

    /**
     * Width in pixels applied to the dialog window in onStart; it is only called after onAttach,
     * so subclasses may read activityContext here.
     */
    protected abstract int getWidthToBeSet();

    protected abstract int getHeightToBeSet();


    @Override
    public void onStart() {
        // Sizing runs after super.onStart, which shows the dialog and creates its window, so
        // setLayout then overrides the size the layout asked for.
        super.onStart();

        int width = getWidthToBeSet();
        int height = getHeightToBeSet();

        // getDialog is null when this fragment is hosted as a plain embedded fragment rather than
        // shown as a dialog, and sizing is then skipped.
        if (getDialog() != null) {
            getDialog().getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the host is a FragmentActivity, and every show
        // helper below relies on its support fragment manager.
        activityContext = (FragmentActivity) activity;
        app = WordagramApplication.getInstance();
        appPurchaseUtils=InAppPurchaseUtils.getInstance();


    }

    protected void dismissDialog(Dialog dialog) {
        // A null or already hidden dialog is left alone, so callers need not check either case.
        if(dialog!=null){
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

    }

    protected Context getActivityContext() {
        return activityContext;
    }

    public String getClassName() {
        return getClass().getSimpleName();
    }

    protected void showFreeDialog(){
        FreeCoinsDialogFragment freeCoinsDialogFragment=FreeCoinsDialogFragment.newInstance();
        // The new dialog goes into the activity's fragment manager rather than a child manager, so
        // it stays up after this dialog is dismissed, and its tag is its simple class name.
        FragmentManager fm=activityContext.getSupportFragmentManager();
        freeCoinsDialogFragment.show(fm,freeCoinsDialogFragment.getClassName());
    }

    protected void showRedeemDialog(){

        RedeemCoinsDialogFragment redeemCoinsDialogFragment=RedeemCoinsDialogFragment.newInstance();
        FragmentManager fm=activityContext.getSupportFragmentManager();
        redeemCoinsDialogFragment.show(fm,redeemCoinsDialogFragment.getClassName());
    }
    protected void showBuyDialog(){

        BuyCoinsDialogFragment buyCoinsDialogFragment=BuyCoinsDialogFragment.newInstance();
        FragmentManager fm=activityContext.getSupportFragmentManager();
        buyCoinsDialogFragment.show(fm,buyCoinsDialogFragment.getClassName());
    }

    protected void contactUs(){
        String APP_MARKET_URL = "market://details?id=" + app.getPackageName();
        Intent contactIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(APP_MARKET_URL));
        startActivity(contactIntent);
    }
    protected void rateUs(){
        String APP_MARKET_URL = "market://details?id=" + app.getPackageName();
        Intent rateUsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(APP_MARKET_URL));
        // The flag is set before the store activity starts, so it is already true when this app
        // goes to the background.
        Constants.REQUEST_RATE_US_FLAG = true;
        startActivity(rateUsIntent);
    }
    /*Share on facebook*/
    protected void facebookShare() {
        app.facebookShare(activityContext,"Wow",getResources().getString(R.string.facebook_share_message) +
                Constants.BITLY, true);
    }
    protected void facebookInvite() {
        // Facebook setup is called again before every game request rather than once.
        app.initializeFacebook();
        app.facebookGameRequest(activityContext);

    }

    protected void share(){
        // Builds the same text as facebookShare, the share message string followed by
        // Constants.BITLY, and hands it to the application's own share routine with a chooser
        // title.
        app.intentCommunicate(activityContext,getString(R.string.app_name),getResources().getString(R.string.facebook_share_message)+ Constants.BITLY,"Share via", 1002);
    }
}
