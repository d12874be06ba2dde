/*
 * Shared setup for a FragmentActivity screen. init() copies the application singleton, its billing
 * helper and three cached fonts into protected fields for subclasses to read, for instance from
 * renderUI(), which does nothing here. The buy and free coin dialogs both go through one private
 * helper that shows each on the support fragment manager.
 */
package com.lorsavel.wow.activities;

import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;

import com.lorsavel.wow.Fragments.BaseDialogFragment;
import com.lorsavel.wow.Fragments.BuyCoinsDialogFragment;
import com.lorsavel.wow.Fragments.FreeCoinsDialogFragment;
import com.lorsavel.wow.WordagramApplication;
import com.lorsavel.wow.utils.FontCache;
import com.lorsavel.wow.utils.InAppPurchaseUtils;

/**
 * Base of the world list: the application, billing, the fonts and the coin dialogs.
 */
public abstract class BaseActivity extends FragmentActivity {

    protected WordagramApplication app;
    protected InAppPurchaseUtils appPurchaseUtils;
    protected Typeface bookFont, mediumFont, boldFont;

    /**
     * Must run before a subclass reads app, appPurchaseUtils or a font, since these fields are
     * null until then. The dialog methods below do not read them.
     */
    protected void init() {
        app = WordagramApplication.getInstance();
        appPurchaseUtils = app.appPurchaseUtils;
        bookFont = FontCache.get(FontCache.GOTHAM_ROUND_BOOK, app);
        mediumFont = FontCache.get(FontCache.GOTHAM_ROUND_MEDIUM, app);
        boldFont = FontCache.get(FontCache.GOTHAM_ROUND_BOLD, app);
    }

    protected void renderUI() {
    }

    protected void showBuyDialog() {
        showDialog(BuyCoinsDialogFragment.newInstance());
    }

    protected void showFreeDialog() {
        showDialog(FreeCoinsDialogFragment.newInstance());
    }

    //shown under its class name, as the dialogs show each other
    private void showDialog(BaseDialogFragment dialog) {
        dialog.show(getSupportFragmentManager(), dialog.getClassName());
    }
}
