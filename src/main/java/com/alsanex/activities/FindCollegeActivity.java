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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.R;
import com.alsanex.adapter.CollegeCollectionAdapter;
import com.alsanex.analytics.AppState;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.college.RequestFindCollege;
import com.alsanex.gson_models.college.ResponseFindCollege;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import retrofit2.Response;

/**
 * Lists the college collections; a collection opens CollegeListActivity, where colleges are
 * picked. Started by ConnectToActivity and, for a result, by SetAvailableActivity (then
 * AppState.openedFromAvailability is set and the picks become the interest colleges).
 */
public class FindCollegeActivity extends BaseActivity {

    private Activity activity;
    private RecyclerView rvCollections;

    private void setupToolbar() {
        String title = getString(R.string.colleges);
        Spannable spanText = new SpannableString(title);
        spanText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spanText);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void fetchCollections() {
        if (!AppUtils.isInternetAvailable(activity)) {
            AppUtils.showError(getString(R.string.error_internet), activity);
            return;
        }
        RequestFindCollege request = new RequestFindCollege();
        request.setLimit("0");
        request.setTimestamp(System.currentTimeMillis());
        request.setUserId(AppPreferences.getString(activity, "user_id", ""));
        RequestMain requestMain = new RequestMain();
        requestMain.setData(request);
        DialogUtils.showProgress(activity, getString(R.string.fetching_data));
        ApiClient.createApi().getCollectionColleges(requestMain).enqueue(new ApiCallback<ResponseMain<ResponseFindCollege>>(activity) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Response<ResponseMain<ResponseFindCollege>> response) {
                rvCollections.setAdapter(new CollegeCollectionAdapter(activity, response.body().getData().getCollectionList(), true));
            }

            @Override
            public void onFailure(int statusCode, FailureMessage failureMessage) {
            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_college);
        activity = this;
        AppState.isFromSetAvailable = AppState.openedFromAvailability;
        AppState.collegeSelectionActive = true;
        setupToolbar();
        rvCollections = findViewById(R.id.rv_collections);
        rvCollections.setLayoutManager(new LinearLayoutManager(activity));
        CardView cardDone = findViewById(R.id.card_done);
        cardDone.setVisibility(View.VISIBLE);
        cardDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        fetchCollections();
    }

    /**
     * CollegeListActivity answers RESULT_OK from the set-available or edit-request flows; the pick
     * is then passed on to the screen that opened this one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppState.isFromSetAvailable = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
