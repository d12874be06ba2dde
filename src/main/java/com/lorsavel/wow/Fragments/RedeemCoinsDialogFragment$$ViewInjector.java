/*
 * Binds the eleven views of the redeem-coins dialog layout to RedeemCoinsDialogFragment fields and
 * attaches click listeners to four of them. inject resolves each id under source as a required
 * view, casts it to the field's type and stores it. The redeem, share, second share and cross
 * views each forward taps to a handler. reset nulls all eleven fields.
 */
package com.lorsavel.wow.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsavel.wow.R;

public class RedeemCoinsDialogFragment$$ViewInjector {
  /**
   * Each lookup is required, so a missing id or a widget of another type stops injection with an
   * error that carries the quoted description.
   */
  public static void inject(ButterKnife.Finder finder, final com.lorsavel.wow.Fragments.RedeemCoinsDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.redeem_button, "field 'redeem_button' and method 'onClickRedeemCoins'");
    target.redeem_button = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // Forwards the tap to onClickRedeemCoins, ignoring the clicked view.
          target.onClickRedeemCoins();
        }
      });
    // enter_code is cast to TextView. Any TextView subclass in the layout, such as an EditText,
    // satisfies the cast, and the fragment reads its text and editor actions through TextView
    // methods.
    view = finder.findRequiredView(source, R.id.enter_code, "field 'enter_code'");
    target.enter_code = (TextView) view;
    view = finder.findRequiredView(source, R.id.free_coins, "field 'free_coins'");
    target.free_coins = (TextView) view;
    view = finder.findRequiredView(source, R.id.referral_text, "field 'referral_text'");
    target.referral_text = (TextView) view;
    view = finder.findRequiredView(source, R.id.total, "field 'total'");
    target.total = (TextView) view;
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = (TextView) view;
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = (TextView) view;
    view = finder.findRequiredView(source, R.id.redeem_code_text, "field 'redeem_code_text'");
    target.redeem_code_text = (TextView) view;
    view = finder.findRequiredView(source, R.id.share_button, "field 'share_button' and method 'onClickShare'");
    target.share_button = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClickShare();
        }
      });
    // Like share_button, this view forwards to its own handler, onClickWhatsapp.
    view = finder.findRequiredView(source, R.id.whatsapp_button, "field 'whatsapp_button' and method 'onClickWhatsapp'");
    target.whatsapp_button = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClickWhatsapp();
        }
      });
    view = finder.findRequiredView(source, R.id.cross, "field 'cross' and method 'onClickCross'");
    target.cross = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClickCross();
        }
      });
  }

  /**
   * Clears every reference that inject set; listeners stay attached to the views.
   */
  public static void reset(com.lorsavel.wow.Fragments.RedeemCoinsDialogFragment target) {
    target.redeem_button = null;
    target.enter_code = null;
    target.free_coins = null;
    target.referral_text = null;
    target.total = null;
    target.message = null;
    target.code = null;
    target.redeem_code_text = null;
    target.share_button = null;
    target.whatsapp_button = null;
    target.cross = null;
  }
}
