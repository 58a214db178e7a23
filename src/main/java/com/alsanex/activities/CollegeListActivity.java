/*
 * Shows one collection's colleges in a paged list fetched from the server, moves the user's
 * already selected colleges to the top, and lets the user continue with a done card. onCreate sets
 * up the views and calls fetchColleges. Its callback passes each page to showColleges, which
 * appends the page, merges selections from the local cache and SessionData, removes duplicates and
 * hands the list to the adapter. The pull listener resets or advances offset before fetching
 * again, using isNext and loadedCount as the last page set them. The selected list in SessionData
 * is shared with ConnectToActivity, which also writes the cache key selected_collegeS read here.
 */
package com.alsanex.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alsanex.R;
import com.alsanex.adapter.CollegeCollectionAdapter;
import com.alsanex.analytics.AppState;
import com.alsanex.util.AppUtils;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.DialogUtils;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.college.CollegeCollection;
import com.alsanex.gson_models.college.RequestFindCollege;
import com.alsanex.gson_models.college.ResponseFindCollege;
import com.alsanex.helpers.SessionData;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.storage.CacheDatabase;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CollegeListActivity extends BaseActivity {

    @BindView(R.id.rv_collections)
    RecyclerView rvCollections;
    @BindView(R.id.swipeRefreshLayout)
    SwipyRefreshLayout swipeRefreshLayout;
    @BindView(R.id.card_done)
    CardView cardDone;
    /**
     * Start position sent with the next request: 0 for a first or refreshed load, otherwise the
     * loadedCount of the previous page.
     */
    int offset = 0;//for pagination
    /**
     * is_next value from the last response: empty before any page arrives, and "0" when the server
     * has no more pages.
     */
    String isNext = "";//for pagination
    /**
     * Count of colleges the server has returned so far, not counting selections moved in.
     */
    private int loadedCount = 0;//for pagination
    /**
     * Kept as a field so the anonymous callback and listeners can use it as a Context.
     */
    private Activity activity;
    /**
     * Rows shown by the adapter. Each page replaces it with a new deduped list, and a full refresh
     * empties it.
     */
    private List<CollegeCollection> colleges = new ArrayList<>();
    private CacheDatabase localStorage;
    /**
     * Rebuilt on every page from the cache and SessionData, so it picks up selections made on
     * other screens.
     */
    private ArrayList<CollegeCollection> selectedColleges;
    private CollegeCollectionAdapter adapter;

    private void showColleges(final ResponseFindCollege responseFindCollege) {
        try {
            isNext = responseFindCollege.getIs_next();
            colleges.addAll(responseFindCollege.getCollectionCollegeList());
            // Example: offset 0 with 20 rows gives 20, so the next page starts at 20; 15 more rows
            // then make it 35.
            loadedCount = offset + responseFindCollege.getCollectionCollegeList().size();
            selectedColleges = new ArrayList<>();
            // Selections saved under selected_collegeS are read first and the in-memory ones
            // after, so a college in both appears twice until the dedupe below.
            selectedColleges.addAll(localStorage.getArray("selected_collegeS", CollegeCollection[].class));

            selectedColleges.addAll(SessionData.getInstance().getSelectedColleges());
            dedupeSelectedColleges();

            // i is the next free slot at the top for a moved selection; j walks the selections.
            int i = 0;
            int j = 0;
            // move already selected colleges of this collection to the top of the list
            for (; j < selectedColleges.size(); ) {
                if (!colleges.isEmpty()) {
                    // The collection id of the first row stands for this screen's collection. A
                    // selection that matches it is taken out of its page position and reinserted
                    // at slot i, so selections keep their own order at the top: selections [X, Y]
                    // of this collection end at indexes 0 and 1.
                    if (colleges.get(0).getCollection_id().equalsIgnoreCase(selectedColleges.get(j).getCollection_id())) {
                        AppUtils.removeCollege(colleges, selectedColleges.get(j), true);
                        colleges.add(i, selectedColleges.get(j));
                        i++;
                        // Removing and then re-adding in SessionData stores the same object that
                        // is now shown in the list, placed at the end of the session list.
                        AppUtils.removeCollege(SessionData.getInstance().getSelectedColleges(), selectedColleges.get(j), true);
                        SessionData.getInstance().getSelectedColleges().add(selectedColleges.get(j));
                    }
                }
                j++;
            }

            // A selection moved to the top can still match a row of a page, so rows sharing an id
            // are dropped here and the first one, the moved copy, is kept.
            dedupeColleges();
            // The adapter and layout manager are created once. Later pages only pass the list,
            // which is a new object after dedupeColleges.
            if (adapter == null) {
                rvCollections.setHasFixedSize(true);
                GridLayoutManager layoutManager = new GridLayoutManager(activity, 1);
                rvCollections.setLayoutManager(layoutManager);
                adapter = new CollegeCollectionAdapter(activity, colleges, false);
                rvCollections.setAdapter(adapter);
            } else {
                adapter.updateColleges(colleges);
            }

        } catch (Exception e) {
            // A failure while merging is printed, and the list keeps whatever state it had
            // reached.
            e.printStackTrace();
        }

    }

    private void fetchColleges() throws Exception {
        // When offline, no request is sent and only an error is shown.
        if (AppUtils.isInternetAvailable(activity)) {
            RequestFindCollege findCollegeRequest = new RequestFindCollege();
            // The offset is sent as a string in the limit field.
            findCollegeRequest.setLimit("" + offset);
            findCollegeRequest.setTimestamp(System.currentTimeMillis());
            findCollegeRequest.setUserId(AppPreferences.getString(activity, "user_id", ""));
            // The id extra names the collection whose colleges are requested.
            findCollegeRequest.setId(getIntent().getStringExtra("id"));

            RequestMain requestMain = new RequestMain();
            requestMain.setData(findCollegeRequest);

            // The progress dialog appears only when the pull spinner is not already showing the
            // load.
            if (!swipeRefreshLayout.isRefreshing())
                DialogUtils.showProgress(activity, getString(R.string.fetching_data));
            Call<ResponseMain<ResponseFindCollege>> call = ApiClient.createApi().getCollectionColleges(requestMain);
            call.enqueue(new ApiCallback<ResponseMain<ResponseFindCollege>>(activity) {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(Response<ResponseMain<ResponseFindCollege>> response) {
                    // The data payload of the response body becomes the next page for
                    // showColleges.
                    showColleges(response.body().getData());
                }


                @Override
                public void onFailure(int responseCode, FailureMessage errorMessage) {

                }

                @Override
                public void onFinish() {
                    // Runs after both success and failure, so both loading indicators are cleared
                    // either way. The null check covers the field that the binding's unbind sets
                    // to null.
                    DialogUtils.dismissProgress();
                    if (swipeRefreshLayout != null)
                        swipeRefreshLayout.setRefreshing(false);
                }
            });
        } else
            AppUtils.showError(getString(R.string.error_internet), activity);
    }

    /**
     * Keeps, in order, the first of each group of rows that share an id or are equal, using a
     * nested scan. For example, [A(id 1), B(id 2), A'(id 1)] becomes [A, B].
     */
    private void dedupeColleges() {

        ArrayList<CollegeCollection> distinctList = new ArrayList<>();

        for (CollegeCollection i : colleges) {
            boolean isFound = false;
            // check if already added
            for (CollegeCollection j : distinctList) {
                if (j.getId().equals(i.getId()) || j.equals(i)) {
                    isFound = true;
                    break;
                }
            }
            if (!isFound)
                distinctList.add(i);
        }
        colleges = distinctList;
    }

    /**
     * Applies the same first-wins rule as dedupeColleges, here to selectedColleges.
     */
    private void dedupeSelectedColleges() {
        ArrayList<CollegeCollection> distinctList = new ArrayList<>();

        for (CollegeCollection i : selectedColleges) {
            boolean isFound = false;
            // check if already added
            for (CollegeCollection j : distinctList) {
                if (j.getId().equals(i.getId()) || j.equals(i)) {
                    isFound = true;
                    break;
                }
            }
            if (!isFound)
                distinctList.add(i);
        }
        selectedColleges = distinctList;
    }

    private void setupToolbar() {
        // The caller may pass extra_title; an empty or absent one falls back to the generic
        // colleges string.
        String title = getIntent().getStringExtra("extra_title");
        if (TextUtils.isEmpty(title))
            title = getString(R.string.colleges);
        SpannableString s = new SpannableString(title);
        // A black span over the whole title sets its colour on the action bar.
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_college);
        activity = this;
        // Binding has to come after setContentView so that the annotated views exist.
        ButterKnife.bind(this);
        setupToolbar();
        activity = this;
        // The cache has to exist before fetchColleges, because showColleges reads selections from
        // it.
        localStorage = new CacheDatabase(activity);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The done card is shown here whether or not anything is selected.
        cardDone.setVisibility(View.VISIBLE);
        try {
            fetchColleges();
        } catch (Exception e) {
            e.printStackTrace();
        }
        swipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                try {
                    // Pulling down from the top drops all loaded rows and reloads from offset 0.
                    if (direction == SwipyRefreshLayoutDirection.TOP)
                        // pull to refresh
                    {
                        offset = 0;
                        colleges = new ArrayList<>();
                        fetchColleges();
                    } else {
                        // Pulling from the bottom: with no is_next yet, loading restarts from 0;
                        // with "0" there are no more pages, so only the spinner is stopped.
                        if (TextUtils.isEmpty(isNext)) {
                            offset = 0;
                            colleges = new ArrayList<>();
                            fetchColleges();
                        } else if (isNext.equalsIgnoreCase("0")) {
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            // Count of rows returned by the server, so selections moved to the
                            // top do not shift the next page.
                            offset = loadedCount;
                            fetchColleges();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.card_done)
    public void onViewClicked() {
        // AppState flags tell which flow opened this screen. For the edit-request or set-available
        // flows, the intent is only returned as the result and this screen closes, so the caller
        // resumes; otherwise ConnectToActivity is started in a fresh task.
        if (AppState.isFromEditCollegeRequest) {
            Intent intent = new Intent(activity, EditCollegeRequestActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            setResult(RESULT_OK, intent);
            finish();
        } else if (AppState.isFromSetAvailable) {
            Intent intent = new Intent(activity, SetAvailableActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            startActivity(new Intent(activity, ConnectToActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
    }
}
