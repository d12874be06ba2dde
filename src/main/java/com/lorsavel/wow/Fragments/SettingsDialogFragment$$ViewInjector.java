/*
 * Connects the settings dialog's layout to its fragment. inject looks up six views by id in source
 * and stores each in the matching field of target. Five of them (the four buttons and the cross
 * image) also get a click listener that forwards to the target's handler of the same name. reset
 * undoes the field assignments. Every lookup is required, so inject must run against a view tree
 * that already contains all six ids.
 */
package com.lorsavel.wow.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsavel.wow.R;

public class SettingsDialogFragment$$ViewInjector {
  /**
   * source is the object searched for views (the inflated root passed to ButterKnife.inject), and
   * finder decides how that search is done. One local variable, view, is reused for each lookup in
   * turn, and each listener captures target rather than view.
   */
  public static void inject(ButterKnife.Finder finder, final SettingsDialogFragment target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes this description when the id is missing. A
    // layout lacking any of these ids therefore stops inject partway and leaves the later fields
    // unset.
    view = finder.findRequiredView(source, R.id.sound, "field 'sound' and method 'onClickSound'");
    target.sound = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClickSound();
        }
      });
    view = finder.findRequiredView(source, R.id.notifications, "field 'notifications' and method 'onClickNotifications'");
    target.notifications = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClickNotifications();
        }
      });
    view = finder.findRequiredView(source, R.id.ads, "field 'ads' and method 'onClickAds'");
    target.ads = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClickAds();
        }
      });
    view = finder.findRequiredView(source, R.id.contact, "field 'contact' and method 'onClickContact'");
    target.contact = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClickContact();
        }
      });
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
    // settings_text is bound without a listener and only receives typeface, clickability and
    // colour changes from the fragment.
    view = finder.findRequiredView(source, R.id.settings_text, "field 'settings_text'");
    target.settings_text = (TextView) view;
  }

  /**
   * Sets all six fields to null. The listeners attached in inject stay on the views, and those
   * listeners still reference target.
   */
  public static void reset(SettingsDialogFragment target) {
    target.sound = null;
    target.notifications = null;
    target.ads = null;
    target.contact = null;
    target.cross = null;
    target.settings_text = null;
  }
}
