/*
 * Shows a paged list of notifications. When the view is created, it shows the title bar, attaches
 * the adapter and either shows the list already in memory or fetches page 0. Each successful fetch
 * adds its items to the shared notifications list through handleResponse and marks the end when
 * fewer than 10 items come back. Scrolling to the bottom advances currentPage and loads the next
 * page, while a top pull clears the list and counters first. isLoading, hasReachedEnd and
 * currentPage are shared between the scroll listener and the network callbacks, and a failed page
 * load moves currentPage back.
 */
package com.alsanex.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.adapter.NotificationAdapter;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.notification.Notification;
import com.alsanex.gson_models.notification.NotificationRequest;
import com.alsanex.gson_models.notification.NotificationResponse;
import com.alsanex.helpers.BottomPaginationListener;
import com.alsanex.helpers.WrapContentLinearLayoutManager;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class NotificationFragment extends Fragment {

    /**
     * Created once in setupAdapter around the notifications list; later updates go through
     * setNotifications.
     */
    private NotificationAdapter adapter;

    @BindView(R.id.rv_activity_log)
    RecyclerView rvNotification;

    @BindView(R.id.rl_notifications_title)
    RelativeLayout rlNotificationsTitle;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.swipeRefreshLayout)
    SwipyRefreshLayout swipeRefreshLayout;

    /**
     * Both permissions are requested together under request code 1 in checkStoragePermission.
     */
    private static final String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * True from onLoadMore until the request finishes or the network check fails; the scroll
     * listener reads it so a second page is not requested at the same time.
     */
    private boolean isLoading = false;
    /**
     * Set when a page returns null or fewer than 10 items; the scroll listener treats it as the
     * last page.
     */
    private boolean hasReachedEnd = false;
    private int totalPages = 1;
    /**
     * Index of the last page requested by scrolling, starting at 0.
     */
    private int currentPage = 0;

    private Activity activity;

    /**
     * Shared with the adapter. Because handleResponse and the refresh handler can replace this
     * reference, setupAdapter passes it to the adapter again.
     */
    private List<Notification> notifications = new ArrayList<>();
    private Unbinder unbinder;

    public static NotificationFragment newInstance() {
        return new NotificationFragment();
    }

    public NotificationFragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_activity_logs, container, false);
        // The Unbinder is released in onDestroyView; it throws if unbind runs twice.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Errors during the first load are logged to Crashlytics instead of crashing the screen.
        try {
            rlNotificationsTitle.setVisibility(View.VISIBLE);
            setupAdapter();
            // If the fragment kept its list while its view was rebuilt, that list is shown again
            // without a network call.
            if(!showCachedNotifications()) {
                loadNotifications(0);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Only a top pull resets the list, page and end flag; both directions then request
                // page 0.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    notifications = new ArrayList<>();
                    currentPage = 0;
                    hasReachedEnd = false;
                }
                try {
                    loadNotifications(0);
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host is an Activity; it is used for dialogs, preferences and the adapter.
        this.activity = (Activity) context;

    }

    private BottomPaginationListener createScrollListener(final LinearLayoutManager linearLayoutManager) {
        return new BottomPaginationListener(linearLayoutManager) {
            @Override
            protected void onLoadMore() {
                // Set before the request so the listener does not fire again while the request
                // runs; onFinish clears it.
                NotificationFragment.this.isLoading = true;
                // The page is advanced before the request; the failure paths move it back if it
                // still equals the requested page.
                currentPage += 1;

                try {
                    loadNotifications(currentPage);
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }

            @Override
            public boolean isLastPage() {
                return NotificationFragment.this.hasReachedEnd;
            }

            @Override
            public boolean isLoading() {
                return NotificationFragment.this.isLoading;
            }
        };
    }


    private void loadNotifications(final int page) throws Exception {

        // When offline, the spinner and loading flag are reset and the page advance is undone,
        // then a dialog explains the error; no request is made.
        if (!AppUtils.isNetworkAvailable()) {
            swipeRefreshLayout.setRefreshing(false);
            isLoading = false;
            // Example: onLoadMore moves currentPage from 2 to 3 and page 3 fails offline, so
            // currentPage returns to 2 and the next scroll asks for 3 again. A refresh of page 0
            // is never rolled back.
            if (page > 0 && page == currentPage) {
                currentPage -= 1;
            }
            AppUtils.showOkDialog(getString(R.string.error_internet), activity);
            return;
        }

        NotificationRequest requestBody = new NotificationRequest();

        final long currentTime = System.currentTimeMillis();
        requestBody.setPage(page);
        requestBody.setUserId(Integer.parseInt(AppPreferences.getString(activity, "user_id", "")));
        RequestMain mainRequestBody = new RequestMain();
        mainRequestBody.setData(requestBody);

        // The blocking progress dialog appears only while the list is empty; later pages rely on
        // the adapter's loading footer instead.
        if (notifications == null || notifications.isEmpty()) {
            DialogUtils.showProgressWithMessage(activity, getString(R.string.fetching_notification));

        }
        // The request sends the stored integer user id and the page number.
        ApiClient.createApi().getNotifications(AppPreferences.getUserIdInt(), page).enqueue(new ApiCallback<ResponseMain<NotificationResponse>>(activity) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // A null progressBar means the view has been unbound, so all UI cleanup is
                // skipped, including dismissing the progress dialog.
                if (progressBar == null) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                isLoading = false;
                if (adapter != null)
                    adapter.hideLoadingFooter();
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Closes the dialog opened before the request when the list was empty.
                DialogUtils.dismissProgress();

            }

            @Override
            public void onFailure(int errorCode, FailureMessage failureMessage) {
                // Same rollback as the offline path, so a failed page is retried on the next
                // scroll.
                if (page > 0 && page == currentPage) {
                    currentPage -= 1;
                }
                // The toast appears only while the view still exists.
                if (NotificationFragment.this.swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    AppUtils.showToastLong(activity, activity.getString(R.string.something_went_wrong));
                }
            }

            @Override
            public void onSuccess(Response<ResponseMain<NotificationResponse>> response) {
                // An empty body or missing data changes nothing, and hasReachedEnd stays as it
                // was.
                if (response == null || response.body() == null || response.body().getData() == null) {
                    return;
                }

                NotificationResponse activityLogResponse = response.body().getData();
                if (adapter != null)
                    adapter.hideLoadingFooter();
                // Items are merged before the end check, so the last partial page is still shown.
                handleResponse(response.body());
                // The page size is taken as 10: fewer items mark the end, and a full page shows
                // the footer. With exactly 10 items left, one more request runs and returns fewer,
                // which then marks the end.
                if (activityLogResponse.getNotificationArrayList() == null || activityLogResponse.getNotificationArrayList().size() < 10) {
                    hasReachedEnd = true;
                } else {
                    if (adapter != null)
                        adapter.showLoadingFooter();
                }
            }
        });

    }

    /**
     * Only the write permission is checked; if it is missing both permissions are requested,
     * otherwise the list is set up and loaded.
     */
    private void checkStoragePermission(Activity activity) {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(permissions, 1);
        } else {
            try {
                setupAdapter();
                if(!showCachedNotifications()) {
                    loadNotifications(0);
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any result for code 1 runs the check again, which either loads the list or asks for
        // permission once more.
        switch (requestCode) {
            // Check requestCode matches request
            case 1: {
                checkStoragePermission(activity);
            }
            break;
        }
    }


    private void handleResponse(ResponseMain<NotificationResponse> response) {
        try {
            int count = response.getData().getCount();
            // totalPages is the count divided by 10, rounded up: a count of 25 gives 2, and the
            // remainder of 5 adds one for 3; a count of 0 gives 0.
            totalPages = count / 10;
            if (count % 10 > 0) {
                totalPages++;
            }

            // The first page adopts the response's list object itself, and later pages are
            // appended to it. A null list on a later page throws inside addAll, and that error is
            // logged.
            if (notifications.isEmpty()) {
                notifications = response.getData().getNotificationArrayList();
            } else {
                notifications.addAll(response.getData().getNotificationArrayList());
            }

            // Pushes the updated list to the existing adapter, or builds one if the view has none.
            setupAdapter();

        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Returns true, after attaching the adapter, only when the in-memory list already has items.
     */
    private boolean showCachedNotifications() {
        if(notifications.isEmpty()) {
            return false;
        }

        setupAdapter();
        return true;
    }



    private void setupAdapter() {
        // A new adapter is built when none exists or when a newly created RecyclerView has none
        // attached; otherwise only the data is refreshed.
        if (adapter == null || (rvNotification != null && rvNotification.getAdapter() == null)) {
            rvNotification.setHasFixedSize(true);
            // The layout manager uses the application context, not the activity.
            WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(AlsaNex.getAppContext());
            rvNotification.setLayoutManager(linearLayoutManager);
            adapter = new NotificationAdapter(activity, notifications);
            rvNotification.setAdapter(adapter);
            rvNotification.addOnScrollListener(createScrollListener(linearLayoutManager));
        } else {
            // The adapter is updated on the UI thread with the current list reference, which may
            // differ from the one it was built with.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.setNotifications(notifications);
                }
            });
        }
    }
}
