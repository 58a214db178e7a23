/*
 * Connects MissedCallDialogFragment's annotated view fields and its OK click to a created view.
 * The constructor looks up each required id in the source view, casts it to the field type and
 * assigns it to the fragment. It also attaches a debouncing listener to the OK card that forwards
 * to onViewClicked. unbind undoes all of this exactly once: it nulls the fields and removes the
 * listener.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class MissedCallDialogFragment_ViewBinding implements Unbinder {
  private MissedCallDialogFragment target;

  /**
   * Holds the card so that unbind can remove its click listener later.
   */
  private View viewCardOk;

  @UiThread
  public MissedCallDialogFragment_ViewBinding(final MissedCallDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted field
    // name appears in that error message.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    target.txtReasonTitle = Utils.findRequiredViewAsType(source, R.id.txt_reason_title, "field 'txtReasonTitle'", TextView.class);
    target.txtReasonDesc = Utils.findRequiredViewAsType(source, R.id.txt_reason_desc, "field 'txtReasonDesc'", TextView.class);
    target.txtContinueCall = Utils.findRequiredViewAsType(source, R.id.txt_continue_call, "field 'txtContinueCall'", TextView.class);
    // The card is looked up once and then cast separately, because the same view serves both as a
    // field and as a click source.
    view = Utils.findRequiredView(source, R.id.card_ok, "field 'cardOk' and method 'onViewClicked'");
    target.cardOk = Utils.castView(view, R.id.card_ok, "field 'cardOk'", CardView.class);
    viewCardOk = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession and passes
    // the first one through to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MissedCallDialogFragment target = this.target;
    // Clearing target first means a second unbind call reaches this check and throws instead of
    // touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUser = null;
    target.txtName = null;
    target.txtLocation = null;
    target.txtReasonTitle = null;
    target.txtReasonDesc = null;
    target.txtContinueCall = null;
    target.cardOk = null;

    viewCardOk.setOnClickListener(null);
    viewCardOk = null;
  }
}
