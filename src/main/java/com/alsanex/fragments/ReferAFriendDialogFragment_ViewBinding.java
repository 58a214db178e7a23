/*
 * Connects a ReferAFriendDialogFragment to its inflated view. The constructor fills the text and
 * card fields and routes clicks on the refer card and the close control to the fragment's
 * onViewClicked through debouncing listeners. Both clicked views are kept so that unbind can
 * detach their listeners after clearing the fragment's fields. unbind can be called only once.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class ReferAFriendDialogFragment_ViewBinding implements Unbinder {
  private ReferAFriendDialogFragment target;

  /**
   * Kept only so that unbind can remove the click listener from this view, and the same holds for
   * dismissView below.
   */
  private View cardReferView;

  private View dismissView;

  public ReferAFriendDialogFragment_ViewBinding(final ReferAFriendDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
    target.txtContinueCall = Utils.findRequiredViewAsType(source, R.id.txt_continue_call, "field 'txtContinueCall'", TextView.class);
    // The view is looked up once and used both for the cardRefer field and for the listener, so
    // the cast and the click handler refer to the same view.
    view = Utils.findRequiredView(source, R.id.card_refer, "field 'cardRefer' and method 'onViewClicked'");
    target.cardRefer = Utils.castView(view, R.id.card_refer, "field 'cardRefer'", CardView.class);
    cardReferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a click handler is bound here. The id must equal the one in the fragment's
    // @OnClick and switch.
    view = Utils.findRequiredView(source, R.id.ibClose, "method 'onViewClicked'");
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReferAFriendDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMessage = null;
    target.txtContinueCall = null;
    target.cardRefer = null;

    // Removing the listeners ends the listeners' hold on the fragment that they call.
    cardReferView.setOnClickListener(null);
    cardReferView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
