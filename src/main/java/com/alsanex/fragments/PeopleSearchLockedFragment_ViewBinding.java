/*
 * Binds PeopleSearchLockedFragment's two text views, circular progress bar, explore text and
 * container to its layout, and sends clicks on txt_go_to_explore to the fragment's no-argument
 * onViewClicked. The clickable view is held in goToExploreView so unbind can remove its listener;
 * the other views are only nulled on the fragment. Every lookup is required, so a missing id or a
 * mismatched class throws while binding.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsanex.R;

public class PeopleSearchLockedFragment_ViewBinding implements Unbinder {
  private PeopleSearchLockedFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View goToExploreView;

  public PeopleSearchLockedFragment_ViewBinding(final PeopleSearchLockedFragment target, View source) {
    this.target = target;

    target.txtComplete30Mnts = Utils.findRequiredViewAsType(source, R.id.txt_complete_30_mnts, "field 'txtComplete30Mnts'", TextView.class);
    target.progressTalkMinutes = Utils.findRequiredViewAsType(source, R.id.progress_talk_minutes, "field 'progressTalkMinutes'", CircularProgressBar.class);
    target.txtMinutesRemaining = Utils.findRequiredViewAsType(source, R.id.txt_minutes_remaining, "field 'txtMinutesRemaining'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_go_to_explore, "field 'txtGoToExplore' and method 'onViewClicked'");
    target.txtGoToExplore = Utils.castView(view, R.id.txt_go_to_explore, "field 'txtGoToExplore'", TextView.class);
    goToExploreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The fragment's handler takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PeopleSearchLockedFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtComplete30Mnts = null;
    target.progressTalkMinutes = null;
    target.txtMinutesRemaining = null;
    target.txtGoToExplore = null;
    target.mainContainer = null;

    // Removing the listener drops the anonymous listener's hold on the fragment.
    goToExploreView.setOnClickListener(null);
    goToExploreView = null;
  }
}
