/*
 * Lists the user's circles so that members can be invited to the group whose id and name arrive as
 * intent extras. onCreate loads the list once, and a pull from either end reloads it. The response
 * fills the groups list, which the adapter shows and the search box filters by name. Progress
 * shows either as the pull spinner or as a dialog, never both, and an empty result closes the
 * screen with a toast.
 */
package com.alsanex.activities;

import com.alsanex.retrofit.FailureMessage;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.adapter.InviteCircleAdapter;
import com.alsanex.util.AppUtils;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.DialogUtils;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.group.Group;
import com.alsanex.gson_models.group.RequestGroup;
import com.alsanex.gson_models.group.ResponseGroup;
import com.alsanex.retrofit.APIError;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class InviteCircleActivity extends BaseActivity {

    @BindView(R.id.rv_invite)
    RecyclerView rvInvite;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.swipeRefreshLayout)
    SwipyRefreshLayout swipeRefreshLayout;
    private Activity activity;
    /**
     * The full unfiltered list: it takes the response's own list on the first load and after each
     * refresh, is appended to otherwise, and is what filterGroups searches.
     */
    private List<Group> groups = new ArrayList<>();
    /**
     * Both start as "", but onCreate overwrites them with the intent extras, which are null when
     * an extra is absent.
     */
    private String groupId = "", groupName = "";
    @BindView(R.id.card_invite)
    CardView cardInvite;
    private InviteCircleAdapter adapter;

    /**
     * When offline, the spinner stops and an error shows without any request. When online, the
     * dialog appears only if the pull spinner isn't already running. The API call takes the user
     * id read from preferences and groupId; the start index is set only on the request object.
     */
    private void fetchCircles(int index) throws Exception {
        if (AppUtils.isNetworkAvailable(activity)) {
            RequestGroup request = new RequestGroup();
            request.setStart(index);
            request.setUser_id(AppPreferences.getString(activity, "user_id", ""));
            request.setGroup_id(groupId);

            RequestMain main = new RequestMain();
            main.setData(request);
            if (!swipeRefreshLayout.isRefreshing()) {
                DialogUtils.showProgress(activity, activity.getString(R.string.fetching_circles));
            }
            ApiClient.createApi()
                    .getInviteGroupDetails(request.getUser_id(), groupId)
                    .enqueue(new ApiCallback<ResponseMain<ResponseGroup>>(activity) {

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onFailure(int statusCode, FailureMessage error) {
                            AppUtils.showToast(activity, activity.getString(R.string.something_went_wrong));

                        }

                        @Override
                        public void onSuccess(Response<ResponseMain<ResponseGroup>> response) {
                            // If response.body() is null, handleInviteResponse's catch only prints
                            // the resulting exception.
                            handleInviteResponse(response.body());
                        }

                        @Override
                        public void onFinish() {
                            if (swipeRefreshLayout != null)
                                swipeRefreshLayout.setRefreshing(false);
                            DialogUtils.dismissProgress();
                        }
                    });
        } else {
            swipeRefreshLayout.setRefreshing(false);
            AppUtils.showErrorMessage(activity.getString(R.string.error_internet), activity);
        }

    }

    private void handleInviteResponse(ResponseMain<ResponseGroup> response) {
        try {
            // A null or empty list counts as no circles at all: a toast shows and the screen
            // finishes, on a refresh as well.
            if (response.getData().getGroupList() != null && !response.getData().getGroupList().isEmpty()) {
                // When groups is empty it becomes the response's list object itself; otherwise the
                // new circles are appended to it.
                if (groups.isEmpty()) {
                    this.groups = response.getData().getGroupList();
                } else {
                    this.groups.addAll(response.getData().getGroupList());
                }
                setupRecycler();
            } else {
                AppUtils.showToast(activity, activity.getString(R.string.sorry_you_dont_have_any_groups));
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps groups whose name contains the query, ignoring case, so "bio" keeps "Biology Club"; an
     * empty query restores the full list. Each call filters the full groups list, not the previous
     * result, and before the first load the adapter is null so nothing changes.
     */
    private void filterGroups(String s) {
        if (TextUtils.isEmpty(s)) {
            if (adapter != null)
                adapter.setGroups(groups);
        } else {
            ArrayList<Group> filteredList = new ArrayList<>();
            for (Group group : groups) {
                if (group.getGroup_name().toLowerCase().contains(s.toLowerCase())) {
                    filteredList.add(group);
                }
            }
            if (adapter != null)
                adapter.setGroups(filteredList);
        }
    }

    private void setupToolbar() {
        String title = AlsaNex.getInstance().getString(R.string.invite_members);
        SpannableString spannableString = new SpannableString(title);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLACK);
        // Colours the whole title black, from index 0 to its length.
        spannableString.setSpan(colorSpan, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        getSupportActionBar().setTitle(spannableString);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    /**
     * The layout manager and adapter are built once with groupId and groupName; later loads only
     * pass the current groups to the adapter.
     */
    private void setupRecycler() {

        if (adapter == null) {
            rvInvite.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            rvInvite.setLayoutManager(layoutManager);
            adapter = new InviteCircleAdapter(activity, groups, groupId, groupName);
            rvInvite.setAdapter(adapter);
        } else {
            adapter.setGroups(groups);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_circles);
        activity = this;
        ButterKnife.bind(this);
        setupToolbar();
        // The extras are read before fetchCircles, which sends groupId.
        groupName = getIntent().getStringExtra("EXTRA_GROUP_NAME");
        groupId = getIntent().getStringExtra("EXTRA_GROUP_ID");
        // The invite card starts hidden, and nothing here shows it again.
        cardInvite.setVisibility(View.GONE);

        try {
            fetchCircles(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filters again on every text change.
                filterGroups(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // The circles come back whole, not in pages, so a refresh from either end clears
                // the list and the page-0 result replaces it.
                groups = new ArrayList<>();
                try {
                    fetchCircles(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * The toolbar's up arrow closes the screen; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
