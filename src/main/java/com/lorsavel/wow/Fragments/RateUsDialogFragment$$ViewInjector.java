/*
 * Binds the seven views of the rate-us dialog layout to RateUsDialogFragment fields and hooks
 * three of them to its click handlers. inject resolves each id under source as a required view,
 * casts it and stores it. reset nulls the same seven fields.
 */
package com.lorsavel.wow.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsavel.wow.R;

public class RateUsDialogFragment$$ViewInjector {
  /**
   * A missing id or a mismatched widget type fails injection. rate_us is a TextView here but a
   * Button in the free-coins binder, so each binder's casts follow its own layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.lorsavel.wow.Fragments.RateUsDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = (TextView) view;
    view = finder.findRequiredView(source, R.id.rate_us, "field 'rate_us'");
    target.rate_us = (TextView) view;
    // now_button, later_button and cross each forward a click to a no-argument handler, ignoring
    // the clicked view.
    view = finder.findRequiredView(source, R.id.now_button, "field 'now_button' and method 'onClickNow'");
    target.now_button = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClickNow();
        }
      });
    view = finder.findRequiredView(source, R.id.reward_text, "field 'reward_text'");
    target.reward_text = (TextView) view;
    view = finder.findRequiredView(source, R.id.later_button, "field 'later_button' and method 'onClickLater'");
    target.later_button = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClickLater();
        }
      });
    view = finder.findRequiredView(source, R.id.total, "field 'total'");
    target.total = (TextView) view;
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
   * Clears the fragment's references only; listeners remain on the views.
   */
  public static void reset(com.lorsavel.wow.Fragments.RateUsDialogFragment target) {
    target.message = null;
    target.rate_us = null;
    target.now_button = null;
    target.reward_text = null;
    target.later_button = null;
    target.total = null;
    target.cross = null;
  }
}
