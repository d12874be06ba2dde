/*
 * Binds the share dialog's four views to its fragment. message and total are looked up and stored
 * only. share_button and cross also get click listeners that call onClickShareButton and
 * onClickCross on target. reset clears the four fields again.
 */
package com.lorsavel.wow.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsavel.wow.R;

public class ShareDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShareDialogFragment target, Object source) {
    View view;
    // Each required lookup fails, quoting its description, if the id is absent from source. In
    // that case inject stops there and the remaining fields stay unset.
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = (TextView) view;
    view = finder.findRequiredView(source, R.id.total, "field 'total'");
    target.total = (TextView) view;
    view = finder.findRequiredView(source, R.id.share_button, "field 'share_button' and method 'onClickShareButton'");
    target.share_button = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClickShareButton();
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
  }

  /**
   * Only the fields are cleared; the listeners remain attached to their views.
   */
  public static void reset(ShareDialogFragment target) {
    target.message = null;
    target.total = null;
    target.share_button = null;
    target.cross = null;
  }
}
