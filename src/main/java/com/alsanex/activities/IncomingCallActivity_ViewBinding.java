/*
 * Connects IncomingCallActivity's fields to its layout views and sends clicks on the decline and
 * accept layouts to its onClick; unbind removes both the fields and the click listeners.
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
import com.alsanex.textstyle.LightTextView;
import com.skyfishjy.library.RippleBackground;

public class IncomingCallActivity_ViewBinding implements Unbinder {
  private IncomingCallActivity target;

  private View viewDecline;

  private View viewAccept;

  /**
   * Each required view is found by id and cast to its field's type, and the text names the field
   * in the error if the view is missing. Both click views get debouncing listeners that forward to
   * target.onClick and are kept so unbind can detach them.
   */
  public IncomingCallActivity_ViewBinding(final IncomingCallActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_decline, "field 'llDecline' and method 'onClick'");
    target.llDecline = Utils.castView(view, R.id.ll_decline, "field 'llDecline'", LinearLayout.class);
    viewDecline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_accept, "field 'llAccept' and method 'onClick'");
    target.llAccept = Utils.castView(view, R.id.ll_accept, "field 'llAccept'", LinearLayout.class);
    viewAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", BoldTextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", LightTextView.class);
    target.txtInstitute = Utils.findRequiredViewAsType(source, R.id.txt_institute, "field 'txtInstitute'", LightTextView.class);
    target.ripplePhoto = Utils.findRequiredViewAsType(source, R.id.ripple_photo, "field 'ripplePhoto'", RippleBackground.class);
  }

  @Override
  public void unbind() {
    IncomingCallActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDecline = null;
    target.llAccept = null;
    target.ivUser = null;
    target.txtName = null;
    target.txtLocation = null;
    target.txtInstitute = null;
    target.ripplePhoto = null;

    // Removing the listeners drops the views' references back to the activity.
    viewDecline.setOnClickListener(null);
    viewDecline = null;
    viewAccept.setOnClickListener(null);
    viewAccept = null;
  }
}
