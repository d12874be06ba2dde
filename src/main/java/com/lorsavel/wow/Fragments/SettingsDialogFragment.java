/*
 * Shows a settings dialog whose buttons toggle sound and notifications, call showBuyDialog, or
 * call contactUs. onCreateView inflates the layout, binds the views, then has renderUI label each
 * button with a string resource plus the current setting read from app. The two toggle handlers
 * change the setting first and only then rebuild their label, so the text shows the value after
 * the toggle. app and activityContext are not assigned here; they are inherited from
 * BaseDialogFragment.
 */
package com.lorsavel.wow.Fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lorsavel.wow.R;
import com.lorsavel.wow.utils.FontCache;
import com.lorsavel.wow.utils.utilities;

public class SettingsDialogFragment extends BaseDialogFragment {
    @InjectView(R.id.sound)
    Button sound;
    @InjectView(R.id.notifications)
    Button notifications;
    @InjectView(R.id.ads)
    Button ads;
    @InjectView(R.id.contact)
    Button contact;
    @InjectView(R.id.cross)
    ImageView cross;
    @InjectView(R.id.settings_text)
    TextView settings_text;


    public static SettingsDialogFragment newInstance(){
        SettingsDialogFragment fragment = new SettingsDialogFragment();
        return fragment;
    }

    /**
     * Width is 85% of the screen width, truncated by the cast. A 1080-pixel screen gives 918, and
     * 1081 gives 918.85, which truncates to 918.
     */
    @Override
    protected int getWidthToBeSet() {
        return (int) (0.85 * utilities.getScreenWidthUsingDisplayMetrics(activityContext));
    }

    /**
     * Height is 75% of the screen height, truncated the same way. For example, 1920 gives 1440.
     */
    @Override
    protected int getHeightToBeSet() {
        return (int) (0.75 * utilities.getScreenHeightUsingDisplayMetrics(activityContext));
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_settings, container, false);
        // requestWindowFeature has to be called before the dialog's content is set, which is why
        // it runs here in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog are ignored, so it stays open until a handler calls
        // dismissDialog.
        getDialog().setCanceledOnTouchOutside(false);
        // Binding must come before renderUI, because renderUI dereferences every injected field.
        ButterKnife.inject(this, rootView);
        renderUI();
        return rootView;
    }

    private void renderUI() {
        Typeface font_default_bold = FontCache.get(FontCache.GOTHAM_ROUND_BOLD, app);
        Typeface font_default_medium = FontCache.get(FontCache.GOTHAM_ROUND_MEDIUM, app);

        // The label is the resource text, a single space, then whatever app.getSoundSetting
        // returns.
        sound.setText(getResources().getString(R.string.sound_settings) + " " + app.getSoundSetting());
        sound.setTypeface(font_default_medium);

        notifications.setText(getResources().getString(R.string.notifications_settings) + " " + app.getNotificationSetting());
        notifications.setTypeface(font_default_medium);

        ads.setText(getResources().getString(R.string.ad_settings) + " " + app.getAdsSetting());
        // The comparison calls equals on the returned ads setting, so that value must be non-null.
        // When it equals app.OFF, settings_text becomes non-clickable and blue. Otherwise its
        // clickability and colour stay as the layout defines them.
        if(app.getAdsSetting().equals(app.OFF)) {
            settings_text.setClickable(false);
            settings_text.setTextColor(getResources().getColor(R.color.blue));
        }
        contact.setTypeface(font_default_medium);
        settings_text.setTypeface(font_default_bold);
    }

    /**
     * The order is click sound, toggle, then relabel from the fresh value. Relabelling before the
     * toggle would show the old setting.
     */
    @OnClick(R.id.sound)
    public void onClickSound() {
        app.playClickButtonSound();
        app.toggleSound();
        sound.setText(getResources().getString(R.string.sound_settings) + " " + app.getSoundSetting());
    }

    @OnClick(R.id.notifications)
    public void onClickNotifications() {
        app.playClickButtonSound();
        app.toggleNotification();
        notifications.setText(getResources().getString(R.string.notifications_settings) + " " + app.getNotificationSetting());
    }

    /**
     * Dismisses this dialog first, then calls showBuyDialog. No setting is changed here.
     */
    @OnClick(R.id.ads)
    public void onClickAds() {
        app.playClickButtonSound();
        dismissDialog(getDialog());
        showBuyDialog();
    }

    /**
     * Plays the click sound and hands off to contactUs. This handler does not dismiss the dialog.
     */
    @OnClick(R.id.contact)
    public void onClickContact() {
        app.playClickButtonSound();
        contactUs();
    }

    /**
     * Closes the dialog without playing the click sound, unlike the other handlers.
     */
    @OnClick(R.id.cross)
    public void onClickCross() {
        dismissDialog(getDialog());
    }
}
