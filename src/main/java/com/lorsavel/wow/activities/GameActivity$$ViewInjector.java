/*
 * Looks up the views of the game screen by resource id inside `source`, stores each one in the
 * matching field of a GameActivity, and attaches click listeners that forward to the activity's
 * handler methods. `inject` must run after the activity's layout is set, or the required lookups
 * fail. `reset` only nulls the same thirteen fields again.
 */
package com.lorsavel.wow.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsavel.wow.R;

public class GameActivity$$ViewInjector {
  /**
   * Binds thirteen views, and attaches listeners to seven of them. `target` is final so that the
   * anonymous listeners can capture it and call back into the same activity instance.
   */
  public static void inject(ButterKnife.Finder finder, final GameActivity target, Object source) {
    View view;
    // The description string names the field and method that need this view, so the error raised
    // for a missing id says what was being bound.
    view = finder.findRequiredView(source, R.id.rlRemoveLast, "field 'rlRemoveLast' and method 'onClickRemoveLast'");
    target.rlRemoveLast = (RelativeLayout) view;
    // The listener ignores the clicked view and just calls the handler, so one handler serves one
    // view.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClickRemoveLast();
        }
      });
    view = finder.findRequiredView(source, R.id.rlRemoveAll, "field 'rlRemoveAll' and method 'onClickRemoveAll'");
    target.rlRemoveAll = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClickRemoveAll();
        }
      });
    // These views are only stored, with no listener, because the activity only writes text into
    // them.
    target.questionView = (TextView) finder.findRequiredView(source, R.id.actual_question, "field 'questionView'");
    view = finder.findRequiredView(source, R.id.part_of_speech, "field 'part_of_speech'");
    target.part_of_speech = (TextView) view;
    view = finder.findRequiredView(source, R.id.btAskFriends, "field 'askFriends' and method 'onClickAskFriends'");
    target.askFriends = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClickAskFriends();
        }
      });
    view = finder.findRequiredView(source, R.id.btUseHints, "field 'useHints' and method 'onClickUseHints'");
    target.useHints = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClickUseHints();
        }
      });
    view = finder.findRequiredView(source, R.id.total_coins, "field 'tv_total_coins' and method 'onClickTotalCoins'");
    target.tv_total_coins = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClickTotalCoins();
        }
      });
    target.current_level = (TextView) finder.findRequiredView(source, R.id.current_level, "field 'current_level'");
    // The two keyboard rows and the answer row are bound as containers; the activity hands them to
    // its Keyboard and Answer objects, which fill them.
    view = finder.findRequiredView(source, R.id.keyboardUp, "field 'keyboardLayoutUp'");
    target.keyboardLayoutUp = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.keyboardDown, "field 'keyboardLayoutDown'");
    target.keyboardLayoutDown = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.answer, "field 'answerLayout'");
    target.answerLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.back_button, "field 'ivBackButton' and method 'onClickBackButton'");
    target.ivBackButton = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClickBackButton();
        }
      });
    view = finder.findRequiredView(source, R.id.free_coins, "field 'free_coins' and method 'onClickFreeCoins'");
    target.free_coins = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClickFreeCoins();
        }
      });
  }

  /**
   * Clears the thirteen fields that `inject` set, leaving the click listeners attached to the
   * views themselves.
   */
  public static void reset(GameActivity target) {
    target.rlRemoveLast = null;
    target.rlRemoveAll = null;
    target.questionView = null;
    target.part_of_speech = null;
    target.askFriends = null;
    target.useHints = null;
    target.tv_total_coins = null;
    target.current_level = null;
    target.keyboardLayoutUp = null;
    target.keyboardLayoutDown = null;
    target.answerLayout = null;
    target.ivBackButton = null;
    target.free_coins = null;
  }
}
