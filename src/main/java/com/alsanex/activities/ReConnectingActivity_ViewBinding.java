/*
 * Connects a ReConnectingActivity to the views of its layout using ButterKnife's helpers. The
 * constructor looks up each view by id in the given source view, casts it, and stores it in a
 * field of the activity. It also attaches a click handler to the stop-connecting image that calls
 * the activity's btnStopConnecting. unbind reverses this by nulling every field it set and
 * detaching that handler, and it may run only once per binding.
 */
package com.alsanex.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.textstyle.BoldTextView;
import com.skyfishjy.library.RippleBackground;

public class ReConnectingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  private ReConnectingActivity target;

  /**
   * Kept apart from the activity's ivStopConnecting field so that unbind can still remove the
   * click listener after that field has been nulled.
   */
  private View viewStopConnecting;

  public ReConnectingActivity_ViewBinding(final ReConnectingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing from source
    // or the view has another type. A layout mismatch therefore fails during binding instead of
    // leaving a null field.
    target.rippleLocation = Utils.findRequiredViewAsType(source, R.id.ripple_location, "field 'rippleLocation'", RippleBackground.class);
    // Fetched untyped first because this one view serves both the field and the click binding; the
    // description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.iv_stop_connecting_a, "field 'ivStopConnecting' and method 'btnStopConnecting'");
    target.ivStopConnecting = Utils.castView(view, R.id.iv_stop_connecting_a, "field 'ivStopConnecting'", ImageView.class);
    viewStopConnecting = view;
    // The debouncing listener drops clicks that follow the first too quickly, so a fast double tap
    // does not call btnStopConnecting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnStopConnecting();
      }
    });
    target.txtTips = Utils.findRequiredViewAsType(source, R.id.txt_tips, "field 'txtTips'", TextView.class);
    target.llStopConnecting = Utils.findRequiredViewAsType(source, R.id.ll_stop_connecting, "field 'llStopConnecting'", LinearLayout.class);
    target.progressConnection = Utils.findRequiredViewAsType(source, R.id.progressConnection, "field 'progressConnection'", ProgressBar.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", BoldTextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.txtCountry = Utils.findRequiredViewAsType(source, R.id.txt_country, "field 'txtCountry'", TextView.class);
    target.txtInstitute = Utils.findRequiredViewAsType(source, R.id.txt_institute, "field 'txtInstitute'", TextView.class);
    target.txtLanguages = Utils.findRequiredViewAsType(source, R.id.txt_languages, "field 'txtLanguages'", TextView.class);
    target.txtInterest = Utils.findRequiredViewAsType(source, R.id.txt_interest, "field 'txtInterest'", TextView.class);
    target.llUserContainerMain = Utils.findRequiredViewAsType(source, R.id.ll_user_container_main, "field 'llUserContainerMain'", LinearLayout.class);
    target.txtHint = Utils.findRequiredViewAsType(source, R.id.txt_hint, "field 'txtHint'", TextView.class);
    target.txtTopic = Utils.findRequiredViewAsType(source, R.id.txt_topic, "field 'txtTopic'", TextView.class);
  }

  @Override
  public void unbind() {
    ReConnectingActivity target = this.target;
    // Reading and then clearing target makes unbind one-shot: a repeated call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rippleLocation = null;
    target.ivStopConnecting = null;
    target.txtTips = null;
    target.llStopConnecting = null;
    target.progressConnection = null;
    target.ivUser = null;
    target.txtUserName = null;
    target.ivLevel = null;
    target.txtCountry = null;
    target.txtInstitute = null;
    target.txtLanguages = null;
    target.txtInterest = null;
    target.llUserContainerMain = null;
    target.txtHint = null;
    target.txtTopic = null;

    // Removing the listener drops the anonymous class's captured reference to the activity, so the
    // view no longer calls into an unbound target.
    viewStopConnecting.setOnClickListener(null);
    viewStopConnecting = null;
  }
}
