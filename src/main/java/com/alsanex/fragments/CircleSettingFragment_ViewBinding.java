/*
 * Connects CircleSettingFragment's annotated fields and click methods to the views of a layout.
 * The constructor looks up each view by id, failing with an exception that carries the given
 * description if one is missing. It then assigns the fragment's fields and attaches debounced
 * listeners that call addMember, share and addMemberPrivate. It keeps the clicked views so unbind
 * can remove their listeners and clear the fields; unbind may run only once per binding.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class CircleSettingFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses it to detect a second call.
   */
  private CircleSettingFragment target;

  /**
   * This and the next two fields are kept only so unbind can detach the click listeners.
   */
  private View addMemberView;

  private View shareView;

  private View addMemberPrivateView;

  public CircleSettingFragment_ViewBinding(final CircleSettingFragment target, View source) {
    this.target = target;

    View view;
    target.mCircleSettingRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_circle_setting, "field 'mCircleSettingRadioGroup'", RadioGroup.class);
    target.mPublicLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_public, "field 'mPublicLinearLayout'", LinearLayout.class);
    target.mPrivateLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_private, "field 'mPrivateLinearLayout'", LinearLayout.class);
    // One lookup serves both the field and the click handler, so the same view is cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_add_member, "field 'mAddMemberButton' and method 'addMember'");
    target.mAddMemberButton = Utils.castView(view, R.id.btn_add_member, "field 'mAddMemberButton'", Button.class);
    addMemberView = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so a double tap calls
    // addMember once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addMember();
      }
    });
    target.mPrivateUrlTextView = Utils.findRequiredViewAsType(source, R.id.tv_private_url, "field 'mPrivateUrlTextView'", TextView.class);
    target.mUrlEditText = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'mUrlEditText'", EditText.class);
    target.mAvailabilityTextView = Utils.findRequiredViewAsType(source, R.id.tv_availability, "field 'mAvailabilityTextView'", TextView.class);
    // The share and private add-member buttons have click handlers only, no field.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_member_private, "method 'addMemberPrivate'");
    addMemberPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addMemberPrivate();
      }
    });
  }

  @Override
  public void unbind() {
    CircleSettingFragment target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCircleSettingRadioGroup = null;
    target.mPublicLinearLayout = null;
    target.mPrivateLinearLayout = null;
    target.mAddMemberButton = null;
    target.mPrivateUrlTextView = null;
    target.mUrlEditText = null;
    target.mAvailabilityTextView = null;

    // Listeners are removed so the views no longer call into the fragment.
    addMemberView.setOnClickListener(null);
    addMemberView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    addMemberPrivateView.setOnClickListener(null);
    addMemberPrivateView = null;
  }
}
