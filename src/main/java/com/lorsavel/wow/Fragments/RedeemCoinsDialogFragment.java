/*
 * Shows the referral dialog, which displays the player's own code for sharing and accepts a typed
 * code to redeem. onCreateView inflates the layout, binds the views and runs renderUI. renderUI
 * sets fonts and loads the stored COUPON_CODE into referralCode. enterToDismiss then attaches an
 * Enter-key handler to the input. Redeem routes the typed code by length to one of two application
 * calls. The two share buttons build a message from referralCode and Constants.BITLY for the
 * application's intent helpers, and the cross dismisses.
 */
package com.lorsavel.wow.Fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lorsavel.wow.Constants;
import com.lorsavel.wow.R;
import com.lorsavel.wow.WordagramApplication;
import com.lorsavel.wow.utils.FontCache;
import com.lorsavel.wow.utils.utilities;

public class RedeemCoinsDialogFragment extends BaseDialogFragment {

    @InjectView(R.id.redeem_button) Button redeem_button;
    @InjectView(R.id.enter_code) TextView enter_code;
    @InjectView(R.id.free_coins) TextView free_coins;
    @InjectView(R.id.referral_text) TextView referral_text;
    @InjectView(R.id.total) TextView total;
    @InjectView(R.id.message) TextView message;
    @InjectView(R.id.code) TextView code;
    @InjectView(R.id.redeem_code_text) TextView redeem_code_text;
    @InjectView(R.id.share_button) Button share_button;
    @InjectView(R.id.whatsapp_button) Button whatsapp_button;
    @InjectView(R.id.cross) ImageView cross;

    /**
     * Assigned in renderUI from WordagramApplication.getInstance(). The click handlers read it, so
     * they rely on renderUI having run.
     */
    WordagramApplication app;
    /**
     * Read once in renderUI and reused by both share handlers.
     */
    String referralCode;

    public static RedeemCoinsDialogFragment newInstance() {
        RedeemCoinsDialogFragment myFragment = new RedeemCoinsDialogFragment();
        return myFragment;
    }

    @Override
    protected int getWidthToBeSet() {
        // Wider than the other dialogs at 90%: a 1080 px wide screen gives 972 px.
        return (int) (0.9 * utilities.getScreenWidthUsingDisplayMetrics(activityContext));
    }

    @Override
    protected int getHeightToBeSet() {
        return (int) (0.75 * utilities.getScreenHeightUsingDisplayMetrics(activityContext));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_redeem_coins, container, false);
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);

        ButterKnife.inject(this, rootView);
        renderUI();
        // Runs after binding, because it attaches to the injected enter_code.
        enterToDismiss();
        return rootView;
    }

    private void enterToDismiss() {
        // Hides the keyboard when the event is an Enter key. A null event, as on an IME action
        // without a key event, skips hiding. Returning false leaves the action unconsumed, so
        // default editor handling still runs.
        enter_code.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView view, int action, KeyEvent event) {
                if (event != null&&(event.getKeyCode()==KeyEvent.KEYCODE_ENTER)) {
                    dismissKeyboard();
                }
                return false;
            }
        });
    }

    private void renderUI() {
        app = WordagramApplication.getInstance();
        Typeface gothamBold = FontCache.get(FontCache.GOTHAM_ROUND_BOLD, app);
        Typeface gothamMedium = FontCache.get(FontCache.GOTHAM_ROUND_MEDIUM, app);
        Typeface gothamBook = FontCache.get(FontCache.GOTHAM_ROUND_BOOK, app);

        free_coins.setTypeface(gothamBold);
        referral_text.setTypeface(gothamMedium);
        total.setTypeface(gothamMedium);
        message.setTypeface(gothamBook);
        share_button.setTypeface(gothamMedium);
        whatsapp_button.setTypeface(gothamMedium);
        redeem_code_text.setTypeface(gothamMedium);
        redeem_button.setTypeface(gothamMedium);
        enter_code.setTypeface(gothamBook);

        // referralCode is fixed here for the dialog's lifetime.
        referralCode = app.getKeyValue(app.COUPON_CODE);

        // Only a 5-character code is shown, lowercased; for that length the substring is the whole
        // string, so "AB12C" shows "ab12c". Any other length, including empty, shows the fallback
        // text.
        if (referralCode.length()==5){
            code.setText(referralCode.substring(referralCode.length() - 5).toLowerCase());
        } else {
            code.setText("Sorry, some error");
        }
    }

    @OnClick(R.id.redeem_button)
    public void onClickRedeemCoins(){
        app.playClickButtonSound();
        // Input is uppercased before routing. "ab12c" becomes "AB12C" and, at length 5, goes to
        // parseRedeemCoins. Any other length, including an empty "", goes to batchRedeemCoins.
        // Either way the keyboard is hidden afterward.
        String coupon_code = enter_code.getText().toString().toUpperCase();
        if (coupon_code.length()==5) {
             WordagramApplication.getInstance().parseRedeemCoins(coupon_code);
        } else {
             WordagramApplication.getInstance().batchRedeemCoins(coupon_code);
        }
        dismissKeyboard();
    }

    private void dismissKeyboard() {
        // Requires an attached fragment with a created view, as both getActivity() and getView()
        // are dereferenced.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @OnClick(R.id.share_button)
    public void onClickShare(){
        app.playClickButtonSound();
        // The body fills redeem_message_next with Constants.BITLY and the code wrapped in single
        // quotes, e.g. 'AB12C'. This button passes the code in its stored case.
        app.intentCommunicate(getActivity(), getResources().getString(R.string.redeem_message), getString(R.string.redeem_message_next,Constants.BITLY,"'"+referralCode+"'"), "Share via", 200);
    }

    @OnClick(R.id.whatsapp_button)
    public void onClickWhatsapp(){
        app.playClickButtonSound();
        // Same message as onClickShare, but the code is lowercased first, so 'AB12C' is sent as
        // 'ab12c'.
        app.intentCommunicateImage(getActivity(), getResources().getString(R.string.redeem_message), getString(R.string.redeem_message_next,Constants.BITLY,"'"+referralCode.toLowerCase()+"'"), "Share via", 200);
    }

    @OnClick(R.id.cross)
    public void onClickCross(){
        // Closes without a click sound, unlike the other buttons in this dialog.
        dismissDialog(getDialog());
    }
}
