/*
 * Looks up the three text views of a USAActivatedActivity and sends clicks on the done card to its
 * onViewClicked. The card view is kept in a field so its listener can be removed on unbind.
 */
package com.alsanex.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class USAActivatedActivity_ViewBinding implements Unbinder {
  private USAActivatedActivity target;

  private View cardDoneView;

  public USAActivatedActivity_ViewBinding(final USAActivatedActivity target, View source) {
    this.target = target;

    View view;
    target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txt_sub_title, "field 'txtSubTitle'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
    target.txtNote = Utils.findRequiredViewAsType(source, R.id.txt_note, "field 'txtNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_done, "method 'onViewClicked'");
    cardDoneView = view;
    // The debouncing listener ignores taps that arrive in quick succession and passes the rest to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    USAActivatedActivity target = this.target;
    // A second unbind throws here. Otherwise the activity's fields are nulled and the card's
    // listener is detached, because that listener holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSubTitle = null;
    target.txtDescription = null;
    target.txtNote = null;

    cardDoneView.setOnClickListener(null);
    cardDoneView = null;
  }
}
