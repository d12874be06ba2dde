/*
 * Binds the world-complete dialog's seven views to its fields and attaches click listeners to the
 * share, back and close views, each forwarding to the dialog's matching handler. reset nulls those
 * same fields.
 */
package com.lorsavel.wow.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsavel.wow.R;

public class WorldCompleteDialog$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final WorldCompleteDialog target, Object source)
  {
    // Binding fails here if the id is missing from the layout or holds another view type. The
    // quoted text names the field and handler tied to the id.
    View view = finder.findRequiredView(source, R.id.share_button, "field 'share_button' and method 'onClickShareButton'");
    target.share_button = ((Button)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onClickShareButton();
      }
    });
    view = finder.findRequiredView(source, R.id.back_button, "field 'back_button' and method 'onClickBackButton'");
    target.back_button = ((Button)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onClickBackButton();
      }
    });
    target.total = ((TextView)finder.findRequiredView(source, R.id.total, "field 'total'"));
    target.congrats = ((TextView)finder.findRequiredView(source, R.id.congrats, "field 'congrats'"));
    target.all_levels_complete = ((TextView)finder.findRequiredView(source, R.id.all_levels_complete, "field 'all_levels_complete'"));
    target.reward_text = ((TextView)finder.findRequiredView(source, R.id.reward_text, "field 'reward_text'"));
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
  }

  /**
   * Clears the field references only; the listeners attached in inject remain on the views.
   */
  public static void reset(WorldCompleteDialog target)
  {
    target.share_button = null;
    target.back_button = null;
    target.total = null;
    target.congrats = null;
    target.all_levels_complete = null;
    target.reward_text = null;
    target.cross = null;
  }
}
