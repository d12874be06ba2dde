/*
 * Wires a LevelActivity's views to its fields and click handlers. inject looks each view up in
 * source through the finder and casts it into the target's field. The coins text, back button and
 * free-coins views also get a listener that calls the matching target method, while the level list
 * only gets its field. reset nulls the same four fields.
 */
package com.lorsavel.wow.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsavel.wow.R;

public class LevelActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LevelActivity target, Object source) {
    View view;
    // The string names the field and method that need this view, for use when the view cannot be
    // found.
    view = finder.findRequiredView(source, 2131558576, "field 'levelCoins' and method 'onClickTotalCoins'");
    target.levelCoins = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view) {
          target.onClickTotalCoins();
        }
      });
    target.rvLevelList = (RecyclerView) finder.findRequiredView(source, R.id.level_list, "field 'rvLevelList'");
    view = finder.findRequiredView(source, 2131558555, "field 'ivBackButton' and method 'onClickBackButton'");
    target.ivBackButton = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view) {
          target.onClickBackButton();
        }
      });
    view = finder.findRequiredView(source, 2131558557, "field 'free_coins' and method 'onClickFreeCoins'");
    target.free_coins = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view) {
          target.onClickFreeCoins();
        }
      });
  }

  public static void reset(LevelActivity target) {
    target.levelCoins = null;
    target.rvLevelList = null;
    target.ivBackButton = null;
    target.free_coins = null;
  }
}
