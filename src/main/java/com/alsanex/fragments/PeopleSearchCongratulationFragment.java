/*
 * Shows the profile passed in under the "extra_profile" argument once People Search is unlocked:
 * name, language, location, education, companies and picture, plus a line naming the unlock
 * threshold in minutes taken from preferences. bindProfile runs from onCreateView right after
 * binding, so every view field is set before it is filled, and activity is already set by
 * onAttach. Tapping the card sends the enable-search request and, on success, stores
 * IS_PEOPLE_SEARCH_ENABLE as true. Tapping manage profile sets the static flag and opens profile
 * management.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.UserProfileManagementActivity;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.education.Education;
import com.alsanex.gson_models.profile.ProfessionalBox;
import com.alsanex.gson_models.profile.Profile;
import com.alsanex.gson_models.profile.ProfileResponse;
import com.alsanex.gson_models.profile.UserPosition;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class PeopleSearchCongratulationFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.card_people_search)
    CardView cardPeopleSearch;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.txt_language)
    TextView txtLanguage;
    @BindView(R.id.txt_education)
    TextView txtEducation;
    @BindView(R.id.txt_time_completed)
    TextView txtTimeCompleted;
    @BindView(R.id.txt_profession)
    TextView txtProfession;
    @BindView(R.id.txt_manage_profile)
    TextView txtManageProfile;
    @BindView(R.id.ll_user_details)
    LinearLayout llUserDetails;
    /**
     * Static, so it is shared by all instances and outlives this fragment; this class only ever
     * sets it to true.
     */
    public static boolean manageProfileClicked;
    private Activity activity;
    private Profile profile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_people_search_congratulations, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Uses the activity field, which relies on onAttach having run before onCreateView, as the
        // fragment lifecycle ensures.
        AnalyticsHelper.logEvent(activity.getApplicationContext(), "ps_unlocked_loading", null);
        bindProfile();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    private void bindProfile() {
        // The threshold is stored as a string and defaults to "10", so with nothing saved the text
        // reads "As you have completed 10 minutes talk".
        int SETTINGS_PEOPLE_SEARCH_UNLOCK_TIME = Integer.parseInt(AppPreferences.getString(AlsaNex.getAppContext(), "SETTINGS_PEOPLE_SEARCH_UNLOCK_TIME", "10"));
        txtTimeCompleted.setText("As you have completed " + SETTINGS_PEOPLE_SEARCH_UNLOCK_TIME + " minutes talk");
        // Expects getArguments() to hold a Serializable Profile under "extra_profile"; if that
        // profile is absent, only the time text is set and the other views keep their layout
        // defaults.
        profile = (Profile) getArguments().getSerializable("extra_profile");

        if (profile == null) {
            return;
        }
        txtName.setText(profile.getName());
        if (TextUtils.isEmpty(profile.getLanguage())) {
            txtLanguage.setVisibility(View.GONE);
        } else {
            // Puts the grey label in first, then append adds the language after it in the view's
            // normal colour.
            setLabeledText(txtLanguage, activity.getString(R.string.speaks));
            txtLanguage.append(profile.getLanguage());
        }

        if (TextUtils.isEmpty(profile.getLocation())) {
            txtLocation.setVisibility(View.GONE);
        } else {
            txtLocation.setText(profile.getLocation());
        }
        setEducationText(profile.getEducationList());
        setProfessionText(profile.getProfessionalBox());

        AppUtils.loadDecodedProfileImage(activity, profile.getProfilePic(), ivUser);
    }

    /**
     * Wraps the label plus ": " in a grey #858585 span over the whole string and replaces the
     * view's text with it. Callers then append the value, so only the label part is grey.
     */
    private void setLabeledText(TextView textView, String text) {
        Spannable string = new SpannableString(text + ": ");
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#858585")), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(string);
    }

    private void setProfessionText(ProfessionalBox professionalBox) {
        String professionText = "";
        // A missing box, a missing list or an empty list all hide the view, and professionText
        // stays empty, so the block below does nothing.
        if (professionalBox == null || professionalBox.getUserPositionArrayList() == null || professionalBox.getUserPositionArrayList().isEmpty()) {
            txtProfession.setVisibility(View.GONE);
        } else {
            for (UserPosition position : professionalBox.getUserPositionArrayList()) {
                // Joins the company names with " | ", so companies A, B and C give "A | B | C". If
                // a leading company name is empty, professionText is still empty, and the next
                // name starts the string with no separator.
                professionText = (TextUtils.isEmpty(professionText) ? "" : professionText + " | ") + position.getCompany();
            }
        }

        // Only a non-empty joined string makes the view visible and gives it a label.
        if (!TextUtils.isEmpty(professionText)) {
            txtProfession.setVisibility(View.VISIBLE);
            setLabeledText(txtProfession, activity.getString(R.string.company));
            txtProfession.append(professionText);
        }
    }

    private void setEducationText(List<Education> educationList) {
        if (educationList == null || educationList.isEmpty()) {
            txtEducation.setVisibility(View.GONE);
            return;
        }

        String educationText = "";
        // Each entry adds its institute name, with " | " before every name after the first, and
        // then ", location" when a location is present. For example, (A, L) followed by (B with no
        // location) gives "A, L | B".
        for (Education education : educationList) {
            if (TextUtils.isEmpty(educationText)) {
                educationText = educationText + education.getInstituteName();
            } else {
                educationText = educationText + " | " + education.getInstituteName();
            }

            if (!TextUtils.isEmpty(education.getLocation())) {
                educationText = educationText + ", " + education.getLocation();
            }
        }

        // The view is shown and labelled only when the loop produced some text.
        if (!TextUtils.isEmpty(educationText)) {
            txtEducation.setVisibility(View.VISIBLE);
            setLabeledText(txtEducation, activity.getString(R.string.colleges));
            txtEducation.append(educationText);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are null, so nothing may touch them once the view
        // is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("Cong", "onResume: ");
    }

    /**
     * ButterKnife sends clicks from both views here, and the view id picks the branch.
     */
    @OnClick({R.id.card_people_search, R.id.txt_manage_profile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_people_search:
                enablePeopleSearch();
                break;
            case R.id.txt_manage_profile:
                // The flag is set before the activity starts, so it is already true when the new
                // screen opens.
                manageProfileClicked = true;
                // Passes the shown profile, the stored user_id (an empty string if none is saved)
                // and the fixed value "-2".
                UserProfileManagementActivity.start(activity, profile,
                        AppPreferences.getString(AlsaNex.getAppContext(), "user_id", ""),
                        "-2");
                break;
        }
    }

    private void enablePeopleSearch() {

        // With no network it returns before the progress dialog appears, so there is nothing to
        // dismiss.
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), activity);
            return;
        }

        // The progress dialog shown here is closed in onFinish.
        DialogUtils.showProgressWithMessage(activity, getString(R.string.please_wait));
        // An empty RequestMain is sent; the choice of enableSearchProfile alone decides what the
        // server does.
        RequestMain requestMain = new RequestMain();
        Call<ResponseMain<ProfileResponse>> call = ApiClient.createApi().enableSearchProfile(requestMain);
        call.enqueue(new ApiCallback<ResponseMain<ProfileResponse>>(activity) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }

            @Override
            public void onSuccess(Response<ResponseMain<ProfileResponse>> response) {
                // Success only logs the event and sets the preference; the response body is not
                // read, and the captured activity field supplies the context.
                AnalyticsHelper.logEvent(PeopleSearchCongratulationFragment.this.activity.getApplicationContext(), "ps_congrats_startsearch", null);
                AppPreferences.setBoolean(PeopleSearchCongratulationFragment.this.activity, "IS_PEOPLE_SEARCH_ENABLE", true);
            }

            @Override
            public void onFailure(int errorCode, FailureMessage error) {

            }
        });
    }
}
