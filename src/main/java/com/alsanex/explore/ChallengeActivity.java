/*
 * Shows a list of challenges from the server and a count of talkers who accepted. onCreate sets
 * the layout, wires the back button and calls loadChallenges. loadChallenges checks connectivity
 * and then queues a getChallengeList request; its success callback fills the started text and
 * gives the list to a new ChallengeAdapter. Views are reached through findCachedView, which
 * remembers findViewById results.
 */
package com.alsanex.explore;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.R;
import com.alsanex.activities.BaseActivity;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ChallengeActivity extends BaseActivity {
    /**
     * Raw map from an autoboxed view id to its View, created lazily on first lookup.
     */
    private HashMap viewCache;

    // Looks up a view by id once and keeps it for later calls.
    public View findCachedView(int id) {
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(id);
        // A null from findViewById is stored too, but get then returns null again, so an id with
        // no view is looked up anew on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public final void loadChallenges() {
        // With no connection no request is sent: the user sees an OK dialog with the
        // error_internet text.
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(this.getString(R.string.error_internet), (Activity) this);
            return;
        }
        Call<ResponseMain<ChallengeListResponse>> response = ApiClient.createApi().getChallengeList(0);
        // enqueue sends the call asynchronously and returns at once, so the views are filled later
        // in the callback.
        response.enqueue((Callback) new ApiCallback<ResponseMain<ChallengeListResponse>>(getApplicationContext()) {
            @Override
            public void onSuccess(Response<ResponseMain<ChallengeListResponse>> response) {
                if (response == null) {
                    return;
                }
                TextView txtStarted = (TextView) ChallengeActivity.this.findCachedView(R.id.txt_started);
                ResponseMain<ChallengeListResponse> body = response.body();
                // Body, data and count may each be null; the conditionals pass null on instead of
                // throwing.
                ChallengeListResponse data = body != null ? body.getData() : null;
                Integer totalStarted = data != null ? data.getTotalStarted() : null;
                txtStarted.setText(new StringBuilder().append("").append(totalStarted).append(" talkers accepted").toString());
                List challenges = null;
                ResponseMain<ChallengeListResponse> listBody = response.body();
                if (listBody != null) {
                    ChallengeListResponse listData = listBody.getData();
                    if (listData != null) {
                        challenges = listData.getChallenges();
                    }
                }
                ((RecyclerView) ChallengeActivity.this.findCachedView(R.id.recycler_view)).setAdapter( new ChallengeAdapter(challenges, (FragmentActivity) ChallengeActivity.this));
            }

            @Override
            public void onFailure(int statusCode,  FailureMessage apiError) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findCachedView call, because a lookup before the layout exists finds
        // no view and the listener setup below would fail on a null ImageView.
        setContentView(R.layout.activity_challenge);

        ((ImageView) findCachedView(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                onBackPressed();
            }
        });
        loadChallenges();
    }

}
