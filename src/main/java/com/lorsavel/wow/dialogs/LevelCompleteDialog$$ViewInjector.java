/*
 * Binds the level-complete dialog's layout views to its package-private fields and wires the
 * share, continue and close views to that dialog's click handlers. inject must run after the
 * layout has been set on the dialog, and reset clears the same eight fields afterwards.
 */
package com.lorsavel.wow.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsavel.wow.R;

public class LevelCompleteDialog$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final LevelCompleteDialog target, Object source)
  {
    // Each lookup takes the id from the source view tree, and the quoted text names the field and
    // handler bound to that id. The cast throws ClassCastException if the layout holds another
    // view type under the id.
    View view = finder.findRequiredView(source, R.id.share_button, "field 'share_button' and method 'onClickShareButton'");
    target.share_button = ((Button)view);
    // The anonymous listener captures the final target, so every click calls back into this same
    // dialog instance.
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onClickShareButton();
      }
    });
    view = finder.findRequiredView(source, R.id.continue_button, "field 'continue_button' and method 'onClickContinueButton'");
    target.continue_button = ((Button)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onClickContinueButton();
      }
    });
    target.answer = ((TextView)finder.findRequiredView(source, R.id.answer, "field 'answer'"));
    target.level = ((TextView)finder.findRequiredView(source, R.id.level, "field 'level'"));
    view = finder.findRequiredView(source, R.id.cross, "field 'cross' and method 'onClickCross'");
    target.cross = ((ImageView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onClickCross();
      }
    });
    target.total = ((TextView)finder.findRequiredView(source, R.id.total, "field 'total'"));
    target.you_got_it = ((TextView)finder.findRequiredView(source, R.id.you_got_it, "field 'you_got_it'"));
    target.reward_text = ((TextView)finder.findRequiredView(source, R.id.reward_text, "field 'reward_text'"));
  }

  /**
   * Only the field references are nulled; the click listeners set by inject stay attached to the
   * views.
   */
  public static void reset(LevelCompleteDialog target)
  {
    target.share_button = null;
    target.continue_button = null;
    target.answer = null;
    target.level = null;
    target.cross = null;
    target.total = null;
    target.you_got_it = null;
    target.reward_text = null;
  }
}
