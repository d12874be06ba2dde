/*
 * Looks up five views by id in source and assigns them to the matching fields of target. reset
 * nulls them again. inject assumes a source in which every one of the five ids exists.
 */
package com.lorsavel.wow.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsavel.wow.R;

/**
 * Binds five views of TodayDialogFragment. Only ok and cross get listeners, and ok calls
 * onClickOk.
 */
public class TodayDialogFragment$$ViewInjector {
  /**
   * A single local variable is reassigned for each lookup. Each listener captures target, not
   * view, so later reassignments do not change what a click calls.
   */
  public static void inject(ButterKnife.Finder finder, final TodayDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = (TextView) view;
    view = finder.findRequiredView(source, R.id.congrats, "field 'congrats'");
    target.congrats = (TextView) view;
    // The layout id is ok_button but the field is ok. The description names the field, so an error
    // here mentions 'ok'.
    view = finder.findRequiredView(source, R.id.ok_button, "field 'ok' and method 'onClickOk'");
    target.ok = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClickOk();
        }
      });
    view = finder.findRequiredView(source, R.id.total, "field 'total'");
    target.total = (TextView) view;
    view = finder.findRequiredView(source, R.id.cross, "field 'cross' and method 'onClickCross'");
    target.cross = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClickCross();
        }
      });
  }

  /**
   * Clears the five fields. The click listeners on ok and cross are not removed.
   */
  public static void reset(TodayDialogFragment target) {
    target.message = null;
    target.congrats = null;
    target.ok = null;
    target.total = null;
    target.cross = null;
  }
}
