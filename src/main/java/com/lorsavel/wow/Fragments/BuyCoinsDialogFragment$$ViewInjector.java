/*
 * Binds the views of the buy-coins layout to the matching fields of a BuyCoinsDialogFragment and
 * wires click listeners on seven of them to its handler methods. inject looks up each view by id
 * in source, casts it to the field's type and stores it, and reset later sets all thirteen fields
 * back to null. inject must run after the layout is inflated and before any field is read.
 */
package com.lorsavel.wow.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsavel.wow.R;

public class BuyCoinsDialogFragment$$ViewInjector {
  /**
   * finder resolves ids against source, which here is the inflated root view passed to
   * ButterKnife.inject; target is final so the anonymous listeners can call back into it.
   */
  public static void inject(ButterKnife.Finder finder, final com.lorsavel.wow.Fragments.BuyCoinsDialogFragment target, Object source) {
    View view;
    // findRequiredView fails with an error built from this description string when the id is
    // absent, so a layout missing any of these ids stops inject at that view rather than leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.buy1, "field 'buy1' and method 'onClickBuy1'");
    // If the view at this id is of another class, the cast throws ClassCastException.
    target.buy1 = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // The listener ignores the clicked view and forwards straight to the handler, which
          // takes no arguments.
          target.onClickBuy1();
        }
      });
    view = finder.findRequiredView(source, R.id.buy2, "field 'buy2' and method 'onClickBuy2'");
    target.buy2 = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClickBuy2();
        }
      });
    view = finder.findRequiredView(source, R.id.buy3, "field 'buy3' and method 'onClickBuy3'");
    target.buy3 = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClickBuy3();
        }
      });
    view = finder.findRequiredView(source, R.id.buy4, "field 'buy4' and method 'onClickBuy4'");
    target.buy4 = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClickBuy4();
        }
      });
    view = finder.findRequiredView(source, R.id.buy5, "field 'buy5' and method 'onClickBuy5'");
    target.buy5 = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClickBuy5();
        }
      });
    view = finder.findRequiredView(source, R.id.free_coins, "field 'free_coins' and method 'onClickFreeCoins'");
    target.free_coins = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClickFreeCoins();
        }
      });
    view = finder.findRequiredView(source, R.id.cross, "field 'cross' and method 'onClickCross'");
    target.cross = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClickCross();
        }
      });
    // The six text views from here on are only bound and get no listener.
    view = finder.findRequiredView(source, R.id.out_of_coins, "field 'out_of_coins'");
    target.out_of_coins = (TextView) view;
    view = finder.findRequiredView(source, R.id.total1, "field 'total1'");
    target.total1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.total2, "field 'total2'");
    target.total2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.total3, "field 'total3'");
    target.total3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.total4, "field 'total4'");
    target.total4 = (TextView) view;
    view = finder.findRequiredView(source, R.id.total5, "field 'total5'");
    target.total5 = (TextView) view;
  }

  public static void reset(com.lorsavel.wow.Fragments.BuyCoinsDialogFragment target) {
    // Sets each of the thirteen fields inject filled back to null; the listeners stay on the views
    // themselves, and a handler that reads a field after this sees null.
    target.buy1 = null;
    target.buy2 = null;
    target.buy3 = null;
    target.buy4 = null;
    target.buy5 = null;
    target.free_coins = null;
    target.cross = null;
    target.out_of_coins = null;
    target.total1 = null;
    target.total2 = null;
    target.total3 = null;
    target.total4 = null;
    target.total5 = null;
  }
}
