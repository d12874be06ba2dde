/*
 * Wires a MenuActivity's views to its fields and click handlers. inject finds each required view
 * in source through the finder and casts it into the matching target field. The guest, settings,
 * share and trophy views also get listeners that call the target's onClick methods, while
 * get_started is only assigned. reset sets all five fields back to null.
 */
package com.lorsavel.wow.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsavel.wow.R;

public class MenuActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MenuActivity target, Object source) {
    View view;
    // Each view is held in view so that the same reference is both stored in the field and given
    // its listener.
    view = finder.findRequiredView(source, 2131558579, "field 'play_as_guest' and method 'onClickPlayAsGuest'");
    target.play_as_guest = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view) {
          target.onClickPlayAsGuest();
        }
      });
    view = finder.findRequiredView(source, 2131558583, "field 'settings' and method 'onClickSettings'");
    target.settings = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view) {
          target.onClickSettings();
        }
      });
    view = finder.findRequiredView(source, 2131558584, "field 'share' and method 'onClickShare'");
    target.share = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view) {
          target.onClickShare();
        }
      });
    view = finder.findRequiredView(source, 2131558585, "field 'trophy' and method 'onClickTrophy'");
    target.trophy = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view) {
          target.onClickTrophy();
        }
      });
    // This view gets no listener, so the found view is cast and assigned directly.
    target.get_started = (TextView) finder.findRequiredView(source, R.id.get_started, "field 'get_started'");
  }

  public static void reset(MenuActivity target) {
    target.play_as_guest = null;
    target.settings = null;
    target.share = null;
    target.trophy = null;
    target.get_started = null;
  }
}
