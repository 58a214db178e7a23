/*
 * Shows the user's reward history as a paged list. onViewCreated builds the adapter and scroll
 * listener and requests page 0. Each reply adds its rewards to the shared list, recomputes the
 * page count from the total and refreshes the adapter, and the scroll listener asks for the next
 * page near the bottom. The loading, reachedEnd, currentPage and pageCount fields carry the paging
 * state between the listener and the network callbacks. The empty-result text replaces the list
 * when no rewards have arrived.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.adapter.RewardAdapter;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.gems.ResponseRewards;
import com.alsanex.gson_models.gems.Reward;
import com.alsanex.gson_models.notification.NotificationRequest;
import com.alsanex.helpers.BottomPaginationListener;
import com.alsanex.helpers.WrapContentLinearLayoutManager;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class RewardFragment extends Fragment  {
    private Activity activity;
    @BindView(R.id.rvCredit)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    List<Reward> rewards=new ArrayList<>();
    private RewardAdapter adapter;
    @BindView(R.id.txt_no_result)
    TextView txtNoResult;

    public static RewardFragment newInstance() {
        Bundle args = new Bundle();
        RewardFragment fragment = new RewardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * loading is set while a page request is in flight and cleared on any reply. reachedEnd is set
     * once the last page has arrived.
     */
    private boolean loading=false,reachedEnd=false;
    /**
     * Total pages derived from the count in the latest reply, starting at 1 before any reply.
     */
    private int pageCount=1;
    /**
     * Zero-based index of the most recent page requested by scrolling.
     */
    private int currentPage=0;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Creates the adapter for the still-empty list before the first request, so that the
            // scroll listener is in place from the start.
            updateRewardList();
            loadRewards(0);
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity=(Activity)context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_credit, container, false);
        ButterKnife.bind(this,view);

        return  view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    private BottomPaginationListener createScrollListener(LinearLayoutManager layoutManager) {
       return  new BottomPaginationListener(layoutManager) {
            @Override
            protected void onLoadMore() {
                // Marks a load as running and advances currentPage before the request, so that a
                // failed request can step it back.
                loading=true;
                    currentPage++;
                    try {
                        loadRewards(currentPage);
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                        e.printStackTrace();
                    }

            }

            @Override
            public boolean isLoading() {
                return reachedEnd;
            }

            @Override
            public boolean isLastPage() {
                return loading;
            }
        };
    }

    private void loadRewards(int page) throws Exception {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), activity);
            loading = false;
            // Undoes the advance made in onLoadMore, so that the same page is requested again on
            // the next scroll. Page 0 is never stepped back.
            if (page > 0 && page == currentPage) currentPage--;
            return;
        }
        NotificationRequest request = new NotificationRequest();
        int date=(int)(System.currentTimeMillis()/1000);
        request.setPage(page);
        // Parses the stored user id. An empty or non-numeric value throws NumberFormatException,
        // which both callers catch and log.
        request.setUserId(Integer.parseInt(AppPreferences.getString(activity, "user_id","")));
        new RequestMain().setData(request);

        // The blocking progress dialog appears only while the list is empty, so later pages load
        // without it.
        if (rewards == null || rewards.isEmpty()) {
            DialogUtils.showProgressWithMessage(activity, getString(R.string.please_wait));
        }
        Call<ResponseMain<ResponseRewards>> call = ApiClient.createApi().getRewardsDetails(AppPreferences.getUserIdInt(), page);
        call.enqueue(new ApiCallback<ResponseMain<ResponseRewards>>(activity) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Response<ResponseMain<ResponseRewards>> response) {
                // pageCount still holds the value from the previous reply. On the first reply it
                // is 1 and the progress bar is hidden; on later replies the adapter's loading row
                // is hidden instead.
                if (pageCount == 1) {
                    progressBar.setVisibility(View.GONE);
               } else {
                    adapter.hideLoadingMore();
                }
                loading=false;
                handleRewardsResponse(response.body());
                // With 25 rewards, pageCount is 3. Replies at currentPage 0 and 1 show the loading
                // row, and the reply at currentPage 2 sets reachedEnd.
                if (currentPage != pageCount-1) {
                    if(pageCount>1)
                        adapter.showLoadingMore();
                } else {
                    reachedEnd=true;
                }
                // Checked after the merge, so the empty text appears only when no page has brought
                // any rewards.
                if(rewards ==null ||rewards.isEmpty()){
                    txtNoResult.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }else{
                    txtNoResult.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int statusCode, FailureMessage error) {
                loading = false;
                if (page > 0 && page == currentPage) currentPage--;
            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }
        });
    }

    private void handleRewardsResponse(ResponseMain<ResponseRewards> rewardsResponse) {
        try {
            // Rounds up, so a count of 25 gives 2 + 1 = 3 pages and a count of 0 gives 0 pages.
            int count = rewardsResponse.getData().getCount();
            // ten rewards per page
            pageCount= (count / 10) + (count%10>0 ? 1 : 0);
            // On the first reply, the list from the response replaces the field. The adapter
            // created earlier still holds the old empty list until setRewards hands it the new
            // one.
            if (rewards.isEmpty()) {
                rewards = rewardsResponse.getData().getRewardsList();
            } else {
                rewards.addAll(rewardsResponse.getData().getRewardsList());
            }
            updateRewardList();
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }
    private void updateRewardList() {
        if (adapter == null) {
            recyclerView.setHasFixedSize(true);
            WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(AlsaNex.getAppContext());
            recyclerView.setLayoutManager(layoutManager);
            adapter = new RewardAdapter(activity, rewards);
            recyclerView.setAdapter(adapter);

            // Added only once, when the adapter is created, so later refreshes do not stack scroll
            // listeners.
            recyclerView.addOnScrollListener(createScrollListener(layoutManager));
        } else {
            // Later refreshes only pass the current list to the existing adapter, and that work is
            // posted to the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.setRewards(rewards);
                }
            });
        }
    }
}
