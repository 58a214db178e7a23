/*
 * Joins a group with a passcode the user types. A tap on the continue card, or Enter or Done on
 * the keyboard, validates the input and sends a join request built from the stored user id, the
 * current time and the passcode. A successful reply stores the returned group id and moves on to
 * TagsActivity, closing this screen. A progress dialog covers the request and is dismissed when it
 * finishes.
 */
package com.alsanex.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.alsanex.R;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.group.RequestGroup;
import com.alsanex.gson_models.group.ResponseGroup;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.ApiInterface;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import retrofit2.Call;
import retrofit2.Response;

public class PasscodeActivity extends BaseActivity {

    private static final String TAG = "PasscodeActivity";

    private Activity activity;
    @BindView(R.id.edt_passcode)
    EditText edtPasscode;
    @BindView(R.id.txt_done)
    TextView txtDone;
    @BindView(R.id.card_continue)
    CardView cardContinue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode);
        // The pan mode shifts the window instead of resizing it, so the field stays visible above
        // the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        activity = this;
        // 15 is the length of "Join the circle", so the black span covers the whole title.
        setupTitle();
        // Binding runs after setContentView, so the bound fields resolve against this layout and
        // are non-null from here on.
        ButterKnife.bind(this);
        edtPasscode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The event is null for IME actions, so it is checked before its key code is read.
                // Either Enter or Done goes through the same path as tapping the card.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    cardContinue.performClick();

                }
                // Returning false leaves the editor's default handling in place after the click.
                return false;
            }
        });

    }

    private void setupTitle() {
        SpannableString titleText = new SpannableString("Join the circle");
        titleText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(titleText);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void joinGroup() throws Exception{
        // The network is checked before anything is built, and without it only a dialog is shown.
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), activity);
            return;
        }
        RequestGroup requestGroup = new RequestGroup();
        // The user id falls back to "" when none has been stored.
        requestGroup.setUser_id(AppPreferences.getString(activity, "user_id", ""));
        requestGroup.setTimestamp(System.currentTimeMillis());

        requestGroup.setPasscode(edtPasscode.getText().toString());


        RequestMain groupRequestMain = new RequestMain();
        groupRequestMain.setData(requestGroup);
        ApiInterface api = ApiClient.createApi();
        final Call<ResponseMain<ResponseGroup>> joinResponseCall = api.joinGroup(groupRequestMain);


        // The dialog is shown before enqueueing, and onFinish dismisses it.
        DialogUtils.showProgressWithMessage(activity, "Verifying passcode...");
        joinResponseCall.enqueue(new ApiCallback<ResponseMain<ResponseGroup>>(activity) {
            @Override
            public void onFailure(int statusCode, FailureMessage apiError) {

            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Response<ResponseMain<ResponseGroup>> response) {
                // The stored group id is what later screens read from preferences.
                AppPreferences.setString(activity, "group_id", response.body().getData().getGroup_id());
                startActivity(new Intent(activity, TagsActivity.class));
                // Finishing removes the passcode screen, so Back from TagsActivity does not return
                // here.
                finish();
            }
        });
    }

    @OnClick(R.id.card_continue)
    public void onViewClicked() {

        // An empty passcode is rejected with a toast before any request is made.
        if (TextUtils.isEmpty(edtPasscode.getText().toString())) {
            AppUtils.showToastLong(activity, "Kindly enter passcode");
            return;
        }
        try{
            joinGroup();
        }catch(Exception ex){
            Crashlytics.logException(ex);
            ex.printStackTrace();
        }

    }
}
