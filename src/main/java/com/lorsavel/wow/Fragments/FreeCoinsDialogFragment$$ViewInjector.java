/*
 * Binds the views of the free-coins dialog layout to the fields of a FreeCoinsDialogFragment and
 * wires the clickable ones to its handler methods. inject looks up each id under source through
 * the finder, casts the result to the field's widget type and stores it on the target. Six of the
 * views also get a click listener that forwards to a no-argument method on the target. reset drops
 * all fifteen references again. inject has to run against an inflated layout before any field or
 * handler of the target is used.
 */
package com.lorsavel.wow.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsavel.wow.R;

public class FreeCoinsDialogFragment$$ViewInjector {
  /**
   * Every lookup is required, so a missing id stops injection with an error that carries the
   * quoted description. A view of another widget type fails at its cast, so layout ids and field
   * types must change together.
   */
  public static void inject(ButterKnife.Finder finder, final com.lorsavel.wow.Fragments.FreeCoinsDialogFragment target, Object source) {
    // One local is reused for every lookup. Each listener captures the final target rather than
    // this variable, so reassigning it later does not redirect earlier listeners.
    View view;
    view = finder.findRequiredView(source, R.id.coin1, "field 'coin1'");
    target.coin1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.coin2, "field 'coin2'");
    target.coin2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.coin3, "field 'coin3'");
    target.coin3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.coin4, "field 'coin4'");
    target.coin4 = (ImageView) view;
    // The listener ignores the clicked view p0 and only calls onRateUs on the target. The
    // listeners below follow the same shape, each with its own handler.
    view = finder.findRequiredView(source, R.id.rate_us, "field 'rate_us' and method 'onRateUs'");
    target.rate_us = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onRateUs();
        }
      });
    view = finder.findRequiredView(source, R.id.share_on_fb, "field 'share_on_fb' and method 'onShareOnFb'");
    target.share_on_fb = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onShareOnFb();
        }
      });
    view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'onLogin'");
    target.login = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.more_free_coins, "field 'more_free_coins' and method 'onClickMoreFreeCoins'");
    target.more_free_coins = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClickMoreFreeCoins();
        }
      });
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onShare'");
    target.share = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onShare();
        }
      });
    // cross is an ImageView, yet it still takes a click listener that routes to onClickCross.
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
    // The remaining text views get fields only and no listeners.
    view = finder.findRequiredView(source, R.id.free_coins, "field 'free_coins'");
    target.free_coins = (TextView) view;
    view = finder.findRequiredView(source, R.id.total1, "field 'total1'");
    target.total1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.total2, "field 'total2'");
    target.total2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.total3, "field 'total3'");
    target.total3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.total4, "field 'total4'");
    target.total4 = (TextView) view;
  }

  /**
   * Nulls every field that inject set, including the clickable ones. Listeners stay attached to
   * the views themselves; only the fragment's references are cleared.
   */
  public static void reset(com.lorsavel.wow.Fragments.FreeCoinsDialogFragment target) {
    target.coin1 = null;
    target.coin2 = null;
    target.coin3 = null;
    target.coin4 = null;
    target.rate_us = null;
    target.share_on_fb = null;
    target.login = null;
    target.more_free_coins = null;
    target.share = null;
    target.cross = null;
    target.free_coins = null;
    target.total1 = null;
    target.total2 = null;
    target.total3 = null;
    target.total4 = null;
  }
}
