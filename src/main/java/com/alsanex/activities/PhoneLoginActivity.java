package com.alsanex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.facebook.response.User;
import com.alsanex.gson_models.location.Country;
import com.alsanex.gson_models.location.CountryResponse;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.textstyle.RegularTextView;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Signs in with a phone number: the number is sent to user/phone-number-login, which sends a
 * 6-digit code; the code is sent back the same way and the signed-in user is stored. LoginActivity
 * then routes the stored user.
 */
public class PhoneLoginActivity extends AppCompatActivity {

    TextView mCountryCodeTextView;
    EditText edtPhone;
    TextView txtDone;
    CardView cardContinue;
    EditText edtCode1;
    EditText edtCode2;
    EditText edtCode3;
    EditText edtCode4;
    EditText edtCode5;
    EditText edtCode6;
    LinearLayout llOtp;
    LinearLayout llPhone;
    LinearLayout mPhoneNumberEntryLayout;
    RegularTextView txtResendCode;
    TextView mBlockingMessageTextView;
    RegularTextView txtChangePhone;
    LinearLayout llCountryCode;

    private EditText[] codeBoxes;
    private String countryCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
        ButterKnife.bind(this);

        countryCode = AppPreferences.getString(this, "COUNTRY_CODE", "");
        if (TextUtils.isEmpty(countryCode)) countryCode = "+91";
        mCountryCodeTextView.setText(countryCode);

        codeBoxes = new EditText[]{edtCode1, edtCode2, edtCode3, edtCode4, edtCode5, edtCode6};
        for (int i = 0; i < codeBoxes.length - 1; i++) {
            final EditText next = codeBoxes[i + 1];
            codeBoxes[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() == 1) next.requestFocus();
                }
            });
        }

        showPhoneEntry();

        cardContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llOtp.getVisibility() == View.VISIBLE) {
                    verifyCode();
                } else {
                    requestCode();
                }
            }
        });

        txtResendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCode();
            }
        });
    }

    private void showPhoneEntry() {
        llPhone.setVisibility(View.VISIBLE);
        mPhoneNumberEntryLayout.setVisibility(View.VISIBLE);
        llOtp.setVisibility(View.GONE);
        mBlockingMessageTextView.setVisibility(View.GONE);
        txtDone.setText(R.string.phone_login_send_code);
    }

    private void showCodeEntry() {
        llPhone.setVisibility(View.GONE);
        mPhoneNumberEntryLayout.setVisibility(View.GONE);
        llOtp.setVisibility(View.VISIBLE);
        mBlockingMessageTextView.setVisibility(View.GONE);
        txtChangePhone.setText(countryCode + " " + edtPhone.getText().toString().trim());
        txtDone.setText(R.string.phone_login_verify);
        for (EditText box : codeBoxes) box.setText("");
        edtCode1.requestFocus();
    }

    private void showBlockingMessage(String message) {
        mBlockingMessageTextView.setText(message);
        mBlockingMessageTextView.setVisibility(View.VISIBLE);
    }

    private User phoneUser() {
        User user = new User(null, edtPhone.getText().toString().trim());
        user.setCountry_code(countryCode);
        return user;
    }

    private void requestCode() {
        if (TextUtils.isEmpty(edtPhone.getText().toString().trim())) {
            edtPhone.setError(getString(R.string.phone_login_enter_number));
            return;
        }
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), this);
            return;
        }
        RequestMain requestMain = new RequestMain();
        requestMain.setData(phoneUser());
        DialogUtils.showProgress(this, getString(R.string.please_wait));
        ApiClient.createApi().authenticateUsingPhone(requestMain).enqueue(new ApiCallback<ResponseMain<User>>(this) {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }

            @Override
            public void onSuccess(Response<ResponseMain<User>> response) {
                showCodeEntry();
            }

            @Override
            public void onFailure(int statusCode, FailureMessage failureMessage) {
                if (failureMessage != null && !TextUtils.isEmpty(failureMessage.getMessage()))
                    showBlockingMessage(failureMessage.getMessage());
            }
        });
    }

    private void verifyCode() {
        StringBuilder code = new StringBuilder();
        for (EditText box : codeBoxes) code.append(box.getText().toString().trim());
        if (code.length() != codeBoxes.length) {
            showBlockingMessage(getString(R.string.phone_login_enter_code));
            return;
        }
        User user = phoneUser();
        user.setOtp(Integer.parseInt(code.toString()));
        RequestMain requestMain = new RequestMain();
        requestMain.setData(user);
        DialogUtils.showProgress(this, getString(R.string.please_wait));
        ApiClient.createApi().authenticateUsingPhone(requestMain).enqueue(new ApiCallback<ResponseMain<User>>(this) {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }

            @Override
            public void onSuccess(Response<ResponseMain<User>> response) {
                String xAuth = response.headers().get("X-Authorization");
                if (!TextUtils.isEmpty(xAuth)) {
                    AppPreferences.setString(PhoneLoginActivity.this, "X-Authorization", xAuth);
                }
                handleLoginResponse(response.body().getData());
            }

            @Override
            public void onFailure(int statusCode, FailureMessage failureMessage) {
                showBlockingMessage(failureMessage != null && !TextUtils.isEmpty(failureMessage.getMessage())
                        ? failureMessage.getMessage() : getString(R.string.phone_login_wrong_code));
                for (EditText box : codeBoxes) box.setText("");
                edtCode1.requestFocus();
            }
        });
    }

    private void handleLoginResponse(User user) {
        AppPreferences.setString(this, "auth_token", user.getAuth_token());
        AppPreferences.setString(this, "user_id", user.getUserId());
        AppPreferences.setString(this, "COUNTRY_CODE", user.getCountry_code());
        AppPreferences.setString(this, "sinch_id", user.getSinchId());
        AppPreferences.setString(this, "IS_EXIST", user.getIs_exist());
        if (!TextUtils.isEmpty(user.getName())) AppPreferences.setString(this, "name", user.getName());
        if (!TextUtils.isEmpty(user.getGender())) AppPreferences.setString(this, "gender", user.getGender());
        if (!TextUtils.isEmpty(user.getProfile_pic())) AppPreferences.setString(this, "profile_pic", user.getProfile_pic());
        if (!TextUtils.isEmpty(user.getIs_student())) {
            AppPreferences.setString(this, "is_student", user.getIs_student());
            if (!user.getIs_student().equalsIgnoreCase("0")) {
                AppPreferences.setBoolean(this, "is_student_data_saved", true);
            }
        }
        if (user.getAccount_status() == 0) {
            AppPreferences.setBoolean(this, "USER_DEACTIVE", true);
        }
        Bundle bundle = new Bundle();
        bundle.putString("sign_up_method", "phone");
        AnalyticsHelper.logEvent(AlsaNex.getAppContext(), "login", bundle);

        startActivity(new Intent(this, LoginActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    void changePhone() {
        showPhoneEntry();
    }

    void selectCountryCode() {
        ApiClient.createApi().fetchCountryCodes().enqueue(new ApiCallback<ResponseMain<CountryResponse>>(this) {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(Response<ResponseMain<CountryResponse>> response) {
                final List<Country> countries = response.body().getData().getCountryList();
                String[] names = new String[countries.size()];
                for (int i = 0; i < countries.size(); i++) {
                    names[i] = countries.get(i).getName() + " (" + countries.get(i).getCountryCode() + ")";
                }
                new AlertDialog.Builder(PhoneLoginActivity.this)
                        .setItems(names, (dialog, which) -> {
                            countryCode = countries.get(which).getCountryCode();
                            mCountryCodeTextView.setText(countryCode);
                        })
                        .show();
            }

            @Override
            public void onFailure(int statusCode, FailureMessage failureMessage) {
            }
        });
    }
}
