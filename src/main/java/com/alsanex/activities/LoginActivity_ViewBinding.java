/*
 * ButterKnife binding for LoginActivity. The constructor fills seventeen view fields by id. For
 * ll_dnt_post_fb and ib_hide_dnt_post it also attaches a click listener that forwards the clicked
 * view to target.onViewClicked, so that method has to tell the two views apart, for example by id.
 * unbind clears every field, then detaches both listeners through the views kept in this class.
 */
package com.alsanex.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * This view is kept here and not read back from the activity, because unbind nulls the activity
   * field before it removes the listener.
   */
  private View llDntPostFbView;

  private View ibHideDntPostView;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.viewPagerDots = Utils.findRequiredViewAsType(source, R.id.view_pager_dots, "field 'viewPagerDots'", LinearLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.btnFbLogin = Utils.findRequiredViewAsType(source, R.id.btn_fb_login, "field 'btnFbLogin'", Button.class);
    target.btnPhoneLogin = Utils.findRequiredViewAsType(source, R.id.btn_phone_login, "field 'btnPhoneLogin'", Button.class);
    target.cbTermsConditions = Utils.findRequiredViewAsType(source, R.id.cb_terms_conditions, "field 'cbTermsConditions'", CheckBox.class);
    target.txtWeDntPost = Utils.findRequiredViewAsType(source, R.id.txt_we_dnt_post, "field 'txtWeDntPost'", TextView.class);
    // The view is fetched as a plain View first because the listener and the saved reference need
    // it. castView then checks the type for the field, and the description names both the field
    // and the method for error messages.
    View view = Utils.findRequiredView(source, R.id.ll_dnt_post_fb, "field 'llDntPostFb' and method 'onViewClicked'");
    target.llDntPostFb = Utils.castView(view, R.id.ll_dnt_post_fb, "field 'llDntPostFb'", LinearLayout.class);
    llDntPostFbView = view;
    // A DebouncingOnClickListener drops further clicks until a reset posted to the main thread
    // runs, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The anonymous listener captures the constructor's target parameter, so it keeps the
        // activity reachable until it is removed in unbind.
        target.onViewClicked(clicked);
      }
    });
    target.txtTermsConditions = Utils.findRequiredViewAsType(source, R.id.txt_terms_conditions, "field 'txtTermsConditions'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.edtFbid = Utils.findRequiredViewAsType(source, R.id.edt_fbid, "field 'edtFbid'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.rlPager = Utils.findRequiredViewAsType(source, R.id.rl_pager, "field 'rlPager'", RelativeLayout.class);
    // The local view is reused here; its previous value is already saved in llDntPostFbView.
    view = Utils.findRequiredView(source, R.id.ib_hide_dnt_post, "field 'ibHideDntPost' and method 'onViewClicked'");
    target.ibHideDntPost = Utils.castView(view, R.id.ib_hide_dnt_post, "field 'ibHideDntPost'", ImageButton.class);
    ibHideDntPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.btnFbLoginDntPost = Utils.findRequiredViewAsType(source, R.id.btn_fb_login_dnt_post, "field 'btnFbLoginDntPost'", Button.class);
    target.btnPhoneLoginDntPost = Utils.findRequiredViewAsType(source, R.id.btn_phone_login_dnt_post, "field 'btnPhoneLoginDntPost'", Button.class);
    target.containerDntPost = Utils.findRequiredViewAsType(source, R.id.container_dnt_post, "field 'containerDntPost'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied before it is cleared, the same order as in the other bindings, so the
    // fields below can still be nulled.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.viewPagerDots = null;
    target.relativeLayout = null;
    target.btnFbLogin = null;
    target.btnPhoneLogin = null;
    target.cbTermsConditions = null;
    target.txtWeDntPost = null;
    target.llDntPostFb = null;
    target.txtTermsConditions = null;
    target.llBottom = null;
    target.edtFbid = null;
    target.btnLogin = null;
    target.rlPager = null;
    target.ibHideDntPost = null;
    target.btnFbLoginDntPost = null;
    target.btnPhoneLoginDntPost = null;
    target.containerDntPost = null;

    // The listeners still hold the captured activity, so they are removed after the fields are
    // cleared. Their saved views are then dropped so this binding holds no views.
    llDntPostFbView.setOnClickListener(null);
    llDntPostFbView = null;
    ibHideDntPostView.setOnClickListener(null);
    ibHideDntPostView = null;
  }
}
