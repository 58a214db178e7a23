package com.alsanex.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.adapter.ActivityLogAdapter;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.activitylog.ActivityLog;
import com.alsanex.gson_models.activitylog.ActivityLogFilter;
import com.alsanex.gson_models.activitylog.ActivityLogRequest;
import com.alsanex.gson_models.activitylog.ActivityLogResponseMain;
import com.alsanex.gson_models.favorite.UserRelationship;
import com.alsanex.helpers.BottomPaginationListener;
import com.alsanex.helpers.WrapContentLinearLayoutManager;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppConstants;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class ActivityLogsActivity extends BaseActivity {
    private static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @BindView(R.id.swipeRefreshLayout)
    SwipyRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_activity_log)
    RecyclerView rvActivityLog;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.txt_filters)
    TextView txtFilters;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    private boolean isLoading = false;
    private boolean reachedLastPage = false;
    private int totalPages = 1;
    private int currentPage = 0;
    private List<ActivityLog> activityLogs = new ArrayList<>();
    private ArrayList<ActivityLogFilter> filters = new ArrayList<>();
    private Activity activity;
    private ArrayList<Integer> activityGroupIds;
    private ActivityLogAdapter adapter;

    /**
     * Builds the pager for the list. Each load-more request asks for the page after currentPage.
     * Exceptions from the request are logged to Crashlytics and never propagate into the scroll
     * callback.
     */
    private BottomPaginationListener createScrollListener(LinearLayoutManager layoutManager) {
        return new BottomPaginationListener(layoutManager) {
            @Override
            protected void onLoadMore() {
                isLoading = true;
                // currentPage is bumped before the request is sent. onSuccess later compares it
                // against totalPages.
                currentPage += 1;

                try {
                    loadActivityLogs(currentPage);
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }

            @Override
            public boolean isLoading() {
                return reachedLastPage;
            }

            @Override
            public boolean isLastPage() {
                return isLoading;
            }
        };
    }

    /**
     * Pages are numbered from 0; a first load or a reload always passes 0. With no network it
     * stops the refresh spinner, shows a dialog and sends nothing.
     */
    private void loadActivityLogs(int page) throws Exception {
        if (!AppUtils.isNetworkAvailable()) {
            swipeRefreshLayout.setRefreshing(false);
            rollbackLoad(page);
            AppUtils.showOkDialog(getString(R.string.error_internet), activity);
            return;
        }
        ActivityLogRequest activityLogRequest = new ActivityLogRequest();
        // Each request carries its own send time in milliseconds.
        activityLogRequest.setTimestamp(System.currentTimeMillis());
        activityLogRequest.setPage(page);
        // A null or empty group list leaves the field unset, so the server applies no category
        // filter.
        if (activityGroupIds != null && !activityGroupIds.isEmpty())
            activityLogRequest.setActivity_group_ids(activityGroupIds);
        // Falls back to an empty user id when none is stored.
        activityLogRequest.setUser_id(AppPreferences.getString(activity, "user_id", ""));


        RequestMain requestMain = new RequestMain();
        requestMain.setData(activityLogRequest);

        // The blocking progress dialog appears only while the list is empty. Later pages rely on
        // the adapter's loading footer instead. onFinish dismisses the dialog either way.
        if (activityLogs == null || activityLogs.isEmpty())
            DialogUtils.showProgressWithMessage(activity, getString(R.string.fetching_activity_logs));
        ApiClient.createApi().getActivityLog(requestMain).enqueue(new ApiCallback<ResponseMain<ActivityLogResponseMain>>(activity) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(int statusCode, FailureMessage failureMessage) {
                rollbackLoad(page);
                // The bound views are nulled on unbind, so a late callback may find this field
                // null.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    AppUtils.showToastLong(activity, activity.getString(R.string.something_went_wrong));
                }
            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }

            @Override
            public void onSuccess(Response<ResponseMain<ActivityLogResponseMain>> response) {
                // The response can arrive after the screen has started closing. Touching views or
                // the adapter then is skipped.
                if (isFinishing()) {
                    return;
                }
                // totalPages still holds its initial 1 until the first response is parsed. So this
                // branch hides the full-screen spinner, and only later pages have a footer to
                // remove.
                if (totalPages == 1) {
                    progressBar.setVisibility(View.GONE);
                } else adapter.removeLoadingFooter();
                isLoading = false;
                handleLogsResponse(response.body());

                // The footer is shown only while more pages are expected and the result spans more
                // than one page. Once currentPage equals totalPages, no further loads are flagged.
                if (currentPage != totalPages) {
                    if (totalPages > 1)
                        adapter.showLoadingFooter();
                } else reachedLastPage = true;
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);

            }
        });
    }

    private void rollbackLoad(int page) {
        isLoading = false;
        if (page > 0 && currentPage == page)
            currentPage = page - 1;
    }

    /**
     * Request code 1 ties this request to onRequestPermissionsResult, which calls this check
     * again. Only the write permission is tested, but both are requested together.
     */
    private void checkStoragePermission(Activity activity) {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(storagePermissions, 1);
        } else {
            try {
                refreshAdapter();
                loadActivityLogs(0);
            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1)
            checkStoragePermission(activity);
    }


    /**
     * Any failure while reading the body, such as a null body or data, is logged and leaves the
     * list unchanged.
     */
    private void handleLogsResponse(ResponseMain<ActivityLogResponseMain> body) {
        try {
            ActivityLogResponseMain data = body.getData();
            int count = body.getData().getCount();
            // Ceiling of count / 10, which assumes ten logs per page. Examples: 25 gives 2 + 1 =
            // 3, 20 gives 2, and 0 gives 0.
            this.totalPages = (count / 10) + (count % 10 > 0 ? 1 : 0);
            // On an empty list the response list replaces it outright; otherwise the page is
            // appended. refreshAdapter then hands the current list to the adapter.
            if (activityLogs.isEmpty())
                this.activityLogs = data.getActivityLog();
            else activityLogs.addAll(data.getActivityLog());

            refreshAdapter();

        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Replaces the list with a new instance rather than clearing it. The adapter keeps showing the
     * old one until the next setActivityLogs.
     */
    private void resetPagination() {
        isLoading = false;
        reachedLastPage = false;
        this.totalPages = 1;
        this.currentPage = 0;
        this.activityLogs = new ArrayList<>();
    }

    /**
     * The adapter, layout manager and scroll listener are created only once. Later calls just swap
     * in the current list, posted to the main thread.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            rvActivityLog.setHasFixedSize(true);
            WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(AlsaNex.getAppContext());
            rvActivityLog.setLayoutManager(mLayoutManager);
            adapter = new ActivityLogAdapter(activity, activityLogs);
            rvActivityLog.setAdapter(adapter);
            rvActivityLog.addOnScrollListener(createScrollListener(mLayoutManager));
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.setActivityLogs(activityLogs);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_logs);
        // Views must be bound before anything below reads them, and activity must be set before
        // refreshAdapter and loadActivityLogs use it.
        ButterKnife.bind(this);
        activity = this;
        llTop.setVisibility(View.VISIBLE);
        AnalyticsHelper.logScreen(activity, "ActivityLogScreen", ActivityLogsActivity.class.getSimpleName());
        AnalyticsHelper.logEvent(AlsaNex.getAppContext(), "activity_log", null);
        SpannableString s = new SpannableString(getString(R.string.activity_logs));
        // The span covers the whole title string.
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getString(R.string.activity_logs).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        try {
            // The adapter must exist before the first response arrives, since onSuccess may call
            // its footer methods.
            refreshAdapter();
            loadActivityLogs(0);
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                refreshLogs();
            }
        });
        txtFilters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Group ids are cleared on every open of the filter screen. They are rebuilt from
                // the chosen or kept filters when it returns.
                activityGroupIds = new ArrayList<>();
                // Request code 100 must match the check in onActivityResult.
                startActivityForResult(new Intent(activity, ActivityLogFilterActivity.class).putExtra("ACTIVITY_FILTER_LIST", filters), 100);
            }
        });
    }


    public void refreshLogs() {

        try {
            resetPagination();
            loadActivityLogs(0);
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {

            //handle filter result here
            filters = (ArrayList<ActivityLogFilter>) data.getSerializableExtra("ACTIVITY_FILTER_LIST");

            if (filters != null && !filters.isEmpty()) {
                if (filters.size() == 1)
                    txtFilters.setText(filters.size() + " Filter");
                else txtFilters.setText(filters.size() + " Filters");
                activityLogs = new ArrayList<>();
                activityGroupIds = new ArrayList<>();
                for (ActivityLogFilter filter : filters) {
                    // Each chosen filter's group name is mapped to the numeric id sent in the
                    // request.
                    activityGroupIds.add(AppConstants.ActivityCategory.typeForLabel(filter.getActivityGroupName()));
                }

                try {
                    resetPagination();
                    loadActivityLogs(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                txtFilters.setText("Select Filters");

                // With no filters left, pagination is reset and logs reload from page 0
                // unfiltered.
                resetPagination();
                try {
                    loadActivityLogs(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (requestCode == 100 && filters != null && !filters.isEmpty()) {
            activityGroupIds = new ArrayList<>();
            for (ActivityLogFilter filter : filters)
                activityGroupIds.add(AppConstants.ActivityCategory.typeForLabel(filter.getActivityGroupName()));
        }
    }

    /**
     * On a 200 response the whole list reloads from page 0. Failures are ignored silently.
     */
    public void markFavorite(Integer connectUserId) {
        UserRelationship userRelationship = new UserRelationship();
        userRelationship.setConnectUserId(connectUserId);
        userRelationship.setMakeFavorite(true);

        RequestMain requestMain = new RequestMain();
        requestMain.setData(userRelationship);

        ApiClient.createApi().makeUserFavorite(requestMain).enqueue(new ApiCallback<ResponseMain>(activity) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(int statusCode, FailureMessage failureMessage) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Response<ResponseMain> response) {
                if (isFinishing()) {
                    return;
                }
                if (response == null || response.body() == null)
                    return;
                if (response.body() != null && response.body().getCode() == 200) {
                    refreshLogs();
                }
            }
        });
    }

    public void openCredits() {
        CreditActivity.start(activity, 1);
    }
}
