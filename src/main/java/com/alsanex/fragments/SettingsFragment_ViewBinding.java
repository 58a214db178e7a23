/*
 * Connects SettingsFragment to the views of its inflated layout and later disconnects them. The
 * constructor looks up each view by resource id, stores it in the fragment's field, and gives
 * clickable rows a debouncing listener that forwards to the fragment's onClick or onViewClicked.
 * Each clickable view is also kept in a private field of this class so that unbind can later
 * detach its listener. Binding must happen after the layout is inflated, and unbind may run only
 * once; it drops both the fragment's view fields and the listeners, so the fragment stops holding
 * the destroyed view tree.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.textstyle.RegularTextView;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private SettingsFragment target;

  /**
   * Each private View field below holds a view that was given a click listener, kept only so
   * unbind can call setOnClickListener(null) on it; views bound without a listener need no such
   * field.
   */
  private View viewLanguages;

  private View viewNudgeList;

  private View viewDataUsagesText;

  private View viewDataUsages;

  private View viewLocations;

  private View viewAppVersionText;

  private View viewAppVersion;

  private View viewReachUs;

  private View viewTermsAndConditions;

  private View viewPrivacyPolicy;

  private View viewFaqs;

  private View viewDeleteAccount;

  private View viewSignOut;

  private View viewRefund;

  private View viewContactUs;

  private View viewClickTarget;

  /**
   * source is the root of the inflated layout, and every lookup is by id within it. Butter Knife's
   * findRequiredView throws IllegalStateException, naming the field from the description string,
   * when an id is missing, and castView throws when the view has a different class. A layout that
   * lacks or retypes any of these ids therefore fails here rather than later in the fragment.
   */
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found as a plain View, cast into the fragment's field, saved
    // in this class's matching field, then given a listener.
    View view;
    target.tvLanguages = Utils.findRequiredViewAsType(source, R.id.tv_languages, "field 'tvLanguages'", RegularTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_languages, "field 'llLanguages' and method 'onClick'");
    target.llLanguages = Utils.castView(view, R.id.ll_languages, "field 'llLanguages'", LinearLayout.class);
    viewLanguages = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
    // thread has run, so a fast double tap on a row reaches onClick once; target is final so the
    // anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The switches and their row layouts from here to llNudge are only looked up, with no
    // listener; any change handling for them has to be set up by the fragment itself.
    target.switchRingtone = Utils.findRequiredViewAsType(source, R.id.switch_ringtone, "field 'switchRingtone'", Switch.class);
    target.llRingtone = Utils.findRequiredViewAsType(source, R.id.ll_ringtone, "field 'llRingtone'", LinearLayout.class);
    target.switchNudge = Utils.findRequiredViewAsType(source, R.id.switch_nudge, "field 'switchNudge'", Switch.class);
    target.llNudge = Utils.findRequiredViewAsType(source, R.id.ll_nudge, "field 'llNudge'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_nudge_list, "field 'llNudgeList' and method 'onClick'");
    target.llNudgeList = Utils.castView(view, R.id.ll_nudge_list, "field 'llNudgeList'", LinearLayout.class);
    viewNudgeList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The data-usage text and its row both forward to the same onClick, so onClick must tell them
    // apart by v.getId(); the app-version text and row below are paired the same way.
    view = Utils.findRequiredView(source, R.id.tv_data_usages, "field 'tvDataUsages' and method 'onClick'");
    target.tvDataUsages = Utils.castView(view, R.id.tv_data_usages, "field 'tvDataUsages'", RegularTextView.class);
    viewDataUsagesText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_data_usages, "field 'llDataUsages' and method 'onClick'");
    target.llDataUsages = Utils.castView(view, R.id.ll_data_usages, "field 'llDataUsages'", LinearLayout.class);
    viewDataUsages = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.switchLocations = Utils.findRequiredViewAsType(source, R.id.switch_locations, "field 'switchLocations'", Switch.class);
    view = Utils.findRequiredView(source, R.id.ll_locations, "field 'llLocations' and method 'onClick'");
    target.llLocations = Utils.castView(view, R.id.ll_locations, "field 'llLocations'", LinearLayout.class);
    viewLocations = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_app_version, "field 'tvAppVersion' and method 'onClick'");
    target.tvAppVersion = Utils.castView(view, R.id.tv_app_version, "field 'tvAppVersion'", RegularTextView.class);
    viewAppVersionText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_app_version, "field 'llAppVersion' and method 'onClick'");
    target.llAppVersion = Utils.castView(view, R.id.ll_app_version, "field 'llAppVersion'", LinearLayout.class);
    viewAppVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reach_us, "field 'llReachUs' and method 'onClick'");
    target.llReachUs = Utils.castView(view, R.id.ll_reach_us, "field 'llReachUs'", LinearLayout.class);
    viewReachUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_terms_and_conditions, "field 'llTermsAndConditions' and method 'onClick'");
    target.llTermsAndConditions = Utils.castView(view, R.id.ll_terms_and_conditions, "field 'llTermsAndConditions'", LinearLayout.class);
    viewTermsAndConditions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy_policy, "field 'llPrivacyPolicy' and method 'onClick'");
    target.llPrivacyPolicy = Utils.castView(view, R.id.ll_privacy_policy, "field 'llPrivacyPolicy'", LinearLayout.class);
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_faqs, "field 'llFaqs' and method 'onClick'");
    target.llFaqs = Utils.castView(view, R.id.ll_faqs, "field 'llFaqs'", LinearLayout.class);
    viewFaqs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The layout id is ll_deactivate_account while the fragment field is llDeleteAccount; renaming
    // either one means keeping this pair matched.
    view = Utils.findRequiredView(source, R.id.ll_deactivate_account, "field 'llDeleteAccount' and method 'onClick'");
    target.llDeleteAccount = Utils.castView(view, R.id.ll_deactivate_account, "field 'llDeleteAccount'", LinearLayout.class);
    viewDeleteAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign_out, "field 'llSignOut' and method 'onClick'");
    target.llSignOut = Utils.castView(view, R.id.ll_sign_out, "field 'llSignOut'", LinearLayout.class);
    viewSignOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // switch3SecWait gets no listener, like the other switches.
    target.switch3SecWait = Utils.findRequiredViewAsType(source, R.id.switch_3_sec_wait, "field 'switch3SecWait'", Switch.class);
    // The refund and contact-us rows go to onViewClicked instead of onClick, so handling for these
    // two ids lives in that separate method.
    view = Utils.findRequiredView(source, R.id.ll_refund, "field 'llRefund' and method 'onViewClicked'");
    target.llRefund = Utils.castView(view, R.id.ll_refund, "field 'llRefund'", LinearLayout.class);
    viewRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_us, "field 'llContactUs' and method 'onViewClicked'");
    target.llContactUs = Utils.castView(view, R.id.ll_contact_us, "field 'llContactUs'", LinearLayout.class);
    viewContactUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound for the click only: clickTarget has no fragment field and is held only in viewClickTarget.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onClick'");
    viewClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The back icon also goes to onClick, which therefore has to handle R.id.ic_back as well.
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind throw
    // IllegalStateException instead of touching the views again.
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field lets the fragment outlive its view hierarchy without keeping the
    // old views reachable.
    target.tvLanguages = null;
    target.llLanguages = null;
    target.switchRingtone = null;
    target.llRingtone = null;
    target.switchNudge = null;
    target.llNudge = null;
    target.llNudgeList = null;
    target.tvDataUsages = null;
    target.llDataUsages = null;
    target.switchLocations = null;
    target.llLocations = null;
    target.tvAppVersion = null;
    target.llAppVersion = null;
    target.llReachUs = null;
    target.llTermsAndConditions = null;
    target.llPrivacyPolicy = null;
    target.llFaqs = null;
    target.llDeleteAccount = null;
    target.llSignOut = null;
    target.switch3SecWait = null;
    target.llRefund = null;
    target.llContactUs = null;

    // Each listener is an anonymous class capturing target, so removing it breaks the path from
    // the old views back to the fragment. These fields are all non-null after the constructor
    // completes, which these calls rely on.
    viewLanguages.setOnClickListener(null);
    viewLanguages = null;
    viewNudgeList.setOnClickListener(null);
    viewNudgeList = null;
    viewDataUsagesText.setOnClickListener(null);
    viewDataUsagesText = null;
    viewDataUsages.setOnClickListener(null);
    viewDataUsages = null;
    viewLocations.setOnClickListener(null);
    viewLocations = null;
    viewAppVersionText.setOnClickListener(null);
    viewAppVersionText = null;
    viewAppVersion.setOnClickListener(null);
    viewAppVersion = null;
    viewReachUs.setOnClickListener(null);
    viewReachUs = null;
    viewTermsAndConditions.setOnClickListener(null);
    viewTermsAndConditions = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewFaqs.setOnClickListener(null);
    viewFaqs = null;
    viewDeleteAccount.setOnClickListener(null);
    viewDeleteAccount = null;
    viewSignOut.setOnClickListener(null);
    viewSignOut = null;
    viewRefund.setOnClickListener(null);
    viewRefund = null;
    viewContactUs.setOnClickListener(null);
    viewContactUs = null;
    viewClickTarget.setOnClickListener(null);
    viewClickTarget = null;
  }
}
