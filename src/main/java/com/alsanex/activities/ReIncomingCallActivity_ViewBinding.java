/*
 * Binds ReIncomingCallActivity's user profile views (photo ripple, image, name, level, country,
 * institute, languages, topic and interest) and its top, details and bottom containers to the
 * source hierarchy. The decline and accept rows each get a debouncing listener, and both forward
 * the clicked view to the same onClick(View). unbind clears all fourteen fields and both
 * listeners, and it throws if run twice.
 */
package com.alsanex.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.textstyle.BoldTextView;
import com.alsanex.textstyle.RegularTextView;
import com.skyfishjy.library.RippleBackground;

public class ReIncomingCallActivity_ViewBinding implements Unbinder {
  private ReIncomingCallActivity target;

  /**
   * The raw decline and accept views are kept apart from the activity's fields so that unbind can
   * remove their listeners.
   */
  private View llDeclineView;

  private View llAcceptView;

  public ReIncomingCallActivity_ViewBinding(final ReIncomingCallActivity target, View source) {
    this.target = target;

    View view;
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // ripplePhoto is typed as RippleBackground, so the view at ripple_photo must be of that class,
    // or the typed lookup fails.
    target.ripplePhoto = Utils.findRequiredViewAsType(source, R.id.ripple_photo, "field 'ripplePhoto'", RippleBackground.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", BoldTextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.txtCountry = Utils.findRequiredViewAsType(source, R.id.txt_country, "field 'txtCountry'", RegularTextView.class);
    target.txtInstitute = Utils.findRequiredViewAsType(source, R.id.txt_institute, "field 'txtInstitute'", RegularTextView.class);
    target.txtLanguages = Utils.findRequiredViewAsType(source, R.id.txt_languages, "field 'txtLanguages'", RegularTextView.class);
    target.txtTopic = Utils.findRequiredViewAsType(source, R.id.txt_topic, "field 'txtTopic'", RegularTextView.class);
    target.txtInterest = Utils.findRequiredViewAsType(source, R.id.txt_interest, "field 'txtInterest'", RegularTextView.class);
    target.llUserDetails = Utils.findRequiredViewAsType(source, R.id.ll_user_details, "field 'llUserDetails'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_decline, "field 'llDecline' and method 'onClick'");
    target.llDecline = Utils.castView(view, R.id.ll_decline, "field 'llDecline'", LinearLayout.class);
    llDeclineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so that the shared onClick can branch on which row fired.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_accept, "field 'llAccept' and method 'onClick'");
    target.llAccept = Utils.castView(view, R.id.ll_accept, "field 'llAccept'", LinearLayout.class);
    llAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Goes to the same onClick as decline, so that handler must tell the two apart by the
        // view's id.
        target.onClick(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReIncomingCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTop = null;
    target.ripplePhoto = null;
    target.ivUser = null;
    target.txtUserName = null;
    target.ivLevel = null;
    target.txtCountry = null;
    target.txtInstitute = null;
    target.txtLanguages = null;
    target.txtTopic = null;
    target.txtInterest = null;
    target.llUserDetails = null;
    target.llDecline = null;
    target.llAccept = null;
    target.llBottom = null;

    // Each listener is detached through its kept view, since the matching activity fields were
    // nulled above.
    llDeclineView.setOnClickListener(null);
    llDeclineView = null;
    llAcceptView.setOnClickListener(null);
    llAcceptView = null;
  }
}
