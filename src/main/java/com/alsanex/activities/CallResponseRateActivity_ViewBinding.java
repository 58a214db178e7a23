/*
 * Links CallResponseRateActivity's eight view fields to the views with matching ids under source.
 * It does this in the constructor with no click listeners, so unbind only has to clear those
 * fields, and a second unbind throws. Every lookup is required, so a missing or wrongly typed view
 * throws in the constructor before the remaining fields are set.
 */
package com.alsanex.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.branch.referral.R;

public class CallResponseRateActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards.
   */
  private CallResponseRateActivity target;

  public CallResponseRateActivity_ViewBinding(CallResponseRateActivity target, View source) {
    this.target = target;

    // The R imported here is io.branch.referral.R, and only toolbar uses it. Every other id is
    // written out as com.alsanex.R.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Each lookup casts to the field's declared type: TextView, CardView or LinearLayout.
    target.txtPercentage = Utils.findRequiredViewAsType(source, com.alsanex.R.id.txt_percentage, "field 'txtPercentage'", TextView.class);
    target.txtEnableAutoStart = Utils.findRequiredViewAsType(source, com.alsanex.R.id.txt_enable_auto_start, "field 'txtEnableAutoStart'", TextView.class);
    target.cardEnableAutoStart = Utils.findRequiredViewAsType(source, com.alsanex.R.id.card_enable_auto_start, "field 'cardEnableAutoStart'", CardView.class);
    target.actionLinearLayout = Utils.findRequiredViewAsType(source, com.alsanex.R.id.action_linear_layout, "field 'actionLinearLayout'", LinearLayout.class);
    target.txtPercentageExplanation = Utils.findRequiredViewAsType(source, com.alsanex.R.id.txt_percentage_explanation, "field 'txtPercentageExplanation'", TextView.class);
    target.txtPercentageWithText = Utils.findRequiredViewAsType(source, com.alsanex.R.id.txt_percentage_with_text, "field 'txtPercentageWithText'", TextView.class);
    target.txtImprovement = Utils.findRequiredViewAsType(source, com.alsanex.R.id.txt_improvement, "field 'txtImprovement'", TextView.class);
  }

  @Override
  public void unbind() {
    CallResponseRateActivity target = this.target;
    // Clearing this reference before the fields makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared; there are no listeners to detach because none were set.
    target.toolbar = null;
    target.txtPercentage = null;
    target.txtEnableAutoStart = null;
    target.cardEnableAutoStart = null;
    target.actionLinearLayout = null;
    target.txtPercentageExplanation = null;
    target.txtPercentageWithText = null;
    target.txtImprovement = null;
  }
}
