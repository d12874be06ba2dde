/*
 * Binds the hint dialog's eleven views to UseHintDialogFragment. Five buttons and the cross image
 * each get a click listener that calls one handler on target. The four total text views and
 * hint_text are stored without listeners. reset nulls all eleven fields. Every lookup is required,
 * so source must contain every id.
 */
package com.lorsavel.wow.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsavel.wow.R;

public class UseHintDialogFragment$$ViewInjector {
  /**
   * Lookups run in a fixed order: the six clickable views first, then the five text views. If one
   * id is missing, inject stops at that point and all later fields stay null.
   */
  public static void inject(ButterKnife.Finder finder, final UseHintDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expose_a_letter, "field 'expose_a_letter' and method 'onClickExposeALetter'");
    target.expose_a_letter = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClickExposeALetter();
        }
      });
    // The id is expose_2_letters, but the field is expose_2_letter and the handler is
    // onClickExpose2Letter. The description quotes the field and handler names, not the id.
    view = finder.findRequiredView(source, R.id.expose_2_letters, "field 'expose_2_letter' and method 'onClickExpose2Letter'");
    target.expose_2_letter = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClickExpose2Letter();
        }
      });
    view = finder.findRequiredView(source, R.id.remove_letters, "field 'remove_letters' and method 'onClickRemoveLetters'");
    target.remove_letters = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClickRemoveLetters();
        }
      });
    view = finder.findRequiredView(source, R.id.solve_the_puzzle, "field 'solve_the_puzzle' and method 'onClickSolveThePuzzle'");
    target.solve_the_puzzle = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClickSolveThePuzzle();
        }
      });
    // free_coins forwards to onClickFreeCoins, which dismisses and calls showFreeDialog instead of
    // reporting a hint code.
    view = finder.findRequiredView(source, R.id.free_coins, "field 'free_coins' and method 'onClickFreeCoins'");
    target.free_coins = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClickFreeCoins();
        }
      });
    // The cross listener only triggers onClickCross, which dismisses the dialog.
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
    // total1 to total4 get no listener. The fragment fills them from Constants.HINT_A_LETTER,
    // HINT_TWO_LETTER, HINT_REMOVE_LETTER and HINT_SHOW_ANSWER.
    view = finder.findRequiredView(source, R.id.total1, "field 'total1'");
    target.total1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.total2, "field 'total2'");
    target.total2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.total3, "field 'total3'");
    target.total3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.total4, "field 'total4'");
    target.total4 = (TextView) view;
    // hint_text only receives a bold typeface from the fragment.
    view = finder.findRequiredView(source, R.id.hint_text, "field 'hint_text'");
    target.hint_text = (TextView) view;
  }

  /**
   * Nulls the eleven fields in the order inject set them. The six listeners set in inject remain
   * on their views.
   */
  public static void reset(UseHintDialogFragment target) {
    target.expose_a_letter = null;
    target.expose_2_letter = null;
    target.remove_letters = null;
    target.solve_the_puzzle = null;
    target.free_coins = null;
    target.cross = null;
    target.total1 = null;
    target.total2 = null;
    target.total3 = null;
    target.total4 = null;
    target.hint_text = null;
  }
}
