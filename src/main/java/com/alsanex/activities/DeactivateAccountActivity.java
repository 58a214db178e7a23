/*
 * Deactivates the account in two steps served by this same class. Without the "type" extra it
 * shows a warning layout whose continue button starts a second instance with type true, which
 * shows the reason layout. There the user picks a reason, or writes one under "other", and
 * submitReason validates it before deactivateAccount sends a request with account status 0. A
 * successful response logs the user out, and a failed one shows a toast.
 */
package com.alsanex.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.crashlytics.android.Crashlytics;
import com.alsanex.R;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.DeactivateModel;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import retrofit2.Call;
import retrofit2.Response;

public class DeactivateAccountActivity extends BaseActivity {
    /**
     * Read from the "type" extra; it chooses the layout and decides whether continue submits or
     * opens the reason screen.
     */
    boolean isReasonScreen = false;
    /**
     * Kept as the context for toasts, dialogs and the request callback.
     */
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        isReasonScreen = getIntent().getBooleanExtra("type", false);
        // Both layouts must contain card_cancel and txt_contiue, since their listeners are set
        // below without null checks.
        setContentView(isReasonScreen ? R.layout.activity_deactivate_reason : R.layout.activity_deactivate);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Deactivate Account");
        findViewById(R.id.card_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.txt_contiue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isReasonScreen) {
                    submitReason();
                } else {
                    // The warning screen stays on the back stack, so cancelling on the reason
                    // screen returns to it.
                    Intent intent = new Intent(DeactivateAccountActivity.this, DeactivateAccountActivity.class);
                    intent.putExtra("type", true);
                    startActivity(intent);
                }
            }
        });
        // rb_other and et_reason are only looked up on the reason screen; checking "other" reveals
        // the text field and unchecking hides it again.
        if (isReasonScreen) {
            ((RadioButton) findViewById(R.id.rb_other)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    findViewById(R.id.et_reason).setVisibility(isChecked ? View.VISIBLE : View.GONE);
                }
            });
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes only this instance, so on the reason screen it goes back to the warning
        // screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rejects with a toast when no radio button is checked, or when "other" is checked and its
     * text is blank after trimming (e.g. "   "). Otherwise the reason is the typed text, sent
     * untrimmed, or the checked button's label.
     */
    private void submitReason() {
        if (((RadioGroup) findViewById(R.id.rg_reasons)).getCheckedRadioButtonId() == -1) {
            AppUtils.showToastSdk(activity, "Please select reason of deactivating your account");
        } else {
            String reason;
            if (((RadioGroup) findViewById(R.id.rg_reasons)).getCheckedRadioButtonId() == R.id.rb_other) {
                if (TextUtils.isEmpty(((EditText) findViewById(R.id.et_reason)).getText().toString().trim())) {
                    AppUtils.showToastSdk(activity, "Please write your reason");
                    return;
                }
                reason = ((EditText) findViewById(R.id.et_reason)).getText().toString();
            } else {
                reason = ((RadioButton) findViewById(((RadioGroup) findViewById(R.id.rg_reasons)).getCheckedRadioButtonId())).getText().toString();
            }
            deactivateAccount(reason);
        }

    }

    /**
     * Returns quietly if the stored activity is null and shows a dialog without network; otherwise
     * it builds a request whose data carries account status 0 and the reason, then enqueues it.
     */
    private void deactivateAccount(String reason) {
        Activity activity = this.activity;
        if (activity == null) return;
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
            return;
        }
        RequestMain requestMain = new RequestMain();
        DeactivateModel deactivateModel = new DeactivateModel();
        deactivateModel.setAccountStatus(0);
        deactivateModel.setReason(reason);
        DialogUtils.showProgressWithMessage(activity, "Deactivating...");


        try {
            requestMain.setData(deactivateModel);
            DialogUtils.showProgressWithMessage(activity, activity.getString(R.string.please_wait));
            Call<ResponseMain<Data>> call = ApiClient.createApi().deactivate(requestMain);
            call.enqueue(new ApiCallback<ResponseMain<Data>>(activity) {
                @Override
                public void onFinish() {
                    DialogUtils.dismissProgress();
                }

                @Override
                public void onStart() {


                }

                @Override
                public void onSuccess(Response<ResponseMain<Data>> response) {
                    // The progress dialog is closed before logging out; exceptions thrown by the
                    // logout are printed and swallowed.
                    DialogUtils.dismissProgress();
                    try {
                        AppUtils.logout(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, FailureMessage errorResponse) {
                    // Only a toast is shown; the user stays on the reason screen and can submit
                    // again.
                    AppUtils.showToastSdk(activity, "Deactivation failed. Please try again!");
                }
            });
        } catch (Exception e) {
            // Exceptions raised while building or enqueueing the request go to Crashlytics instead
            // of crashing the screen.
            Crashlytics.logException(e);
            e.printStackTrace();
        }

    }
}
