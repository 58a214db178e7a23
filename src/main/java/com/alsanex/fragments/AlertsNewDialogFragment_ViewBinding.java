/*
 * Binds the views of AlertsNewDialogFragment from a source view and sends clicks on two of them to
 * the fragment. The constructor looks up each required view by id, casts it to its type and stores
 * it in the fragment's field. Clicks on the close button and the "got it" text both go through a
 * debouncing listener to target.onViewClicked. unbind nulls those fields and removes both
 * listeners, and it can run only once.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class AlertsNewDialogFragment_ViewBinding implements Unbinder {
  private AlertsNewDialogFragment target;

  /**
   * Kept only so unbind can remove the click listener set on it; the same applies to txtGotItView.
   */
  private View ibCloseView;

  private View txtGotItView;

  public AlertsNewDialogFragment_ViewBinding(final AlertsNewDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the message string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onViewClicked'");
    target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    ibCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same onViewClicked, so the fragment tells them apart by
        // the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtEmoji = Utils.findRequiredViewAsType(source, R.id.txt_emoji, "field 'txtEmoji'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_got_it, "field 'txtGotIt' and method 'onViewClicked'");
    target.txtGotIt = Utils.castView(view, R.id.txt_got_it, "field 'txtGotIt'", TextView.class);
    txtGotItView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlertsNewDialogFragment target = this.target;
    // A null target marks the bindings as cleared, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibClose = null;
    target.txtTitle = null;
    target.txtEmoji = null;
    target.txtDesc = null;
    target.txtGotIt = null;

    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
    txtGotItView.setOnClickListener(null);
    txtGotItView = null;
  }
}
