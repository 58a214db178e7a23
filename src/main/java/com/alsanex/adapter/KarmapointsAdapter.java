/*
 * Shows one row per monthly karma summary, each with a title, a point total and an expandable
 * panel holding that month's itemized entries. Binding a row sets its texts and adds its panel to
 * a shared expansion collection. It then asks the API for that month's entries and fills a nested
 * vertical list with a KarmapointsExpandedListAdapter when the answer arrives. Before each
 * request, a fresh tag object is placed on the nested list, so a late response can tell that the
 * holder has since been rebound and drop itself.
 */
package com.alsanex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.florent37.expansionpanel.ExpansionLayout;
import com.github.florent37.expansionpanel.viewgroup.ExpansionLayoutCollection;
import com.alsanex.R;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.verified_talker_dashboard.karmapoints.KarmaPointMonthly;
import com.alsanex.gson_models.verified_talker_dashboard.karmapoints.KarmaPointMonthlyWiseList;
import com.alsanex.gson_models.verified_talker_dashboard.karmapoints.KarmaPointMonthlyWiseResponse;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class KarmapointsAdapter extends RecyclerView.Adapter<KarmapointsAdapter.KarmapointViewHolder> {
    private Activity activity;
    private List<KarmaPointMonthly> karmaPointMonthlyList;
    /**
     * Collects the expansion panel of every bound row so the library can handle the panels as one
     * group.
     */
    private ExpansionLayoutCollection expansionHelper;

    public KarmapointsAdapter(Activity activity, List<KarmaPointMonthly> karmaPointMonthlyList) {
        this.activity = activity;
        this.karmaPointMonthlyList = karmaPointMonthlyList;
        this.expansionHelper = new ExpansionLayoutCollection();
    }

    @NonNull
    @Override
    public KarmapointViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new KarmapointViewHolder(LayoutInflater.from(parent.getContext()).inflate
                (R.layout.item_karma_point, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull KarmapointViewHolder holder, int position) {
        KarmaPointMonthly karmaPointMonthly = karmaPointMonthlyList.get(position);
        holder.mKarmaTitleTextView.setText(karmaPointMonthly.getTitle());
        // Concatenation turns the total into text; if the total is an int, passing it bare to
        // setText would make it a string resource id.
        holder.mKarmaPointsTextView.setText("" + karmaPointMonthly.getTotalPoint());
        expansionHelper.add(holder.mExpansionLayout);
        // A request is sent on every bind, so scrolling a row back into view fetches its month
        // again.
        loadKarmaPointList(karmaPointMonthly.getMonthYear(), karmaPointMonthly.getGroupType(),holder);

    }

    private void loadKarmaPointList(String monthYear, String groupType, KarmapointViewHolder holder) {
        // A new object per call acts as a request token. The response is applied only if this same
        // object is still the nested list's tag, meaning the holder was not rebound to another row
        // while the call was in flight.
        final Object requestTag = new Object();
        holder.mKarmaPointListRecyclerView.setTag(requestTag);
        // check if the network is available
        if (!AppUtils.isNetworkAvailable()) {
            // When offline, a dialog is shown and no request is made; the nested list keeps
            // whatever adapter it already had.
            AppUtils.showOkDialog(activity.getString(R.string.error_internet),
                    activity);
            return;
        }

        KarmaPointMonthlyWiseList karmaPointMonthlyWiseList = new KarmaPointMonthlyWiseList();
        karmaPointMonthlyWiseList.setMonthYear(monthYear);
        karmaPointMonthlyWiseList.setGroupType(groupType);
        // The user id is stored as a string. If none is stored, parsing the empty default throws
        // NumberFormatException before any request is built.
        karmaPointMonthlyWiseList.setUserId(Integer.parseInt(AppPreferences.getString(activity, "user_id", "")));

        RequestMain requestMain = new RequestMain();
        requestMain.setData(karmaPointMonthlyWiseList);

        Call<ResponseMain<KarmaPointMonthlyWiseResponse>> call = ApiClient.createApi().getKarmaPointMonthlyWise(requestMain);
        // The call runs asynchronously. Only onSuccess does any work, so a failed call leaves the
        // row without its itemized list.
        call.enqueue(new ApiCallback<ResponseMain<KarmaPointMonthlyWiseResponse>>(activity) {
            @Override
            public void onSuccess(Response<ResponseMain<KarmaPointMonthlyWiseResponse>> response) {
                if (response == null || holder.mKarmaPointListRecyclerView.getTag() != requestTag) {
                    return;
                }

                // Each successful response installs a new layout manager and a new nested adapter,
                // replacing those left from any earlier row this holder showed.
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                holder.mKarmaPointListRecyclerView.setLayoutManager(layoutManager);
                KarmapointsExpandedListAdapter karmapointsExpandedListAdapter = new KarmapointsExpandedListAdapter(activity);
                // Items are set before the adapter is attached, because setItems does not notify
                // the nested adapter's observers.
                karmapointsExpandedListAdapter.setItems(response.body().getData().getKarmaPointMonthlyWiseLists());
                holder.mKarmaPointListRecyclerView.setAdapter(karmapointsExpandedListAdapter);

            }

            @Override
            public void onFailure(int statusCode, FailureMessage failureMessage) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return karmaPointMonthlyList != null ? karmaPointMonthlyList.size() : 0;
    }

    public class KarmapointViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.karma_title_tv)
        TextView mKarmaTitleTextView;
        @BindView(R.id.karma_points_tv)
        TextView mKarmaPointsTextView;
        @BindView(R.id.karma_points_list_recycler_view)
        RecyclerView mKarmaPointListRecyclerView;
        @BindView(R.id.expansionLayout)
        ExpansionLayout mExpansionLayout;

        public KarmapointViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the four annotated fields from the row view; they are usable after this call.
            ButterKnife.bind(this, itemView);
        }
    }
}
