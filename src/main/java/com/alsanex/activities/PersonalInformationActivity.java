/*
 * Collects a display name, gender and student status, restores earlier answers from
 * AppPreferences, and submits them to the server. onCreate binds the views, then builds two
 * two-option TabGridAdapters whose selected positions drive both validation and the request
 * values. Tapping the continue card runs submitProfile, which validates in a fixed order, shows a
 * progress dialog and enqueues a multipart post. On success, handleProfileResponse writes the
 * name, student flag and gender back to preferences, shows a toast and moves on to
 * UploadPhotoActivity.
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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.adapter.TabGridAdapter;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.facebook.request.FacebookModel;
import com.alsanex.gson_models.profile.Profile;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.textstyle.LightTextView;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;
import com.alsanex.util.FormDataFactory;

import java.util.HashMap;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Response;

public class PersonalInformationActivity extends BaseActivity {


    private static final String TAG = "PersonalInformationActivity";
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.gv_gender)
    GridView gvGender;
    @BindView(R.id.txt_done)
    TextView txtDone;
    @BindView(R.id.card_continue)
    CardView cardContinue;
    /**
     * Items are female then male, so position 0 is female and 1 is male. The selected item's text,
     * lowercased, is the value stored and sent.
     */
    private TabGridAdapter genderAdapter;
    @BindView(R.id.gv_student)
    GridView gvStudent;
    /**
     * Items are yes then no. Position 0 means student and is sent as "1"; position 1 is sent as
     * "0".
     */
    private TabGridAdapter studentAdapter;
    private Activity activity;
    @BindView(R.id.txt_title)
    LightTextView txtTitle;

    private void setupStudentSelection() {
        studentAdapter = new TabGridAdapter(activity, new String[]{getString(R.string.yes), getString(R.string.no)});
        studentAdapter.setOnTabSelectedListener(new TabGridAdapter.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // Only choosing yes logs an analytics event; choosing no is not tracked.
                if (position == 0) {
                    AnalyticsHelper.logEvent(AlsaNex.getAppContext(), "student_set_to_yes", null);
                }
            }
        });
        gvStudent.setAdapter(studentAdapter);

        //restore saved student choice
        if (AppPreferences.getString(activity, "is_student", "").equalsIgnoreCase("0")) {
            // A stored "0" means not a student, so the no tab (position 1) is selected, and "1"
            // selects yes. Any other value, including the empty default, leaves nothing selected,
            // which submitProfile then rejects.
            studentAdapter.setSelectedPosition(1);
        } else if (AppPreferences.getString(activity, "is_student", "").equalsIgnoreCase("1")) {
            studentAdapter.setSelectedPosition(0);
        }
    }

    private void handleProfileResponse(ResponseMain<Profile> response) {

        try {

            // The name comes from the edit field and gender from the adapter's current selection,
            // but is_student comes from the profile the server returned.
            AppPreferences.setString(activity, "name", edtName.getText().toString());
            AppPreferences.setString(activity, "is_student", response.getData().getIs_student());
            AppPreferences.setString(activity, "gender", genderAdapter.getItem(genderAdapter.getSelectedPosition()).toString().toLowerCase());

            AppUtils.hideKeyboard(activity);
            AppUtils.showToastLong(getApplicationContext(), getString(R.string.profile_updated_successfully));

            // The next screen is opened and this one finished before the optional sync below runs.
            startActivity(new Intent(activity, UploadPhotoActivity.class));
            finish();

            // Only code 1001 also triggers a full user-data sync; other successful responses skip
            // it.
            if (response.getCode() == 1001) {
                AlsaNex.getInstance().syncUserData();
            }

        } catch (Exception ex) {
            try {
                Crashlytics.logException(ex);
                ex.printStackTrace();
            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }

    }

    private void setupGenderSelection() {
        genderAdapter = new TabGridAdapter(activity, new String[]{getString(R.string.female), getString(R.string.male)});
        gvGender.setAdapter(genderAdapter);
        // The saved gender is compared case-insensitively with the localized male and female
        // strings, which matches the lowercased label stored on success. An unmatched or empty
        // value leaves no tab selected.
        if (AppPreferences.getString(activity, "gender", "").equalsIgnoreCase(getString(R.string.male))) {
            genderAdapter.setSelectedPosition(1);
        } else if (AppPreferences.getString(activity, "gender", "").equalsIgnoreCase(getString(R.string.female))) {
            genderAdapter.setSelectedPosition(0);
        }
    }

    private void setupActionBar() {
        String title = activity.getString(R.string.profile);
        SpannableString s = new SpannableString(title);
        // The span covers the whole title, from 0 to its length, so the action bar shows all of it
        // in black.
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
    }

    /**
     * Each check shows one message and returns early, so only the first problem is reported per
     * tap. For example, "Anna" passes the empty check but has length 4 < 5, so it gets the
     * too-short toast.
     */
    private void submitProfile() throws Exception {

        if (TextUtils.isEmpty(edtName.getText().toString())) {
            AppUtils.showToastLong(activity, getString(R.string.kindly_enter_display_name));
            return;
        }
        if (edtName.getText().toString().length() < 5) {
            AppUtils.showToastLong(activity, getString(R.string.name_is_too_short));
            return;
        }

        if (genderAdapter.getSelectedPosition() == -1) {
            AppUtils.showToastLong(activity, getString(R.string.please_select_gender));
            return;
        }

        if (studentAdapter.getSelectedPosition() == -1) {
            AppUtils.showToastLong(activity, getString(R.string.please_select_student_yes_or_no));
            return;
        }
        // The network check comes last, after all local validation has passed.
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), activity);
            return;
        }
        DialogUtils.showProgressWithMessage(activity, getString(R.string.updating_profile));
        FacebookModel facebookModel = new FacebookModel();
        facebookModel.setName(edtName.getText().toString());
        facebookModel.setGender(genderAdapter.getItem(genderAdapter.getSelectedPosition()).toString().toLowerCase());
        // Position 1 (no) becomes "0". Anything else becomes "1", and that can only be position 0,
        // because -1 was rejected above.
        facebookModel.setIs_student(studentAdapter.getSelectedPosition() == 1 ? "0" : "1");
        facebookModel.setUser_id(AppPreferences.getString(activity, "user_id", ""));
        facebookModel.setTimestamp(System.currentTimeMillis());

        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        RequestMain requestMain = new RequestMain();
        requestMain.setData(facebookModel);

        // The payload that is sent is built from this object. It is wrapped as {data: {...},
        // user_id} and placed in the multipart map under post_data, with user_id in its int form
        // from getUserIdInt.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", edtName.getText().toString());
        jsonObject.put("is_student", facebookModel.getIs_student());
        jsonObject.put("user_id", AppPreferences.getUserIdInt());
        jsonObject.put("gender", genderAdapter.getItem(genderAdapter.getSelectedPosition()).toString().toLowerCase());
        jsonObject.put("timestamp", System.currentTimeMillis());

        HashMap<String, RequestBody> map = new HashMap<>();
        JSONObject parent = new JSONObject();
        parent.put("data", jsonObject);
        parent.put("user_id", AppPreferences.getUserIdInt());
        map.put("post_data", FormDataFactory.toMultipartBody(parent.toString()));
        // onFinish dismisses the progress dialog shown above, and success hands the response body
        // to handleProfileResponse. Failures only run onFinish.
        ApiClient.createLongWriteApi().uploadUserImage(map, null).enqueue(new ApiCallback<ResponseMain<Profile>>(activity) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }

            @Override
            public void onSuccess(Response<ResponseMain<Profile>> response) {
                handleProfileResponse(response.body());
            }

            @Override
            public void onFailure(int statusCode, FailureMessage failureMessage) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        // ADJUST_PAN pans the window so the focused field stays visible above the keyboard, rather
        // than resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        activity = this;
        setupActionBar();
        // Binding must come before the edtName access and the grid setup below, since both use the
        // bound views.
        ButterKnife.bind(this);
        AnalyticsHelper.logEvent(AlsaNex.getAppContext(), "mnp_loading", null);


        edtName.setText(AppPreferences.getString(activity, "name", ""));


        setupGenderSelection();
        setupStudentSelection();
    }

    @OnClick({R.id.card_continue})
    public void onViewClicked() {
        try {
            AnalyticsHelper.logEvent(AlsaNex.getAppContext(), "mnp_continue", null);
            // submitProfile can throw from JSONObject.put. The exception is logged, and the user
            // sees no message.
            submitProfile();
        } catch (Exception ex) {

            Crashlytics.logException(ex);
            ex.printStackTrace();
        }
    }


}
