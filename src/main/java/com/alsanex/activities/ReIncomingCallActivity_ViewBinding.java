package com.alsanex.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.alsanex.R;
import com.alsanex.textstyle.BoldTextView;
import com.alsanex.textstyle.RegularTextView;
import com.skyfishjy.library.RippleBackground;

/**
 * Binds ReIncomingCallActivity's caller-detail views and sends taps on ll_decline and ll_accept to
 * one onClick(View).
 */
public class ReIncomingCallActivity_ViewBinding implements Unbinder {
  private ReIncomingCallActivity target;

  private View llDeclineView;

  private View llAcceptView;

  public ReIncomingCallActivity_ViewBinding(final ReIncomingCallActivity target, View source) {
    this.target = target;

    View view;
    target.llTop = b_2.a(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.ripplePhoto = b_2.a(source, R.id.ripple_photo, "field 'ripplePhoto'", RippleBackground.class);
    target.ivUser = b_2.a(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.txtUserName = b_2.a(source, R.id.txt_user_name, "field 'txtUserName'", BoldTextView.class);
    target.ivLevel = b_2.a(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.txtCountry = b_2.a(source, R.id.txt_country, "field 'txtCountry'", RegularTextView.class);
    target.txtInstitute = b_2.a(source, R.id.txt_institute, "field 'txtInstitute'", RegularTextView.class);
    target.txtLanguages = b_2.a(source, R.id.txt_languages, "field 'txtLanguages'", RegularTextView.class);
    target.txtTopic = b_2.a(source, R.id.txt_topic, "field 'txtTopic'", RegularTextView.class);
    target.txtInterest = b_2.a(source, R.id.txt_interest, "field 'txtInterest'", RegularTextView.class);
    target.llUserDetails = b_2.a(source, R.id.ll_user_details, "field 'llUserDetails'", LinearLayout.class);
    // Decline and accept both call onClick with the tapped view, so onClick has to tell them apart
    // by its id.
    view = b_2.a(source, R.id.ll_decline, "field 'llDecline' and method 'onClick'");
    target.llDecline = b_2.b(view, R.id.ll_decline, "field 'llDecline'", LinearLayout.class);
    llDeclineView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    // Same lookup-then-bind pattern as for decline, so the listener is on exactly the view stored
    // in llAccept.
    view = b_2.a(source, R.id.ll_accept, "field 'llAccept' and method 'onClick'");
    target.llAccept = b_2.b(view, R.id.ll_accept, "field 'llAccept'", LinearLayout.class);
    llAcceptView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    target.llBottom = b_2.a(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReIncomingCallActivity target = this.target;
    // target is nulled on the first call, so a second unbind() throws instead of clearing again.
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

    // Both listeners are removed, which drops the references the anonymous listeners hold to the
    // activity.
    llDeclineView.setOnClickListener(null);
    llDeclineView = null;
    llAcceptView.setOnClickListener(null);
    llAcceptView = null;
  }
}
