/*
 * Asks the server for the user's search profile when the view is created. If total talk time is
 * below the unlock threshold from preferences, it shows how many minutes remain, a message naming
 * the threshold and a circular progress percentage. The main container starts hidden and stays
 * hidden when there is no network, when the response holds no profile, or when the threshold is
 * already met. The response handler first checks that the fragment is still added and has a view,
 * because onDestroyView nulls the bound fields.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.profile.Profile;
import com.alsanex.gson_models.profile.ProfileResponse;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import retrofit2.Call;
import retrofit2.Response;

public class PeopleSearchLockedFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.txt_complete_30_mnts)
    TextView txtComplete30Mnts;
    @BindView(R.id.progress_talk_minutes)
    CircularProgressBar progressTalkMinutes;
    @BindView(R.id.txt_minutes_remaining)
    TextView txtMinutesRemaining;
    @BindView(R.id.txt_go_to_explore)
    TextView txtGoToExplore;
    @BindView(R.id.main_container)
    LinearLayout mainContainer;
    private Activity activity;
    private Profile profile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_people_search_locked, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // This call must come after binding because it touches mainContainer at once.
        loadSearchProfile();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void loadSearchProfile() {
        // Hidden until a response shows the feature is still locked, so an unlocked user never
        // sees the locked content.
        mainContainer.setVisibility(View.GONE);

        // With no network it returns before showing progress, and the container stays hidden.
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), activity);
            return;
        }

        DialogUtils.showProgressWithMessage(activity, getString(R.string.please_wait));
        RequestMain requestMain = new RequestMain();
        // Sends an empty RequestMain; the getSearchProfile call alone picks the data returned.
        Call<ResponseMain<ProfileResponse>> call = ApiClient.createApi().getSearchProfile(requestMain);
        call.enqueue(new ApiCallback<ResponseMain<ProfileResponse>>(activity) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // Closes the progress dialog opened above.
                DialogUtils.dismissProgress();
            }

            @Override
            public void onSuccess(Response<ResponseMain<ProfileResponse>> response) {
                // The response can arrive after the fragment has been detached. The isAdded check
                // and view checks keep it from touching views that are no longer bound.
                FragmentActivity activity = getActivity();
                if (isAdded() && activity != null && getView() != null) {
                    handleProfileResponse(response);
                }
            }

            @Override
            public void onFailure(int errorCode, FailureMessage error) {

            }
        });
    }

    private void handleProfileResponse(Response<ResponseMain<ProfileResponse>> response) {
        // Any missing level of the response ends here, which leaves the container hidden.
        if (response == null || response.body() == null || response.body().getData() == null) {
            return;
        }
        profile = response.body().getData().getProfile();
        if (profile == null) {
            return;
        }
        // The threshold is read as a string preference, with "10" when unset.
        int SETTINGS_PEOPLE_SEARCH_UNLOCK_TIME = Integer.parseInt(AppPreferences.getString(AlsaNex.getAppContext(), "SETTINGS_PEOPLE_SEARCH_UNLOCK_TIME", "10"));
        // A null talk time counts as locked, and so does any value below the threshold; reaching
        // or passing it leaves the container hidden.
        if (profile.getTotal_talktime() == null || profile.getTotal_talktime() != null && profile.getTotal_talktime() < SETTINGS_PEOPLE_SEARCH_UNLOCK_TIME) {
            AnalyticsHelper.logEvent(activity.getApplicationContext(), "ps_lockscreen_loading", null);
            mainContainer.setVisibility(View.VISIBLE);
            int totalTalkTime = 0;
            if (profile.getTotal_talktime() != null) {
                totalTalkTime = profile.getTotal_talktime();
            }
            // The subtraction runs before the string join, so a threshold of 10 and a talk time of
            // 4 produce "6" followed by the _minutes_remianing string.
            txtMinutesRemaining.setText(SETTINGS_PEOPLE_SEARCH_UNLOCK_TIME - totalTalkTime + getString(R.string._minutes_remianing));
            // Builds dark text that reads "Complete <threshold> minutes talk to activate", with
            // the minutes in bold, a line break, then "People Search"; Html.fromHtml turns the
            // tags into styled text.
            String htmlText = "<font color=#2d2d32>" + "Complete " + "<b>" + SETTINGS_PEOPLE_SEARCH_UNLOCK_TIME + " minutes" + "</b> talk to activate" + "<br>" + "People Search" + "</font>";
            txtComplete30Mnts.setText(Html.fromHtml(htmlText));
            // Integer percentage with truncation: 4 of 10 gives 40, and 3 of 7 gives 300 / 7 = 42.
            progressTalkMinutes.setProgress(totalTalkTime * 100 / SETTINGS_PEOPLE_SEARCH_UNLOCK_TIME);
        }
    }

    @OnClick(R.id.txt_go_to_explore)
    public void onViewClicked() {
    }


}
