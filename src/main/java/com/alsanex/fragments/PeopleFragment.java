/*
 * Shows the members of the group stored under the "group_id" preference in a list, with the user's
 * role, the pending-member count and the user's talk status above it. loadPeoples fetches the list
 * through ApiClient, and its callback checks verification before filling the header through
 * showTalkStatus and showRoleAndPending and the list through applyPeopleData and refreshAdapter.
 * Typing in the search field filters the current adapter in memory, while searchUsers queries the
 * server and swaps in a separate adapter over searchResults. Reloads also follow a RESULT_OK from
 * any screen started with a request code other than 100, a return from the pending-members screen,
 * and a ten-minute timer. Network callbacks null-check bound views because unbinding in
 * onDestroyView clears them.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.alsanex.R;
import com.alsanex.activities.CreateTalkStatusActivity;
import com.alsanex.activities.MainActivity;
import com.alsanex.activities.PendingMembersActivity;
import com.alsanex.activities.TalkRequestActivity;
import com.alsanex.adapter.PeopleAdapter;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.group.People;
import com.alsanex.gson_models.group.ResponsePeoples;
import com.alsanex.gson_models.request.TalkRequest;
import com.alsanex.gson_models.request_talk.create_request.RequestTalkContacts;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.textstyle.LightTextView;
import com.alsanex.helpers.WrapContentLinearLayoutManager;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class PeopleFragment extends Fragment {
    @BindView(R.id.txt_talk_status)
    TextView txtTalkStatus;
    @BindView(R.id.txt_total_count)
    LightTextView txtTotalCount;
    @BindView(R.id.iv_pmembers)
    ImageView ivPmembers;
    @BindView(R.id.rv_talk_request_received)
    RecyclerView rvGivers;
    @BindView(R.id.swipeRefreshLayout)
    SwipyRefreshLayout swipeRefreshLayout;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.rl_search_progress)
    RelativeLayout rlSearchProgress;
    @BindView(R.id.txt_role)
    TextView txtRole;
    @BindView(R.id.txt_pending_count)
    TextView txtPendingCount;
    @BindView(R.id.rl_role)
    RelativeLayout rlRole;
    @BindView(R.id.tv_no_people_found)
    TextView tvNoPeopleFound;
    @BindView(R.id.btn_invite)
    Button btnInvite;
    @BindView(R.id.rl_talk_status_inner)
    RelativeLayout rlTalkStatusInner;
    @BindView(R.id.txt_set_talk_status)
    TextView txtSetTalkStatus;
    @BindView(R.id.rl_talk_status)
    RelativeLayout rlTalkStatus;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    Unbinder unbinder;
    /**
     * Results of server searches; reset whenever a search starts at offset 0 and appended to by
     * onSearchResult.
     */
    ArrayList<People> searchResults = new ArrayList<>();
    /**
     * Full member list from the last successful load; the adapter built in refreshAdapter is given
     * this list.
     */
    List<People> peoples = new ArrayList<>();
    /**
     * Key of the most recent searchUsers call; responses carrying any other key are not shown.
     */
    private String lastSearchKey;
    private Activity activity;
    private PeopleAdapter adapter;
    /**
     * Role code from the last load, -1 before any load; passed to each new PeopleAdapter.
     */
    private int userRole = -1;
    /**
     * Pending-member count from the last load; -1 keeps the role row from opening the pending
     * screen before data arrives.
     */
    private int pendingCount = -1;
    private Gson gson = new Gson();
    /**
     * Set when the pending-members screen is opened, so that returning to this fragment reloads
     * the list once.
     */
    private boolean reloadOnResume;
    @BindView(R.id.ll_no_member_found)
    LinearLayout mNoMemberFoundLinearLayout;

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading so that later resumes do not reload again.
        if (reloadOnResume) {
            reloadOnResume = false;
            try {
                peoples = new ArrayList<>();
                loadPeoples();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_people, container, false);
        // Binding must come before loadPeoples and the listeners below, since all of them use the
        // bound views.
        unbinder = ButterKnife.bind(this, rootView);
        try {
            loadPeoples();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Clears the search field and, on a pull from the top, starts a fresh member list before
        // loadPeoples refetches it.
        swipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                edtSearch.setText("");
                if (!TextUtils.isEmpty(edtSearch.getText().toString())) {
                    if (direction == SwipyRefreshLayoutDirection.TOP) {
                        searchResults = new ArrayList<>();
                    }
                    try {
                        searchUsers(edtSearch.getText().toString(), searchResults.size());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (direction == SwipyRefreshLayoutDirection.TOP) {
                        peoples = new ArrayList<>();
                    }
                }
                try {
                    loadPeoples();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    // Each keystroke filters the existing adapter in memory; no server request is
                    // made here.
                    filterAdapter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the close icon at the right only while text is present, which is the
                // drawable the touch listener below tests for.
                edtSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_search, 0, s.toString().length() == 0 ? 0 : R.drawable.ic_close, 0);
            }
        });

        // Hidden until showRoleAndPending has data to show.
        rlRole.setVisibility(View.GONE);
        rlRole.setOnClickListener((v) -> {
            // Opens the pending screen only after a load has set pendingCount and the count text
            // is showing.
            if (txtPendingCount.getVisibility() != View.GONE && pendingCount != -1) {
                reloadOnResume = true;
                startActivity(new Intent(activity, PendingMembersActivity.class));
            }
        });

        // A tap on the clear icon at the right end empties the search field
        edtSearch.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (edtSearch.getCompoundDrawables()[2] != null) {
                    // The hit area is the icon's width, measured back from the field's right edge.
                    // getX and getWidth are both in the field's own coordinates.
                    if (event.getX() >= (edtSearch.getWidth() - edtSearch.getCompoundDrawables()[2].getBounds().width())) {
                        edtSearch.setText("");
                        return true;
                    }
                }
            }
            return false;
        });
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Request code 100 comes from startTalkRequest and startPeopleTalkRequest; 101 from
            // the talk-status screen falls to the reload branch.
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 100) {
                    try {
                        // Hands the returned talk request to the current adapter instead of
                        // reloading the whole list.
                        adapter.applyTalkRequest((TalkRequest) data.getSerializableExtra("MODEL_TALK_STATUS"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // Clearing the field first removes any adapter filter before the full list
                        // is refetched.
                        edtSearch.setText("");
                        peoples = new ArrayList<>();
                        loadPeoples();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for intents, preferences, dialogs and API callbacks; the host context is cast to an
        // Activity.
        activity = (Activity) context;
    }

    /**
     * Opens the talk-request screen for the given member with the stored group id; the result
     * comes back to onActivityResult under code 100.
     */
    public void startTalkRequest(People people,boolean isPeople){
        startActivityForResult(new Intent(activity, TalkRequestActivity.class)
                .putExtra("IS_PEOPLE",isPeople)
                .putExtra("EXTRA_GROUP_ID", AppPreferences.getString(activity, "group_id", ""))
                .putExtra("extra_user_id", people.getUser().getUserId())
                .putExtra("extra_name", people.getUser().getName()), 100);
    }

    /**
     * Sends the same extras and request code as startTalkRequest.
     */
    public void startPeopleTalkRequest(People people,boolean isPeople){
        startActivityForResult(new Intent(activity, TalkRequestActivity.class)
                .putExtra("IS_PEOPLE",isPeople)
                .putExtra("EXTRA_GROUP_ID", AppPreferences.getString(activity, "group_id", ""))
                .putExtra("extra_user_id", people.getUser().getUserId())
                .putExtra("extra_name", people.getUser().getName()), 100);
    }

    @OnClick(R.id.btn_invite)
    public void shareURL() {
    }

    /**
     * Stores the new list, schedules a reload, toggles the empty state and updates the adapter
     * with the returned role.
     */
    private void applyPeopleData(ResponseMain<ResponsePeoples> responsePeople) {
        peoples = responsePeople.getData().getPeopleList();
        if (edtSearch != null) {
            // Reload the list after ten minutes if the fragment is still shown
            edtSearch.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skips the reload when the fragment has left the screen by then; a reload
                    // that does run comes back through this method and schedules the next timer.
                    if (!isDetached() && isVisible() && !isRemoving()) {
                        Log.i("PeopleFragment", "TTL executed");
                        peoples.clear();
                        try {
                            loadPeoples();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, (10 * 60 * 1000));
        }
        // With no members the search field is hidden, since there is nothing to filter.
        if (peoples.size() == 0) {
            mNoMemberFoundLinearLayout.setVisibility(View.VISIBLE);
            edtSearch.setVisibility(View.GONE);
        } else {
            mNoMemberFoundLinearLayout.setVisibility(View.GONE);
            edtSearch.setVisibility(View.VISIBLE);
        }
        // The role must be set before refreshAdapter, which passes it to a newly built adapter.
        userRole = responsePeople.getData().getUserRole();
        refreshAdapter();
    }

    /**
     * Handles one page of search results. Example: 3 people for key "ann" at start 0 logs count
     * "3", resets searchResults, and shows the 3 only if "ann" still equals lastSearchKey ignoring
     * case.
     */
    private void onSearchResult(String searchKey, int start, List<People> response) {
        if (response == null) {
            response = new ArrayList<>();
        }
        Bundle bundle = new Bundle();
        bundle.putString("searched_key", searchKey);
        bundle.putString("count", response.size() + "");
        AnalyticsHelper.logEvent(activity.getApplicationContext(), "cps_search", bundle);
        if (start == 0) {
            searchResults = new ArrayList<>();
        }
        if (rlSearchProgress != null) {
            rlSearchProgress.setVisibility(View.GONE);
        }
        // Drops a late response for an older key so it cannot overwrite results for a key typed
        // since.
        if (searchKey.equalsIgnoreCase(lastSearchKey)) {
            searchResults.addAll(response);
            setupSearchAdapter();
        }
        // The no-result message is shown even when the response was dropped above.
        if (response.isEmpty()) {
            AppUtils.showMessage(activity, getString(R.string.no_searched_result_found));
        }
    }

    /**
     * Builds a new adapter over searchResults and replaces the field, so later filtering and
     * refreshAdapter act on this search adapter.
     */
    private void setupSearchAdapter() {
        rvGivers.setHasFixedSize(true);
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        rvGivers.setLayoutManager(manager);
        adapter = new PeopleAdapter(activity, searchResults, userRole,false);
        rvGivers.setAdapter(adapter);
    }

    /**
     * Creates the list adapter on first use and afterwards only swaps its data, so the layout
     * manager is set up once.
     */
    private void refreshAdapter() {
        if (peoples != null) {
            onListUpdated();
            if (adapter == null) {
                LinearLayoutManager manager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
                rvGivers.setHasFixedSize(true);
                rvGivers.setLayoutManager(manager);
                adapter = new PeopleAdapter(activity, peoples, userRole,false);
                rvGivers.setAdapter(adapter);
            } else {
                adapter.setPeople(peoples);
            }
        }
    }

    private void onListUpdated() {

    }

    /**
     * Shows the prompt to set a status when none exists, otherwise the prefixed message; a tap
     * opens the status editor with request code 101, passing the current status when there is one.
     */
    private void showTalkStatus(ResponsePeoples data) {
        if (data.getTalkStatus() == null || TextUtils.isEmpty(data.getTalkStatus().getMessage())) {
            rlTalkStatusInner.setVisibility(View.GONE);
            txtSetTalkStatus.setVisibility(View.VISIBLE);
            rlTalkStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(activity, CreateTalkStatusActivity.class), 101);
                }
            });
        } else {
            AppUtils.setPrefixedText(getString(R.string.i_want_to_talk_about), data.getTalkStatus().getMessage(), txtTalkStatus);
            rlTalkStatusInner.setVisibility(View.VISIBLE);
            txtSetTalkStatus.setVisibility(View.GONE);
            rlTalkStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(activity, CreateTalkStatusActivity.class)
                            .putExtra("MODEL_TALK_STATUS", data.getTalkStatus()), 101);
                }
            });
        }
    }

    /**
     * Non-cancelable notice whose OK button only closes it; skipped if the fragment is not
     * attached.
     */
    private void showVerificationPending() {
        if (activity != null) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
            builder.setMessage(R.string.your_verification_is_pending)
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            android.app.AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Returns null after showing an error when offline; otherwise a request holding the stored
     * user id, group id and current time.
     */
    private RequestMain buildContactsRequest() {
        if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showErrorMessage(getString(R.string.error_internet), activity);
            return null;
        } else {
            RequestTalkContacts contactsRequest = new RequestTalkContacts();
            contactsRequest.setUser_id(AppPreferences.getString(activity, "user_id", ""));
            contactsRequest.setGroup_id(AppPreferences.getString(activity, "group_id", ""));
            contactsRequest.setTimestamp(System.currentTimeMillis());
            RequestMain requestMain = new RequestMain();
            requestMain.setData(contactsRequest);
            return requestMain;
        }
    }

    /**
     * Starts a server search from offset start; the search progress view shows until the callback
     * ends it.
     */
    public void searchUsers(String searchKey, final int start) throws Exception {
        if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showErrorMessage(getString(R.string.error_internet), activity);
        } else {
            if (start == 0) {
                searchResults = new ArrayList<>();
            }
            if (rlSearchProgress != null) {
                rlSearchProgress.setVisibility(View.VISIBLE);
            }
            final RequestTalkContacts contactsRequest = new RequestTalkContacts();
            contactsRequest.setUser_id(AppPreferences.getString(activity, "user_id", ""));
            contactsRequest.setStart(start);
            contactsRequest.setMatch(searchKey);
            contactsRequest.setMatch_in("2");
            contactsRequest.setGroup_id(AppPreferences.getString(activity, "group_id", ""));
            contactsRequest.setTimestamp(System.currentTimeMillis());
            final String finalSearchKey = searchKey;
            // Recorded before the call so onSearchResult can tell whether its key is still
            // current.
            lastSearchKey = searchKey;
            RequestMain requestMain = new RequestMain();
            requestMain.setData(contactsRequest);
            // Only the group id, user id and key are sent in the call.
            ApiClient.createApi().searchUser(contactsRequest.getGroup_id(), contactsRequest.getUser_id(), finalSearchKey).enqueue(new ApiCallback<ResponseMain<ResponsePeoples>>(activity) {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(Response<ResponseMain<ResponsePeoples>> response) {
                    // The captured key and start are passed on so the response is matched to the
                    // request that made it.
                    onSearchResult(finalSearchKey, start, response.body().getData().getPeopleList());
                }

                @Override
                public void onFailure(int errorCode, FailureMessage error) {
                    if (rlSearchProgress != null) {
                        rlSearchProgress.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFinish() {
                    // Guards against a destroyed view; the shared progress dialog is dismissed
                    // here as well.
                    if (swipeRefreshLayout != null) {
                        DialogUtils.dismissProgress();
                        swipeRefreshLayout.setRefreshing(false);

                    }
                }
            });
        }
    }

    /**
     * Does nothing when buildContactsRequest returns null because there is no network.
     */
    public void loadPeoples() throws Exception {
        RequestMain requestMain = buildContactsRequest();
        if (requestMain != null) {
            if(progressBar!=null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            // The group and user ids are read back from the built request for the call.
            ApiClient.createApi().getPeoples(((RequestTalkContacts) requestMain.getData()).getGroup_id(), ((RequestTalkContacts) requestMain.getData()).getUser_id()).enqueue(new ApiCallback<ResponseMain<ResponsePeoples>>(activity) {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(Response<ResponseMain<ResponsePeoples>> response) {
                    // A null binding means onDestroyView ran before the response, so no views are
                    // touched.
                    if (swipeRefreshLayout == null) {
                        return;
                    }
                    if(progressBar!=null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    // An unverified user gets the parent's menu hidden and a notice instead of the
                    // list.
                    if (response.body().getData() != null && response.body().getData().getIsVerified() == 0) {
                        ((CircleFragment) getParentFragment()).showCircleMenu(false, "");
                        showVerificationPending();
                    } else {
                        showTalkStatus(response.body().getData());
                        applyPeopleData(response.body());
                        // Text is the member count, a fixed phrase, then the topic shown in the
                        // parent CircleFragment, e.g. 12 followed by both.
                        txtTotalCount.setText(response.body().getData().getPeopleList().size() + PeopleFragment.this.getString(R.string.active_members_in) + ((CircleFragment) getParentFragment()).txtSelectedTopic.getText().toString());
                        showRoleAndPending(response.body().getData());
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode, FailureMessage error) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFinish() {
                    // Stops the refresh spinner once the call finishes, if the view still exists.
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        }
    }

    /**
     * Example: role 2 with 3 pending shows the moderator text and "3" plus the pending phrase;
     * role 3 with 0 pending hides role text, count and icon; role 3 with 2 pending hides the role
     * text but shows the count and icon again.
     */
    public void showRoleAndPending(ResponsePeoples responsePeoples) {
        rlRole.setVisibility(View.VISIBLE);
        if (responsePeoples.getUserRole() == 1) {
            txtRole.setText(R.string.you_are_owner_of_this_group);
        } else if (responsePeoples.getUserRole() == 2) {
            txtRole.setText(R.string.you_are_moderator_of_this_group);
        } else {
            txtRole.setVisibility(View.GONE);
            txtPendingCount.setVisibility(View.GONE);
            ivPmembers.setVisibility(View.GONE);
        }
        pendingCount = responsePeoples.getPending_members();
        if (pendingCount > 0) {
            txtPendingCount.setVisibility(View.VISIBLE);
            ivPmembers.setVisibility(View.VISIBLE);
            txtPendingCount.setText(pendingCount + getString(R.string.members_pending));
        } else {
            txtPendingCount.setVisibility(View.GONE);
            ivPmembers.setVisibility(View.GONE);
        }
    }

    /**
     * An empty key clears the filter. Filtering happens only once an adapter exists.
     */
    public void filterAdapter(String searchKey) {
        // A null key leaves the adapter unchanged.
        if (searchKey != null) {
            if (peoples != null && adapter != null) {
                adapter.filter(searchKey);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view; callbacks that arrive later rely on the null checks against
        // these fields.
        unbinder.unbind();
    }


}
