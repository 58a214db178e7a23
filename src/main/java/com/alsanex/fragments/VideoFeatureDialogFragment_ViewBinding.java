/*
 * Connects the dialog fragment's single confirm view to its click handler. The constructor
 * installs a debounced listener that forwards to onViewClicked, and unbind detaches it.
 */
package com.alsanex.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class VideoFeatureDialogFragment_ViewBinding implements Unbinder {
  private VideoFeatureDialogFragment target;

  private View viewGotIt;

  public VideoFeatureDialogFragment_ViewBinding( final VideoFeatureDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_got_it, "method 'onViewClicked'");
    viewGotIt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind fails here, before the call on the already nulled viewGotIt.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener captures the target parameter, so it must be removed for the view to stop
    // referencing the dialog.
    viewGotIt.setOnClickListener(null);
    viewGotIt = null;
  }
}
