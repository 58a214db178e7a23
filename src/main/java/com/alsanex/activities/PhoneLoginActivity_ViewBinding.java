/*
 * Connects PhoneLoginActivity's phone entry, country-code display, six code fields, layout
 * containers, resend label and blocking-message view to the source hierarchy. Two views get
 * debouncing click listeners: the change-phone label calls changePhone, and the country-code row
 * calls selectCountryCode. The continue card is bound only as a field, and this binding attaches
 * no listener to it. unbind clears all seventeen fields and both listeners, and a second call
 * throws.
 */
package com.alsanex.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.textstyle.RegularTextView;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  private PhoneLoginActivity target;

  /**
   * Raw views are held separately from the activity's fields so that unbind can still reach them
   * and remove their listeners.
   */
  private View txtChangePhoneView;

  private View llCountryCodeView;

  public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    target.mCountryCodeTextView = Utils.findRequiredViewAsType(source, R.id.code_spinner, "field 'mCountryCodeTextView'", TextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.txtDone = Utils.findRequiredViewAsType(source, R.id.txt_done, "field 'txtDone'", TextView.class);
    target.cardContinue = Utils.findRequiredViewAsType(source, R.id.card_continue, "field 'cardContinue'", CardView.class);
    // The six code fields are separate members, bound in order from edt_code_1 to edt_code_6.
    // Adding or removing one means changing both the constructor and unbind.
    target.edtCode1 = Utils.findRequiredViewAsType(source, R.id.edt_code_1, "field 'edtCode1'", EditText.class);
    target.edtCode2 = Utils.findRequiredViewAsType(source, R.id.edt_code_2, "field 'edtCode2'", EditText.class);
    target.edtCode3 = Utils.findRequiredViewAsType(source, R.id.edt_code_3, "field 'edtCode3'", EditText.class);
    target.edtCode4 = Utils.findRequiredViewAsType(source, R.id.edt_code_4, "field 'edtCode4'", EditText.class);
    target.edtCode5 = Utils.findRequiredViewAsType(source, R.id.edt_code_5, "field 'edtCode5'", EditText.class);
    target.edtCode6 = Utils.findRequiredViewAsType(source, R.id.edt_code_6, "field 'edtCode6'", EditText.class);
    target.llOtp = Utils.findRequiredViewAsType(source, R.id.ll_otp, "field 'llOtp'", LinearLayout.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.mPhoneNumberEntryLayout = Utils.findRequiredViewAsType(source, R.id.ll_phone_number_entry_layout, "field 'mPhoneNumberEntryLayout'", LinearLayout.class);
    target.txtResendCode = Utils.findRequiredViewAsType(source, R.id.txt_resend_code, "field 'txtResendCode'", RegularTextView.class);
    target.mBlockingMessageTextView = Utils.findRequiredViewAsType(source, R.id.tv_blocking_message, "field 'mBlockingMessageTextView'", TextView.class);
    // Uses findRequiredView, then castView, instead of findRequiredViewAsType, because the raw
    // View is also needed for the listener and for cleanup later.
    view = Utils.findRequiredView(source, R.id.txt_change_phone, "field 'txtChangePhone' and method 'changePhone'");
    target.txtChangePhone = Utils.castView(view, R.id.txt_change_phone, "field 'txtChangePhone'", RegularTextView.class);
    txtChangePhoneView = view;
    // Debounced, so a rapid double tap does not call changePhone twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_country_code, "field 'llCountryCode' and method 'selectCountryCode'");
    target.llCountryCode = Utils.castView(view, R.id.ll_country_code, "field 'llCountryCode'", LinearLayout.class);
    llCountryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCountryCode();
      }
    });
  }

  @Override
  public void unbind() {
    PhoneLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountryCodeTextView = null;
    target.edtPhone = null;
    target.txtDone = null;
    target.cardContinue = null;
    target.edtCode1 = null;
    target.edtCode2 = null;
    target.edtCode3 = null;
    target.edtCode4 = null;
    target.edtCode5 = null;
    target.edtCode6 = null;
    target.llOtp = null;
    target.llPhone = null;
    target.mPhoneNumberEntryLayout = null;
    target.txtResendCode = null;
    target.mBlockingMessageTextView = null;
    target.txtChangePhone = null;
    target.llCountryCode = null;

    // Listeners are removed after the fields are nulled, using the separately kept references.
    // Nothing else about the views is changed.
    txtChangePhoneView.setOnClickListener(null);
    txtChangePhoneView = null;
    llCountryCodeView.setOnClickListener(null);
    llCountryCodeView = null;
  }
}
