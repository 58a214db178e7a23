/*
 * Looks up every view field of a USASamplesActivity in its view tree. Clicks on the back button,
 * the plan card and the down arrow are routed to onViewClicked. Those three views are kept in
 * their own fields so unbind can remove their listeners after it nulls the activity's fields.
 */
package com.alsanex.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class USASamplesActivity_ViewBinding implements Unbinder {
  private USASamplesActivity target;

  private View ibBackView;
  private View cardActivePlanView;
  private View arrowDownView;

  public USASamplesActivity_ViewBinding(final USASamplesActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once, cast to the field's type, kept
    // for unbinding, and given a debouncing listener that ignores taps in quick succession.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound as fields only; a missing id or a view of the wrong type throws while
    // binding.
    target.rvBenefits = Utils.findRequiredViewAsType(source, R.id.rv_benefits, "field 'rvBenefits'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.viewPagerDots = Utils.findRequiredViewAsType(source, R.id.view_pager_dots, "field 'viewPagerDots'", LinearLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.card_active_plan, "field 'cardActivePlan' and method 'onViewClicked'");
    target.cardActivePlan = Utils.castView(view, R.id.card_active_plan, "field 'cardActivePlan'", CardView.class);
    cardActivePlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", ScrollView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.arrow_down, "field 'arrowDown' and method 'onViewClicked'");
    target.arrowDown = Utils.castView(view, R.id.arrow_down, "field 'arrowDown'", ImageButton.class);
    arrowDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtMaxUsaTime = Utils.findRequiredViewAsType(source, R.id.txt_max_usa_time, "field 'txtMaxUsaTime'", TextView.class);
    target.txtIntroCredits = Utils.findRequiredViewAsType(source, R.id.txt_intro_credits, "field 'txtIntroCredits'", TextView.class);
  }

  @Override
  public void unbind() {
    USASamplesActivity target = this.target;
    // A second unbind throws here instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views of its layout.
    target.ibBack = null;
    target.rvBenefits = null;
    target.viewPager = null;
    target.viewPagerDots = null;
    target.relativeLayout = null;
    target.cardActivePlan = null;
    target.nestedScrollView = null;
    target.llBottom = null;
    target.arrowDown = null;
    target.txtMaxUsaTime = null;
    target.txtIntroCredits = null;

    // Each listener holds the target activity, so each one is detached before the stored view
    // reference is dropped.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    cardActivePlanView.setOnClickListener(null);
    cardActivePlanView = null;
    arrowDownView.setOnClickListener(null);
    arrowDownView = null;
  }
}
