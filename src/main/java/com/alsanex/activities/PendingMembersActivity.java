package com.alsanex.activities;

import com.alsanex.retrofit.FailureMessage;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsanex.R;
import com.alsanex.adapter.PendingMembersAdapter;
import com.alsanex.util.DialogUtils;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.group.RequestGroup;
import com.alsanex.gson_models.group.People;
import com.alsanex.gson_models.group.ResponsePeoples;
import com.alsanex.retrofit.APIError;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;

import java.util.List;

import retrofit2.Response;

/**
 * Lists the pending members of the group saved under the "group_id" preference.
 */
public class PendingMembersActivity extends BaseActivity {

    @BindView(R.id.rv_pending_members)
    RecyclerView rvPendingMembers;
    private Activity activity;
    private PendingMembersAdapter adapter;

    /**
     * Requests the pending members for the saved user id and "group_id". The progress dialog is
     * always shown; offline, only an error is shown.
     */
    private void fetchPendingMembers(int offSet) throws Exception {
        if (AppUtils.isInternetAvailable(activity)) {
            RequestGroup groupRequest = new RequestGroup();
            groupRequest.setUser_id(AppPreferences.getString(activity, "user_id", ""));
            groupRequest.setGroup_id(AppPreferences.getString(activity, "group_id", ""));
            RequestMain requestMain = new RequestMain();
            requestMain.setData(groupRequest);
            DialogUtils.showProgress(activity, getString(R.string.fetching_data));

            ApiClient.createApi().getPendingMembers(groupRequest.getGroup_id()).enqueue(new ApiCallback<ResponseMain<ResponsePeoples>>(activity) {
                @Override
                public void onStart() {
                }


                @Override
                public void onFailure(int errorCode, FailureMessage error) {
                    AppUtils.showAlert(activity, activity.getString(R.string.something_went_wrong));
                }

                @Override
                public void onSuccess(Response<ResponseMain<ResponsePeoples>> response) {
                    // Each success builds a new adapter from the returned list.
                    showPendingMembers(response.body().getData().getPeopleList());
                }

                @Override
                public void onFinish() {
                    DialogUtils.dismissProgress();
                }
            });
        } else {
            AppUtils.showError(getString(R.string.error_internet), activity);
        }
    }

    /**
     * The layout manager and adapter are replaced on every call, so a later response replaces the
     * list instead of adding to it.
     */
    private void showPendingMembers(List<People> peopleList) {
        rvPendingMembers.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rvPendingMembers.setLayoutManager(linearLayoutManager);
        adapter = new PendingMembersAdapter(activity, peopleList);
        rvPendingMembers.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK from a child screen refreshes the list, whatever the request code. Before
        // the first response there is no adapter, so nothing happens.
        if (resultCode == RESULT_OK && adapter != null) {
            adapter.removeSelectedPerson();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_members);
        ButterKnife.bind(this);
        activity = this;
        SpannableString s = new SpannableString(getString(R.string.pending_members));
        // The span covers the whole title, so it is drawn in black.
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getString(R.string.pending_members).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        try {
            fetchPendingMembers(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
}
