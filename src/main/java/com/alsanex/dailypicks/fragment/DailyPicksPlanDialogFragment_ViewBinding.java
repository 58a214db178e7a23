/*
 * Butter Knife view binding for DailyPicksPlanDialogFragment. The constructor looks up twelve
 * views in the inflated layout and stores each one in a field of the fragment. unbind() releases
 * them again. The target field also records whether the binding is still active.
 */
package com.alsanex.dailypicks.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class DailyPicksPlanDialogFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled. It is set to null by unbind(), which is how a repeated
   * unbind is detected.
   */
  private DailyPicksPlanDialogFragment target;

  public DailyPicksPlanDialogFragment_ViewBinding(DailyPicksPlanDialogFragment target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it to the given class. If the id is
    // absent, Butter Knife throws, and the quoted field name appears in that error message.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.txtVideoActivatedTime = Utils.findRequiredViewAsType(source, R.id.txt_video_activated_time, "field 'txtVideoActivatedTime'", TextView.class);
    target.scrollPlan = Utils.findRequiredViewAsType(source, R.id.scroll_plan, "field 'scrollPlan'", HorizontalScrollView.class);
    target.viewPagerPlan = Utils.findRequiredViewAsType(source, R.id.view_pager_plan, "field 'viewPagerPlan'", ViewPager.class);
    target.scrollVideoPlan = Utils.findRequiredViewAsType(source, R.id.scroll_video_plan, "field 'scrollVideoPlan'", ScrollView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtContinueCall = Utils.findRequiredViewAsType(source, R.id.txt_continue_call, "field 'txtContinueCall'", TextView.class);
    target.ibClose = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    target.cardContinue = Utils.findRequiredViewAsType(source, R.id.card_continue, "field 'cardContinue'", CardView.class);
    target.txtSuper = Utils.findRequiredViewAsType(source, R.id.txt_super, "field 'txtSuper'", TextView.class);
    target.llPlanLayout = Utils.findRequiredViewAsType(source, R.id.ll_plan_layout, "field 'llPlanLayout'", LinearLayout.class);
    target.viewPagerDots = Utils.findRequiredViewAsType(source, R.id.view_pager_dots, "field 'viewPagerDots'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DailyPicksPlanDialogFragment target = this.target;
    // A second call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    // Nulling every bound field drops the fragment's references to these views.
    target.relativeLayout = null;
    target.txtVideoActivatedTime = null;
    target.scrollPlan = null;
    target.viewPagerPlan = null;
    target.scrollVideoPlan = null;
    target.txtTitle = null;
    target.txtContinueCall = null;
    target.ibClose = null;
    target.cardContinue = null;
    target.txtSuper = null;
    target.llPlanLayout = null;
    target.viewPagerDots = null;
  }
}
