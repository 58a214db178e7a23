/*
 * Shows the user's education entries as a one-column list and lets them add more before
 * continuing. On creation it fetches the user's institutes from the server. The response, or an
 * entry returned by AddInstituteActivity under request code 106, goes into educationList, and each
 * change rebuilds the adapter after dropping duplicate institutes. Continue returns RESULT_OK to
 * the caller, while back first switches to review mode and closes on the next press. Network and
 * result handling catch exceptions and only log them.
 */
package com.alsanex.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.alsanex.R;
import com.alsanex.adapter.EducationAdapter;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.education.Education;
import com.alsanex.gson_models.education.InstituteResponse;
import com.alsanex.gson_models.profile.RequestProfile;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class SelectInstituteActivity extends BaseActivity
{
    private static final String TAG = "SelectInstituteActivity";

    @BindView(R.id.txt_title)
    TextView            txtTitle;
    @BindView(R.id.rv_institute)
    RecyclerView        rvInstitute;
    @BindView(R.id.txt_add_new_institute)
    TextView            txtAddNewInstitute;
    @BindView(R.id.card_continue)
    CardView            cardContinue;
    @BindView(R.id.rl_main)
    RelativeLayout      rlMain;
    private Activity    activity;
    /**
     * This list is replaced outright by the server response and by deduplication, so each new
     * adapter is built from whatever list is current at that moment.
     */
    List<Education>     educationList = new ArrayList<>();
    private String      isStudent;
    private boolean     isInEditMode;

    @OnClick(R.id.txt_add_new_institute)
    public void txt_add_new_institute()
    {
        Intent i = new Intent(this.getApplicationContext(), AddInstituteActivity.class);
        // 106 is the request code that onActivityResult matches to read the new entry back.
        startActivityForResult(i, 106);
    }

    @OnClick(R.id.card_continue)
    public void card_continue()
    {
        // Tells the starting activity that the education step is done; no data Intent goes back
        // with the result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add screen leaves the list unchanged.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == 106)
        {
            try
            {
                // add the new institute
                Education education = (Education) data.getSerializableExtra("INSTITUTE");
                // A result without an INSTITUTE extra is ignored; a null data Intent throws and
                // ends up in the catch, where it is only logged.
                if (education != null)
                {
                    educationList.add(education);
                    // Rebuilding also removes duplicates, so an added entry whose institute id is
                    // already in the list is dropped and the earlier entry stays.
                    setupRecyclerView(isInEditMode);
                }
            }
            catch (Exception e)
            {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
    }

    public void fetchInstitutes()
    {
        // When offline, only a dialog appears: no progress is shown and the list stays as it was.
        if (!AppUtils.isNetworkAvailable())
        {
            AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
            return;
        }
        RequestMain main = new RequestMain();
        RequestProfile request = new RequestProfile();
        long timestamp = System.currentTimeMillis();
        request.setUserId(AppPreferences.getString(activity, "user_id", ""));
        request.setTimestamp(timestamp);
        // The progress dialog shown here is closed by the callback's onFinish.
        DialogUtils.showProgressWithMessage(activity, activity.getString(R.string.fetching_institutes));
        try
        {
            main.setData(request);
            main.setType("profile");
            // The call is queued, so the result arrives later through the callback below rather
            // than on this line.
            ApiClient.createApi().getInstitutes(AppPreferences.getUserIdInt()).enqueue(new ApiCallback<ResponseMain<InstituteResponse>>(activity)
            {
                @Override
                public void onFailure(int code, FailureMessage error) { }

                @Override
                public void onFinish()
                {
                    DialogUtils.dismissProgress();
                }

                @Override
                public void onStart() { }

                @Override
                public void onSuccess(Response<ResponseMain<InstituteResponse>> response)
                {
                    handleInstitutesResponse(response.body());
                }
            });
        }
        catch (Exception e)
        {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    private void handleInstitutesResponse(ResponseMain<InstituteResponse> body)
    {
        try
        {
            // A null body or null data throws here and is only logged, leaving the list as it was.
            if (body.getData().getEducationList() == null)
                return;
            // The server list replaces any entries added locally before the response arrived.
            educationList = body.getData().getEducationList();
            if (educationList == null)
                return;
            setupRecyclerView(isInEditMode);
        }
        catch (Exception e)
        {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

    }

    private void setupRecyclerView(boolean edit)
    {
        rvInstitute.setHasFixedSize(true);
        // A grid with a span count of one lays the items out as a single column.
        GridLayoutManager lm = new GridLayoutManager(activity, 1);
        rvInstitute.setLayoutManager(lm);

        // Runs before the adapter is built so the adapter never receives duplicates.
        removeDuplicateInstitutes();
        rvInstitute.setAdapter(new EducationAdapter(activity, educationList));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_institute);
        // activity must be set before setupToolbar, which reads its title string through it.
        activity = this;
        setupToolbar();
        ButterKnife.bind(this);
        activity = this;
        isStudent = AppPreferences.getString(activity, "is_student", "0");
        AnalyticsHelper.logScreen(activity, "SelectInstituteScreen", SelectInstituteActivity.class.getSimpleName());
        // Started only after binding, because the response handler writes into rvInstitute.
        fetchInstitutes();
    }

    private void setupToolbar()
    {
        String title = activity.getString(R.string.profile);
        Spannable spanText = new SpannableString(title);
        spanText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spanText);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    private void showReviewMode()
    {
        // Leaves edit mode, retitles the screen and shows the add link; the list is rebuilt from
        // the same entries.
        isInEditMode = false;
        txtTitle.setText(R.string.review_your_education_history);
        txtAddNewInstitute.setVisibility(View.VISIBLE);
        setupRecyclerView(isInEditMode);
    }

    @Override
    public void onBackPressed()
    {
        // If the add link is visible, back closes the screen without a result. Otherwise back
        // switches to review mode, which makes the link visible, so the next press closes the
        // screen.
        if (txtAddNewInstitute.getVisibility() == View.VISIBLE)
        {
            finish();
            return;
        }
        showReviewMode();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // The toolbar up button behaves exactly like the back key.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps the first entry of each institute: an entry is dropped when an already kept entry has
     * an equal institute id or is equal to it. For example, ids 4, 9, 4 become 4, 9, keeping the
     * first 4. Each entry is compared against every kept entry.
     */
    private void removeDuplicateInstitutes()
    {
        List<Education> distinctEducations = new ArrayList<>();

        for (Education e : educationList)
        {
            boolean isContains = false;
            for (Education kept : distinctEducations)
            {
                if (kept.getInstitute_id().equals(e.getInstitute_id()) || kept.equals(e))
                {
                    isContains = true;
                    break;
                }
            }
            if (!isContains)
            {
                distinctEducations.add(e);
            }
        }
        educationList = distinctEducations;
    }
}
