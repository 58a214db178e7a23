/*
 * Wires the description, icon and title views of one benefit page into the pager adapter's fields,
 * and releases them again. The constructor looks up each view by id inside the given source view.
 * unbind nulls those fields and can run only once.
 */
package com.alsanex.dailypicks.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class DailyPicksPlanDialogFragment$DailyPickPlanViewPagerAdapter_ViewBinding implements Unbinder {
  private DailyPicksPlanDialogFragment.DailyPickPlanViewPagerAdapter target;

  public DailyPicksPlanDialogFragment$DailyPickPlanViewPagerAdapter_ViewBinding(DailyPicksPlanDialogFragment.DailyPickPlanViewPagerAdapter target,
      View source) {
    this.target = target;

    target.txtPlanDescription = Utils.findRequiredViewAsType(source, R.id.txt_plan_description, "field 'txtPlanDescription'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DailyPicksPlanDialogFragment.DailyPickPlanViewPagerAdapter target = this.target;
    // A second unbind finds the target already null, so it throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPlanDescription = null;
    target.ivImage = null;
    target.txtTitle = null;
  }
}
