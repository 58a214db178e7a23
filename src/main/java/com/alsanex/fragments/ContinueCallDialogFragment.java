/*
 * Shows a dialog asking whether to go on with a call to a person from a search result, with their
 * name, picture, talk message, circle name and credit cost. The search response and result arrive
 * as serialized arguments. onCreateView binds the views and calls updateCallInfo, which fills the
 * texts and starts loadGroupProfile to fetch the circle name in the background. onViewClicked then
 * opens ConnectingActivity or CreditActivity, cancels, or fetches the profile and opens
 * UserProfileActivity. It relies on activity, set in onAttach, and dialog, set in onStart.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.alsanex.R;
import com.alsanex.activities.ConnectingActivity;
import com.alsanex.activities.CreditActivity;
import com.alsanex.activities.UserProfileActivity;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.group.Group;
import com.alsanex.gson_models.group.ResponseGroupProfile;
import com.alsanex.gson_models.people_search.ResponsePeopleSearch;
import com.alsanex.gson_models.people_search.SearchResult;
import com.alsanex.gson_models.profile.Profile;
import com.alsanex.gson_models.request.TalkRequest;
import com.alsanex.helpers.api.ProfileHelper;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import retrofit2.Call;
import retrofit2.Response;

public class ContinueCallDialogFragment extends DialogFragment {
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_group_name)
    TextView txtGroupName;
    @BindView(2131364055)
    TextView txtTalkStatus;
    @BindView(R.id.card_next)
    CardView cardNext;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    @BindView(R.id.txt_uses_credit)
    TextView txtUsesCredit;
    @BindView(2131363795)
    TextView txtContinueCall;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    /**
     * Holds the bindings made in onCreateView so onDestroyView can release them.
     */
    Unbinder unbinder;
    @BindView(R.id.txt_insufficient_bal)
    TextView txtInsufficientBal;
    /**
     * Set in onAttach and used for strings, preferences and starting activities, including from
     * network callbacks.
     */
    private Activity activity;
    /**
     * Assigned in onStart from getDialog, and onViewClicked dismisses or cancels through it.
     */
    private Dialog dialog;
    private SearchResult searchResult;
    private Profile profile;
    /**
     * Kept so ConnectingActivity and UserProfileActivity can receive the search context.
     */
    private ResponsePeopleSearch peopleSearchResponse;

    /**
     * The framework recreates fragments through this no-argument constructor, so all data must
     * come through the arguments bundle.
     */
    public ContinueCallDialogFragment() {

    }

    private void updateCallInfo() {

        peopleSearchResponse = (ResponsePeopleSearch) getArguments().getSerializable("RESPONSE_SEARCHED_PEOPLE");
        searchResult = (SearchResult) getArguments().getSerializable("EXTRA_SEARCH_RESULT");
        profile = searchResult.getProfile();


        // The cost line is shown only when the profile is chargeable with a non-null, non-zero
        // credit count; otherwise it is hidden.
        if (profile.getIs_chargeable() != null && profile.getIs_chargeable() && profile.getCredits() != null && profile.getCredits() != 0) {
            // The balance is stored as a string with a default of "0", so a user with no stored
            // balance counts as having none.
            int total_credits = Integer.parseInt(AppPreferences.getString(activity, "TOTAL_GEMS", "0"));
            // For example, with a balance of 0 and a cost of 3, the insufficient notice shows, the
            // button reads buy_credits and the line says 3 credits are required; onViewClicked
            // later reads this button label to choose its action.
            if (total_credits <= 0) {
                txtInsufficientBal.setVisibility(View.VISIBLE);
                txtContinueCall.setText(activity.getString(R.string.buy_credits));
                // The singular word is used only when the count is exactly 1.
                if (profile.getCredits() == 1)
                    txtUsesCredit.setText("This call requires " + profile.getCredits() + " credit");
                else
                    txtUsesCredit.setText("This call requires  " + profile.getCredits() + " credits");
            } else {
                txtContinueCall.setText(activity.getString(R.string.continue_call));
                if (profile.getCredits() == 1)
                    txtUsesCredit.setText("Successful call will deduct " + profile.getCredits() + " credit");
                else
                    txtUsesCredit.setText("Successful call will deduct " + profile.getCredits() + " credits");

                txtInsufficientBal.setVisibility(View.GONE);
            }
            txtUsesCredit.setVisibility(View.VISIBLE);

        } else
            txtUsesCredit.setVisibility(View.GONE);


        TalkRequest talkStatus = searchResult.getTalkStatus();


        // Returning here leaves the name, picture, message and circle unfilled, while the credit
        // text set above stays.
        if (profile == null || talkStatus == null) {
            AppUtils.showToastLong(activity, "Empty profile or talk status");
            return;
        }

        try {
            // The picture address is URL-decoded before loading; if decoding fails, the stack
            // trace is printed and the name and message are still filled.
            String url = URLDecoder.decode(profile.getProfilePic(), "UTF-8");
            AppUtils.loadDecodedProfileImage(activity, url, ivUser);


        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        txtName.setText(profile.getName());

        String htmlcontent = "";
        // A group id of -2 shows the message alone in the dark colour; any other id adds a grey
        // wants_to_talk_more label before it, e.g. id 5 with message "hi" gives grey "label: "
        // followed by dark "hi".
        if (talkStatus.getGroupId() == -2) {
            htmlcontent = "<font color=#040404>";
        } else {
            htmlcontent = "<font color=#858585>" + activity.getString(R.string.wants_to_talk_more) + ": </font>" +
                    "<font color=#040404>";
        }

        htmlcontent += talkStatus.getMessage() + "</font>";
        // Html.fromHtml turns the font tags into coloured spans.
        txtTalkStatus.setText(Html.fromHtml(htmlcontent));

        // The circle name is filled in later by the network callback, and only for positive ids.
        loadGroupProfile(talkStatus.getGroupId());


    }

    /**
     * The profile is fetched first, and its callback opens the profile screen only if the fragment
     * is still attached, because the reply can arrive after the dialog has closed.
     */
    private void openUserProfile(String userId, ImageView imageView) {

        ProfileHelper.ProfileCallback callback = new ProfileHelper.ProfileCallback() {
            @Override
            public void onSuccess(Profile profile) {
                if (ContinueCallDialogFragment.this.isAdded() && ContinueCallDialogFragment.this.getActivity() != null) {
                    UserProfileActivity.startWithSearchResult(activity, profile, peopleSearchResponse, searchResult, "-2", imageView);
                }
            }
        };

        // The same "-2" value goes to both this fetch and startWithSearchResult.
        ProfileHelper.fetchUserProfile(activity, userId, "-2", callback);

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity, or a ClassCastException is thrown.
        activity = (Activity) context;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must be called before the dialog's content is set, which happens after
        // this method returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background means only the layout's own backgrounds are drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_continue_call, container, false);
        unbinder = ButterKnife.bind(this, view);
        // updateCallInfo writes into the bound views, so it must run after bind.
        updateCallInfo();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the fragment does not hold a destroyed view.
        unbinder.unbind();
    }


    /**
     * The offline check comes first, so even an id of -2 shows the no-internet dialog when
     * offline; online, a null or non-positive id returns without any request.
     */
    public void loadGroupProfile(Integer group_id) {

        try {
            if (!AppUtils.isNetworkAvailable()) {
                AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
                return;
            }

            if (group_id == null || group_id <= 0)
                return;

            String owner = AppPreferences.getUserId();
            Call<ResponseMain<ResponseGroupProfile>> call = ApiClient.createApi().getGroupProfile(owner, "" + group_id);
            call.enqueue(new ApiCallback<ResponseMain<ResponseGroupProfile>>(activity) {
                @Override
                public void onStart() {
                }

                @Override
                public void onFinish() {
                    // Closes any progress dialog shown through DialogUtils once the call ends.
                    DialogUtils.dismissProgress();
                }

                @Override
                public void onSuccess(Response<ResponseMain<ResponseGroupProfile>> response) {
                    // The reply can arrive after the dialog has been closed, so views are touched
                    // only while the fragment is still attached.
                    if (ContinueCallDialogFragment.this.isAdded() && ContinueCallDialogFragment.this.getActivity() != null) {

                        ResponseGroupProfile responseGroupProfile = response.body().getData();
                        Group group = responseGroupProfile.getGroup();

                        // Only a non-empty group name is shown, after a grey circle label;
                        // otherwise the text stays as the layout set it.
                        if (group != null && !TextUtils.isEmpty(group.getGroup_name())) {
                            String htmlcontent = "<font color=#858585>" + activity.getString(R.string.circle) + ": </font>" +
                                    "<font color=#040404>" + group.getGroup_name() + "</font>";
                            txtGroupName.setText(Html.fromHtml(htmlcontent));

                        }
                    }
                }

                @Override
                public void onFailure(int errorCode, FailureMessage errorBody) {
                }
            });
        } catch (Exception e) {

            // Only exceptions thrown while building or queuing the request are caught and logged
            // here; the callbacks run later, outside this try.
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // onViewClicked uses this field, so clicks depend on onStart having run.
        dialog = getDialog();

        if (dialog != null) {
            // Size and background are applied again each time the dialog starts, after the window
            // has its content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @OnClick({R.id.card_next, R.id.txt_cancel, R.id.iv_user_profile_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_next:
                // The dialog closes first. The action is then chosen by comparing the button label
                // with continue_call, ignoring case. For a profile that is not chargeable,
                // updateCallInfo leaves the layout's own label, so the outcome depends on that
                // text.
                dialog.dismiss();
                if (txtContinueCall.getText().toString().equalsIgnoreCase(activity.getResources().getString(R.string.continue_call))) {
                    // The query id is null unless the response, its search parameters and the id
                    // are all present.
                    Long searchQueryId = (peopleSearchResponse != null && peopleSearchResponse.getSearchParam() != null &&
                            peopleSearchResponse.getSearchParam().getSearchQueryId() != null) ? peopleSearchResponse.getSearchParam().getSearchQueryId() : null;

                    activity.startActivity(new Intent(activity, ConnectingActivity.class)
                            .putExtra("extra_call_source", "People search screen")
                            .putExtra("SEARCH_QUERY_ID", searchQueryId)
                            .putExtra("SEARCHED_KEY", getArguments().getString("SEARCHED_KEY"))
                            .putExtra("MODEL_TALK_STATUS", searchResult.getTalkStatus()));

                } else {
                    CreditActivity.start(getActivity(), 1);
                }
                break;
            case R.id.txt_cancel:
                // Cancel, unlike dismiss, also notifies the dialog's cancel handling before
                // closing it.
                dialog.cancel();
                break;
            case R.id.iv_user_profile_pic:
                // Uses profile, which updateCallInfo set from the search result.
                openUserProfile(profile.getUserId(), ivUser);
                break;
        }
    }
}
