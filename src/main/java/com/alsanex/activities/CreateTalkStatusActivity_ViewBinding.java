/*
 * Connects CreateTalkStatusActivity's annotated fields to the views in a given layout and routes
 * clicks on four of those views to its onViewClicked. The constructor looks up each view by id,
 * casts it to the field's type and stores it in the activity. unbind undoes all of this and may be
 * called only once.
 */
package com.alsanex.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.textstyle.LightTextView;
import com.alsanex.textstyle.RegularTextView;

public class CreateTalkStatusActivity_ViewBinding implements Unbinder {
  private CreateTalkStatusActivity target;

  /**
   * The four views that received click listeners are kept here so unbind can detach those
   * listeners after the activity's fields are cleared.
   */
  private View timeFromView;

  private View timeToView;

  private View creditChargesView;

  private View actionButtonView;

  /**
   * Every lookup is required: a missing id or a wrong view type makes ButterKnife throw an
   * IllegalStateException whose message names the field, so the layout must contain all of these
   * views.
   */
  public CreateTalkStatusActivity_ViewBinding(final CreateTalkStatusActivity target,
                                              View source) {
    this.target = target;

    View view;
    target.txtTop = Utils.findRequiredViewAsType(source, R.id.txt_top, "field 'txtTop'", LightTextView.class);
    target.tvOpenToTalk = Utils.findRequiredViewAsType(source, R.id.tv_open_to_talk, "field 'tvOpenToTalk'", RegularTextView.class);
    target.edtTalkStatus = Utils.findRequiredViewAsType(source, R.id.edt_talk_status, "field 'edtTalkStatus'", EditText.class);
    target.tvFromTime = Utils.findRequiredViewAsType(source, R.id.tv_from_time, "field 'tvFromTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time_from, "field 'llTimeFrom' and method 'onViewClicked'");
    target.llTimeFrom = Utils.castView(view, R.id.ll_time_from, "field 'llTimeFrom'", LinearLayout.class);
    timeFromView = view;
    // The debouncing listener ignores further clicks on any debounced view until its posted
    // re-enable runs, so a quick double tap produces a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvToTime = Utils.findRequiredViewAsType(source, R.id.tv_to_time, "field 'tvToTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time_to, "field 'llTimeTo' and method 'onViewClicked'");
    target.llTimeTo = Utils.castView(view, R.id.ll_time_to, "field 'llTimeTo'", LinearLayout.class);
    timeToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_credit_charges, "field 'txtCreditCharges' and method 'onViewClicked'");
    target.txtCreditCharges = Utils.castView(view, R.id.txt_credit_charges, "field 'txtCreditCharges'", RegularTextView.class);
    creditChargesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llCreditCharges = Utils.findRequiredViewAsType(source, R.id.ll_credit_charges, "field 'llCreditCharges'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.action_button, "field 'actionButton' and method 'onViewClicked'");
    target.actionButton = Utils.castView(view, R.id.action_button, "field 'actionButton'", Button.class);
    actionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CreateTalkStatusActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTop = null;
    target.tvOpenToTalk = null;
    target.edtTalkStatus = null;
    target.tvFromTime = null;
    target.llTimeFrom = null;
    target.tvToTime = null;
    target.llTimeTo = null;
    target.txtCreditCharges = null;
    target.llCreditCharges = null;
    target.actionButton = null;

    // Removing the listeners drops the anonymous classes' references to the activity, which they
    // hold through target.
    timeFromView.setOnClickListener(null);
    timeFromView = null;
    timeToView.setOnClickListener(null);
    timeToView = null;
    creditChargesView.setOnClickListener(null);
    creditChargesView = null;
    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
  }
}
