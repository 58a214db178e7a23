/*
 * Wires a RequestCallBackDialogFragment to its view. The constructor fills the seven bound fields
 * from the source view and gives the user picture, the next card and the cancel text debouncing
 * click listeners, each of which calls the fragment's onViewClicked. The three clicked views are
 * kept so that unbind can remove their listeners after clearing the fragment's fields. unbind
 * throws if it is called a second time.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class RequestCallBackDialogFragment_ViewBinding implements Unbinder {
  private RequestCallBackDialogFragment target;

  /**
   * This field and the two below exist only for unbind, which detaches their click listeners.
   */
  private View ivUserView;

  private View cardNextView;

  private View txtCancelView;

  public RequestCallBackDialogFragment_ViewBinding(final RequestCallBackDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each clickable view is found once and then cast, so the field and the listener refer to the
    // same view. A missing id throws, with a message naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'ivUser' and method 'onViewClicked'");
    target.ivUser = Utils.castView(view, R.id.iv_user, "field 'ivUser'", ImageView.class);
    ivUserView = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    target.txt_time_availability = Utils.findRequiredViewAsType(source, R.id.txt_time_availability, "field 'txt_time_availability'", TextView.class);
    target.txtContinueCall = Utils.findRequiredViewAsType(source, R.id.txt_continue_call, "field 'txtContinueCall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_next, "field 'cardNext' and method 'onViewClicked'");
    target.cardNext = Utils.castView(view, R.id.card_next, "field 'cardNext'", CardView.class);
    cardNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel' and method 'onViewClicked'");
    target.txtCancel = Utils.castView(view, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RequestCallBackDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that the null check above rejects any second call.
    this.target = null;

    target.ivUser = null;
    target.txtName = null;
    target.txtLocation = null;
    target.txt_time_availability = null;
    target.txtContinueCall = null;
    target.cardNext = null;
    target.txtCancel = null;

    // The listeners are removed after the fields are cleared. The kept view references are the
    // only way left to reach those views.
    ivUserView.setOnClickListener(null);
    ivUserView = null;
    cardNextView.setOnClickListener(null);
    cardNextView = null;
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
  }
}
