package com.alsanex.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.alsanex.R;
import com.alsanex.textstyle.RegularTextView;

/**
 * Binds PhoneLoginActivity's phone-entry views, the six code fields edtCode1 to edtCode6, and two
 * clickable views.
 */
public class PhoneLoginActivity_ViewBinding implements Unbinder {
  private PhoneLoginActivity target;

  /**
   * Only views with click handlers are kept here. The other fields need nothing more than nulling
   * in unbind().
   */
  private View txtChangePhoneView;

  private View llCountryCodeView;

  public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    target.mCountryCodeTextView = b_2.a(source, R.id.code_spinner, "field 'mCountryCodeTextView'", TextView.class);
    target.edtPhone = b_2.a(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.txtDone = b_2.a(source, R.id.txt_done, "field 'txtDone'", TextView.class);
    // cardContinue is bound as a plain field. No click handler is attached to it in this class.
    target.cardContinue = b_2.a(source, R.id.card_continue, "field 'cardContinue'", CardView.class);
    target.edtCode1 = b_2.a(source, R.id.edt_code_1, "field 'edtCode1'", EditText.class);
    target.edtCode2 = b_2.a(source, R.id.edt_code_2, "field 'edtCode2'", EditText.class);
    target.edtCode3 = b_2.a(source, R.id.edt_code_3, "field 'edtCode3'", EditText.class);
    target.edtCode4 = b_2.a(source, R.id.edt_code_4, "field 'edtCode4'", EditText.class);
    target.edtCode5 = b_2.a(source, R.id.edt_code_5, "field 'edtCode5'", EditText.class);
    target.edtCode6 = b_2.a(source, R.id.edt_code_6, "field 'edtCode6'", EditText.class);
    target.llOtp = b_2.a(source, R.id.ll_otp, "field 'llOtp'", LinearLayout.class);
    target.llPhone = b_2.a(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.mPhoneNumberEntryLayout = b_2.a(source, R.id.ll_phone_number_entry_layout, "field 'mPhoneNumberEntryLayout'", LinearLayout.class);
    target.txtResendCode = b_2.a(source, R.id.txt_resend_code, "field 'txtResendCode'", RegularTextView.class);
    target.mBlockingMessageTextView = b_2.a(source, R.id.tv_blocking_message, "field 'mBlockingMessageTextView'", TextView.class);
    // The field and the handler share one view lookup, so the listener is on exactly the view
    // stored in txtChangePhone.
    view = b_2.a(source, R.id.txt_change_phone, "field 'txtChangePhone' and method 'changePhone'");
    target.txtChangePhone = b_2.b(view, R.id.txt_change_phone, "field 'txtChangePhone'", RegularTextView.class);
    txtChangePhoneView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.changePhone();
      }
    });
    // Same pattern for llCountryCode: taps call selectCountryCode().
    view = b_2.a(source, R.id.ll_country_code, "field 'llCountryCode' and method 'selectCountryCode'");
    target.llCountryCode = b_2.b(view, R.id.ll_country_code, "field 'llCountryCode'", LinearLayout.class);
    llCountryCodeView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.selectCountryCode();
      }
    });
  }

  @Override
  public void unbind() {
    PhoneLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind() fails the check above and throws.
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

    // Removing the listeners drops the references the anonymous listeners hold to the activity.
    txtChangePhoneView.setOnClickListener(null);
    txtChangePhoneView = null;
    llCountryCodeView.setOnClickListener(null);
    llCountryCodeView = null;
  }
}
