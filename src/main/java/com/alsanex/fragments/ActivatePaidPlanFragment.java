/*
 * Shows the credit cost of the plan held in a UserSpeechAnalysis and, when its card is tapped,
 * confirms that plan with the server. newInstance puts the analysis into the arguments, and
 * onAttach stores the host activity. onCreateView then binds the views and calls populateViews,
 * which reads the analysis back and fills in the texts. A tap on the card sends
 * confirmUSASubscribe with the plan id; on success it opens USAActivatedActivity with IS_FREE_USA
 * set to false and finishes the host activity.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alsanex.R;
import com.alsanex.activities.USAActivatedActivity;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.usa.UserSpeechAnalysis;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.speechanalyzer.SpeechAnalyserAdvanceReportActivity;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import retrofit2.Response;

public class ActivatePaidPlanFragment extends DefaultFragment {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.txt_max_usa_time_stirng)
    TextView txtMaxUsaTimeStirng;
    @BindView(R.id.txt_100_credits)
    TextView txt100Credits;
    @BindView(R.id.txt_usa_credits)
    TextView txtUsaCredits;
    @BindView(R.id.txt_minutes_deducted)
    TextView txtMinutesDeducted;
    @BindView(R.id.card_activate_paid_plan)
    CardView cardActivatePaidPlan;
    Unbinder unbinder;
    private Activity activity;
    private UserSpeechAnalysis analysis;

    public ActivatePaidPlanFragment() {
        // Required empty public constructor
    }

    /**
     * The analysis is stored as a Serializable under "EXTRA_USA", the key populateViews reads
     * back, so the fragment can be rebuilt from its arguments.
     */
    public static ActivatePaidPlanFragment newInstance(final UserSpeechAnalysis userSpeechAnalysis) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_USA", userSpeechAnalysis);
        final ActivatePaidPlanFragment fragment = new ActivatePaidPlanFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void populateViews() {
        // Also sets the field onViewClicked reads for the plan id, so this must run before any
        // card tap.
        analysis = (UserSpeechAnalysis) getArguments().get("EXTRA_USA");

        // When the host is the advanced report activity, the back button is hidden.
        if (activity instanceof SpeechAnalyserAdvanceReportActivity) {
            ibBack.setVisibility(View.GONE);
        }
        // ORs in the strike-through flag, so the view's other paint flags are kept.
        txt100Credits.setPaintFlags(txt100Credits.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Example: 5 plan credits gives the text " 5 Credits will be deducted".
        txtUsaCredits.setText(" " + analysis.getPlanCredits() + " Credits will be deducted");
        txtMinutesDeducted.setText("for every " + AppUtils.getReportIntervalMinutes()+" minutes of analysis.");
        txtMaxUsaTimeStirng.setText("• Get Analysis for every " + AppUtils.getReportIntervalMinutes()+" minutes of talking");
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Used by populateViews, the click handler and the API callback. The cast throws
        // ClassCastException if the host context is not an Activity.
        this.activity = (Activity) context;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_activate_paid_plan, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);
        populateViews();
        return view;
    }

    @OnClick({R.id.ib_back, R.id.card_activate_paid_plan})
    public void onViewClicked(final View view) {
        // The binding class wires both ids to this one method, so the view id tells the back
        // button from the card.
        switch (view.getId()) {
            case R.id.ib_back:
                activity.finish();
                break;
            case R.id.card_activate_paid_plan:
                confirmSubscription(analysis.getPlanId());
                break;
        }
    }

    private void confirmSubscription(final int planId) {
        // Without a network, the user sees an OK dialog and no request is sent.
        if(!AppUtils.isNetworkAvailable()){
            AppUtils.showOkDialog(activity.getString(R.string.error_internet),activity);
            return;
        }
        ApiClient
                .createApi()
                .confirmUSASubscribe(planId)
                .enqueue(new ApiCallback<ResponseMain>(activity) {
                    @Override
                    public void onFailure(final int errorCode, final FailureMessage failureMessage) {

                    }

                    @Override
                    public void onFinish() {
                        // The progress dialog is dismissed once the call has finished, whatever
                        // its outcome.
                        DialogUtils.dismissProgress();
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(final Response<ResponseMain> response) {
                        // Tells the next screen the plan is not free, then closes the host
                        // activity so going back does not return here.
                        startActivity(new Intent(activity, USAActivatedActivity.class).putExtra("IS_FREE_USA", false));
                        activity.finish();

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the views bound in onCreateView. Calling unbind again on the same Unbinder would
        // throw.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }
}
