/*
 * Shows a paged, searchable list of a user's followers or of the users they follow, chosen by a
 * boolean that newInstance stores in the arguments. loadPage sends one Retrofit request for a
 * zero-based page with the current search text. Its callback passes the result to appendFollowers,
 * which grows the followers field and hands it to the adapter through setupRecyclerView. The
 * paging state in currentPage, isLoading and isEndReached is shared by the scroll listener, the
 * bottom pull, the debounced search stream and resetList, which returns it to page 0 with an empty
 * list. onViewCreated relies on the views that ButterKnife binds in onCreateView.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.adapter.FollowerAdapter;
import com.alsanex.gson_models.FollowerFollowing;
import com.alsanex.gson_models.FollowerFollowingResponse;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.helpers.BottomPaginationListener;
import com.alsanex.helpers.WrapContentLinearLayoutManager;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

public class FollowerFragment extends Fragment {
    /**
     * Holds the ButterKnife binding made in onCreateView; unbinding in onDestroyView sets the view
     * fields to null, so onFinish returns early when progressBar is null for a response that
     * arrives after the view is gone.
     */
    private Unbinder unbinder;

    @BindView(R.id.rv_follow_following)
    RecyclerView rvFollowFollowing;

    @BindView(R.id.swipeRefreshLayout)
    SwipyRefreshLayout swipeRefreshLayout;

    @BindView(R.id.txt_no_result)
    TextView txtNoResult;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.searchView)
    SearchView searchView;

    private FollowerAdapter adapter;

    private Activity activity;
    /**
     * Set true by the scroll listener before it requests a page, and false again when a request
     * finishes, when there is no network, or when the list is reset.
     */
    private boolean isLoading = false;

    /**
     * Becomes true once a page brings no list or fewer than 10 entries; only resetList clears it.
     */
    private boolean isEndReached = false;

    /**
     * Zero-based index of the last page requested; the bottom pull and the scroll listener raise
     * it before loading, and a failed or offline request for that same page lowers it again.
     */
    private int currentPage = 0;

    /**
     * The list the adapter shows; appendFollowers may swap in the response's own list and
     * resetList swaps in a new empty one, so the current reference has to be handed to the adapter
     * again through setupRecyclerView.
     */
    private List<FollowerFollowing> followers = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity; it is used for dialogs, runOnUiThread and
        // the adapter.
        this.activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_following, container, false);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The user id is read back with a default of 0, and the counts may be null or empty, in which
     * case loadPage shows the plain "Search..." hint.
     */
    public static FollowerFragment newInstance(boolean isFollower, int userId, String followerCount, String followingCount) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("EXTRA_IS_FOLLOWER", isFollower);
        bundle.putInt("extra_user_id", userId);
        bundle.putSerializable("FOLLOWER_COUNT", followerCount);
        bundle.putSerializable("FOLLOWING_COUNT", followingCount);
        FollowerFragment fragment = new FollowerFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setup the on list scroller
        try {
            // followers is a field, so when a new view is created for the same instance it still
            // holds the earlier entries; restoreCachedList shows them without a request, and only
            // an empty list leads to loadPage(0).
            setupRecyclerView();

            // check if cached list has value then restore it
            if (!restoreCachedList()) loadPage(0);
        } catch (Exception ignore) {
            // A setup exception is logged to Crashlytics and swallowed, so the refresh, click and
            // search listeners below are still attached.
            Crashlytics.logException(ignore);
            ignore.printStackTrace();
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Only a pull from the top clears the list and paging state before page 0 is
                // requested. A pull from the bottom requests the next page.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    resetList();
                }
                try {
                    // Example: after pages 0 and 1 have loaded, currentPage is 1, so a bottom pull
                    // raises it to 2 and requests page 2, while a top pull requests page 0 on the
                    // freshly reset list.
                    loadPage(direction == SwipyRefreshLayoutDirection.TOP ? 0 : ++currentPage);
                } catch (Exception ignore) {
                    Crashlytics.logException(ignore);
                    ignore.printStackTrace();
                }
            }
        });

        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the collapsed search view expands it so the user can type at
                // once.
                searchView.setIconified(false);
            }
        });


        //search
        Observable<String> searchObservable = Observable.create(this::setupSearchListener);
        // debounce passes on a query only after 500 ms without a new one, so typing "abcd" quickly
        // gives one request; the subscription runs on an io thread, which is why onNext posts its
        // work to the UI thread.
        searchObservable.debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(String s) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The list is reset before page 0 is loaded so the results
                                        // for the new query replace the old entries instead of
                                        // being appended to them.
                                        resetList();
                                        loadPage(0);
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable ignore) {
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
    }

    private BottomPaginationListener createScrollListener(LinearLayoutManager layoutManager) {
        return new BottomPaginationListener(layoutManager) {
            @Override
            protected void onLoadMore() {
                // Example: with currentPage at 2 this requests page 3.
                isLoading = true;
                currentPage = currentPage + 1;
                try {
                    loadPage(currentPage);
                } catch (Exception ignore) {
                    Crashlytics.logException(ignore);
                    ignore.printStackTrace();
                }
            }

            @Override
            public boolean isLoading() {
                return isEndReached;
            }

            @Override
            public boolean isLastPage() {
                return isLoading;
            }
        };
    }

    /**
     * Requests one zero-based page for the current search text. Without a network it stops the
     * refresh spinner, shows a dialog and steps a later page back so the next scroll asks again.
     * The blocking progress dialog appears only while the list is empty, that is, for a first load.
     */
    private void loadPage(final int page) {
        // Without a network no request is made; the step-back below happens only when page is
        // above 0 and equals currentPage, so a page-0 reload never drives the index below 0.
        if (!AppUtils.isNetworkAvailable()) {
            swipeRefreshLayout.setRefreshing(false);
            AppUtils.showOkDialog(getString(R.string.error_internet), activity);
            isLoading = false;
            if (page > 0 && page == currentPage) currentPage--;
            return;
        }

        // An empty list means a first load, reached from setup, a top pull or a new search.
        if (followers == null || followers.isEmpty())
            DialogUtils.showProgressWithMessage(activity, getString(R.string.loading));


        Call<ResponseMain<FollowerFollowingResponse>> call;
        boolean isFollower;
        // The assignment inside the condition stores the argument in isFollower and branches on
        // it; the two branches differ only in which count feeds the hint and which API method is
        // called.
        if(isFollower = getArguments().getBoolean("EXTRA_IS_FOLLOWER", false)){
            // The hint is set again on every request; a FOLLOWER_COUNT of "25" gives "Search from
            // 25 members".
            searchView.setQueryHint(TextUtils.isEmpty(getArguments().getString("FOLLOWER_COUNT")) ? "Search..." : "Search from "+ getArguments().getString("FOLLOWER_COUNT")+ " members");
            // The search view's current text is sent as the filter, so every page of one search
            // carries the same query.
            call = ApiClient.createApi().getFollowerList(getArguments().getInt("extra_user_id", 0), searchView.getQuery().toString(), page);
        }
        else {
            searchView.setQueryHint(TextUtils.isEmpty(getArguments().getString("FOLLOWING_COUNT")) ? "Search..." : "Search from "+ getArguments().getString("FOLLOWING_COUNT")+ " members");
            call = ApiClient.createApi().getFollowingList(getArguments().getInt("extra_user_id", 0), searchView.getQuery().toString(), page);
        }

         call.enqueue(new ApiCallback<ResponseMain<FollowerFollowingResponse>>(activity) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

                // The response can arrive after onDestroyView has cleared the bound views, so
                // nothing is touched then.
                if (progressBar == null) return;

                progressBar.setVisibility(View.GONE);
                isLoading = false;
                if (adapter != null)
                    adapter.hideLoading();


                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);

                DialogUtils.dismissProgress();
            }

            @Override
            public void onSuccess(Response<ResponseMain<FollowerFollowingResponse>> response) {
                if (response != null && response.body() != null) {
                    ResponseMain<FollowerFollowingResponse> userResponse = response.body();

                    // A body without data leaves the list, the page index and isEndReached
                    // unchanged.
                    if (userResponse.getData() == null) return;

                    FollowerFollowingResponse data = userResponse.getData();
                    if (adapter != null) {
                        adapter.hideLoading();
                    }

                    appendFollowers(userResponse);

                    // A page of under 10 entries is treated as the last, so 7 entries set
                    // isEndReached, while exactly 10 show the footer loader for the next page.
                    if (data.getFollowerUserList() == null || data.getFollowerUserList().size() < 10) {
                        isEndReached = true;
                    } else {
                        if (adapter != null)
                            adapter.showLoading();
                    }

                    // With no entries at all, the whole list area is hidden and the no-result text
                    // is shown instead.
                    if (followers == null || followers.isEmpty()) {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        txtNoResult.setVisibility(View.VISIBLE);
                    } else {
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        txtNoResult.setVisibility(View.GONE);
                    }
                }
            }

             @Override
             public void onFailure(int errorStatus, FailureMessage failureMessage) {
                 // Like the offline case, lowering the index lets the next scroll or bottom pull
                 // ask for the failed page again.
                 if (page > 0 && page == currentPage) currentPage--;
             }
         });
    }

    /**
     * While the list is empty, the response list becomes the field itself; later pages are
     * appended to it. A page without a list leaves the list as it is. Any exception here is
     * logged and swallowed.
     */
    private void appendFollowers(ResponseMain<FollowerFollowingResponse> responseMain) {
        try {
            if (this.followers.isEmpty() && responseMain.getData().getFollowerUserList() != null)
                this.followers = responseMain.getData().getFollowerUserList();
            else if (responseMain.getData().getFollowerUserList() != null)
                this.followers.addAll(responseMain.getData().getFollowerUserList());


            // Passes the list, possibly swapped for the response's own object, to the adapter.
            setupRecyclerView();
        } catch (Exception ignore) {
            Crashlytics.logException(ignore);
            ignore.printStackTrace();
        }

    }

    /**
     * Runs when the search Observable is subscribed; the listener keeps the emitter and emits only
     * while the subscription has not been disposed.
     */
    private void setupSearchListener(ObservableEmitter<String> emitter) throws Exception {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the handling of a submitted query to the SearchView
                // itself.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only a cleared query or one of at least 3 characters is emitted, so typing "ab"
                // leaves the previous results in place.
                if (newText.length() == 0 || newText.length() >= 3) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(newText);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Returns true after showing entries kept from an earlier view, and false to tell the caller
     * that page 0 must be loaded.
     */
    private boolean restoreCachedList() {
        if (followers.isEmpty()) return false;

        setupRecyclerView();

        return true;

    }

    /**
     * The first call on each view, while its list has no adapter, creates the layout manager, the
     * adapter over the current list and the scroll listener. Every later call only passes the
     * current list to the adapter on the UI thread.
     */
    private void setupRecyclerView() {
        // The RecyclerView check matters because a new view has no adapter even though the adapter
        // field survives from the old one.
        if (adapter == null || rvFollowFollowing.getAdapter() == null) {
            rvFollowFollowing.setHasFixedSize(true);
            WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(AlsaNex.getAppContext());

            rvFollowFollowing.setLayoutManager(layoutManager);

            adapter = new FollowerAdapter(activity, followers);

            rvFollowFollowing.setAdapter(adapter);

            // The scroll listener is added only together with a new adapter, so each RecyclerView
            // gets one listener.
            rvFollowFollowing.addOnScrollListener(createScrollListener(layoutManager));
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.setFollowers(followers);
                }
            });

        }

    }

    private void resetList() {
        isLoading = false;
        isEndReached = false;
        currentPage = 0;
        // The adapter does not receive this new list here; it gets it from setupRecyclerView once
        // the next response has been appended.
        followers = new ArrayList<>();
        if (adapter != null)
            adapter.hideLoading();

        adapter.notifyDataSetChanged();

        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
    }
}
