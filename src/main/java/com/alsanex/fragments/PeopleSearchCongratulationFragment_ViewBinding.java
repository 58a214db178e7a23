/*
 * Binds PeopleSearchCongratulationFragment's fields to the views in its layout and routes clicks
 * on card_people_search and txt_manage_profile to onViewClicked. Both clickable views are also
 * kept in fields of this binder, so unbind can remove their listeners as well as null the
 * fragment's fields. Every lookup is required, so a missing id or a view of the wrong class throws
 * while binding, with the quoted field description in the message.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class PeopleSearchCongratulationFragment_ViewBinding implements Unbinder {
  private PeopleSearchCongratulationFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View cardPeopleSearchView;

  private View txtManageProfileView;

  public PeopleSearchCongratulationFragment_ViewBinding(final PeopleSearchCongratulationFragment target,
      View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click listener, so the view is found first and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.card_people_search, "field 'cardPeopleSearch' and method 'onViewClicked'");
    target.cardPeopleSearch = Utils.castView(view, R.id.card_people_search, "field 'cardPeopleSearch'", CardView.class);
    cardPeopleSearchView = view;
    // DebouncingOnClickListener drops a repeated click that arrives in the same frame, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along so the fragment can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    target.txtLanguage = Utils.findRequiredViewAsType(source, R.id.txt_language, "field 'txtLanguage'", TextView.class);
    target.txtEducation = Utils.findRequiredViewAsType(source, R.id.txt_education, "field 'txtEducation'", TextView.class);
    target.txtTimeCompleted = Utils.findRequiredViewAsType(source, R.id.txt_time_completed, "field 'txtTimeCompleted'", TextView.class);
    target.txtProfession = Utils.findRequiredViewAsType(source, R.id.txt_profession, "field 'txtProfession'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_manage_profile, "field 'txtManageProfile' and method 'onViewClicked'");
    target.txtManageProfile = Utils.castView(view, R.id.txt_manage_profile, "field 'txtManageProfile'", TextView.class);
    txtManageProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUserDetails = Utils.findRequiredViewAsType(source, R.id.ll_user_details, "field 'llUserDetails'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PeopleSearchCongratulationFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardPeopleSearch = null;
    target.ivUser = null;
    target.txtName = null;
    target.txtLocation = null;
    target.txtLanguage = null;
    target.txtEducation = null;
    target.txtTimeCompleted = null;
    target.txtProfession = null;
    target.txtManageProfile = null;
    target.llUserDetails = null;

    // Removing the listeners drops the anonymous listeners' hold on the fragment, so the views no
    // longer keep it reachable.
    cardPeopleSearchView.setOnClickListener(null);
    cardPeopleSearchView = null;
    txtManageProfileView.setOnClickListener(null);
    txtManageProfileView = null;
  }
}
