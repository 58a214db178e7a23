/*
 * Binds the card's play button and progress bar from a source view by id, failing if either is
 * missing, and clears both fields again on unbind.
 */
package com.alsanex.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class MTCTinderCardView_ViewBinding implements Unbinder {
  private MTCTinderCardView target;

  public MTCTinderCardView_ViewBinding(MTCTinderCardView target, View source) {
    this.target = target;

    target.ibPlay = Utils.findRequiredViewAsType(source, R.id.ib_play, "field 'ibPlay'", ImageButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.facebook.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MTCTinderCardView target = this.target;
    // The target reference is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibPlay = null;
    target.progressBar = null;
  }
}
