/*
 * Shows the received talk requests for the user id stored in preferences, with pull-to-refresh, a
 * ten-minute reload while visible, and a search box that filters across several request fields.
 * getReceivedRequests is started by the parent through setReceivedData, by the refresh gesture and
 * by the timed reload; its success replaces requestList and calls setReceivedAdapter to rebuild
 * the list. filterRequests reads the full requestList and hands only the matches to the adapter.
 * The first time page 0 shows no requests, a dialog from the parent TalkRequestFragment appears
 * instead, guarded by a shared application flag.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.content.Context;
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
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.MainActivity;
import com.alsanex.adapter.ReceivedRequestAdapter;
import com.alsanex.util.AppUtils;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.DialogUtils;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.facebook.response.User;
import com.alsanex.gson_models.group.Group;
import com.alsanex.gson_models.question.Questionnaire;
import com.alsanex.gson_models.request.ResponseTalkRequest;
import com.alsanex.gson_models.request.TalkRequest;
import com.alsanex.gson_models.request.Request;
import com.alsanex.gson_models.request_talk.create_request.RequestTalkContacts;
import com.alsanex.gson_models.tags.Tag;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * A Fragment representing Received Talk Requests
 * Received Talk Requests shows Requests that are received by user
 */

@SuppressWarnings("deprecation")
public class TalkRequestReceivedFragment extends Fragment {


    @BindView(R.id.rv_talk_request_received)
    RecyclerView rvTalkRequestReceived;

    @BindView(R.id.swipeRefreshLayout)
    SwipyRefreshLayout swipeRefreshLayout;

    @BindView(R.id.edt_search)
    EditText edtSearch;

    Unbinder unbinder;

    private ReceivedRequestAdapter adapter;

    private Activity activity;

    /**
     * Public so the parent can reset it to force a fetch. Each successful response replaces it,
     * and the filter always searches it rather than the adapter's contents.
     */
    public List<Request> requestList = new ArrayList<>();

    /**
     * Built in onCreateView and used only by filterRequests, to turn users, tags and answers into
     * JSON text for substring matching.
     */
    private Gson gson;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_talk_request_recieved, container, false);
        unbinder = ButterKnife.bind(this, view);
        try {
            // activity is set in onAttach, which runs before onCreateView; any exception here is
            // printed and dropped.
            activity.setProgressBarIndeterminateVisibility(true);
            gson = new Gson();
        } catch (Exception e) {
            e.printStackTrace();
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                Log.d("TalkRequestReceivedFrag", "onRefresh: ");
                // A refresh drops the current list before fetching; onFinish stops the indicator.
                requestList = new ArrayList<>();
                try {
                    getReceivedRequests();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Runs on every edit. An empty query matches every request, because every string
                // contains "", so clearing the box hands the whole list back to the adapter.
                filterRequests(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The start slot keeps the search icon, and the end slot shows the close icon only
                // while there is text. The touch listener below relies on that slot being empty
                // when the box is empty.
                edtSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_search, 0, editable.toString().length() == 0 ? 0 : R.drawable.ic_close, 0);
            }
        });

        edtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Slot 2 is the end drawable. A release within its width of the right edge clears
                // the search and consumes the event. For example, with width 1080 and an icon
                // width of 48, x ≥ 1032 clears.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (edtSearch.getCompoundDrawables()[2] != null) {
                        if (motionEvent.getX() >= (edtSearch.getWidth() - edtSearch.getCompoundDrawables()[2].getBounds().width())) {
                            edtSearch.setText("");
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Builds a new layout manager and adapter over requestList on each call. The first call made
     * while the parent pager is on page 0 sets the shared flag; if the list is then empty, it
     * shows the parent's dialog and returns. That leaves the adapter unset, so filtering has no
     * effect until a later fetch. Needs a TalkRequestFragment parent for the cast.
     */
    private void setReceivedAdapter() {
        if (!AlsaNex.receivedRequestsShown) {
            if (((TalkRequestFragment) getParentFragment()).vpTalkRequest.getCurrentItem() == 0) {
                Log.d("TalkRequestReceivedFrag", "setReceivedAdapter: ");
                AlsaNex.receivedRequestsShown = true;
                if (requestList == null || requestList.isEmpty()) {
                    ((TalkRequestFragment) getParentFragment()).showMessageDialog(getString(R.string.there_is_no_active_req));
                    return;
                }
            }
        }
        rvTalkRequestReceived.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new ReceivedRequestAdapter(activity, requestList);
        rvTalkRequestReceived.setAdapter(adapter);
    }

    /**
     * Without a network, it only shows a message and makes no call. Otherwise it builds a body
     * with the stored user id (empty if none), the current time, type "previous", the time zone
     * and a timestamp; the call itself is keyed by the user id read back from that object. It
     * declares Exception, so every caller wraps it.
     */
    public void getReceivedRequests() throws Exception {
        Log.d("TalkRequestReceivedFrag", "getReceivedRequests: ");

        if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showMessage(getString(R.string.error_internet), activity);
        } else {
            RequestTalkContacts requestTalkContacts = new RequestTalkContacts();
            requestTalkContacts.setUser_id(AppPreferences.getString(activity, "user_id", ""));
            requestTalkContacts.setTime(AppUtils.getCurrentTime());
            requestTalkContacts.setType("previous");
            requestTalkContacts.setTimeZone(AppUtils.getTimeZone());
            requestTalkContacts.setTimestamp(System.currentTimeMillis());

            RequestMain requestMain = new RequestMain();
            requestMain.setData(requestTalkContacts);

            // Only show the progress dialog when the pull-to-refresh indicator is not already visible
            if (!swipeRefreshLayout.isRefreshing()) {
                DialogUtils.showProgress(activity, getString(R.string.fetching_received_requests));
            }

            // enqueue runs the request asynchronously, so the callbacks below may arrive after the
            // view has been destroyed.
            ApiClient.createApi().callReceivedRequests(requestTalkContacts.getUser_id()).enqueue(new ApiCallback<ResponseMain<ResponseTalkRequest>>(activity) {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(Response<ResponseMain<ResponseTalkRequest>> response) {
                    // Replaces rather than appends, so a refresh or timed reload never duplicates
                    // entries.
                    requestList = response.body().getData().getRequestList();

                    // Reload the received requests after ten minutes while the fragment is still shown
                    if (edtSearch != null)
                        edtSearch.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Each successful fetch schedules one more such check, so a page
                                // that stays visible keeps reloading; once it is hidden, detached
                                // or being removed, the chain stops.
                                if (!isDetached() && isVisible() && !isRemoving()) {
                                    Log.i("TalkRequestReceivedFrag", "TTL executed");
                                    requestList.clear();
                                    try {
                                        getReceivedRequests();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }, 600000);
                    // The bound views are null after onDestroyView, so a response arriving later
                    // updates no list.
                    if (rvTalkRequestReceived != null)
                        setReceivedAdapter();
                }

                @Override
                public void onFailure(int statusCode, FailureMessage error) {
                }

                @Override
                public void onFinish() {
                    // Same guard: after the view is unbound, neither the progress dialog nor the
                    // refresh indicator is touched here.
                    if (swipeRefreshLayout != null) {
                        DialogUtils.dismissProgress();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }

            });
        }
    }

    /**
     * Checks each request in order against the query, lowercased on both sides: user JSON, tag
     * list JSON, answers JSON, group name, talk request note, then talk status message. The first
     * match adds the request and skips the rest, so each appears at most once and in original
     * order. Because whole JSON text is searched, JSON key names can match as well as values; for
     * example, "ann" matches a request whose user JSON contains "Anna".
     */
    public void filterRequests(String searchedText) {
        if (requestList != null) {
            List<Request> requestItemList = new ArrayList<>();
            for (int i = 0; i < requestList.size(); i++) {
                User user = requestList.get(i).getUser();
                if (user != null && gson.toJson(user).toLowerCase().contains(searchedText.toLowerCase())) {
                    requestItemList.add(requestList.get(i));
                } else {
                    List<Tag> tagList = requestList.get(i).getTags();
                    if (tagList != null && gson.toJsonTree(tagList, new TypeToken<List<Tag>>() {
                    }.getType()).getAsJsonArray().toString().toLowerCase().contains(searchedText.toLowerCase())) {
                        requestItemList.add(requestList.get(i));
                    } else {
                        List<Questionnaire> questionnaireList = requestList.get(i).getAnswers();
                        // With no answers, the empty array serialises as "[]", so only a query
                        // such as "[" or "" matches at this step.
                        JsonArray jsonArray = new JsonArray();
                        if (questionnaireList != null) {
                            jsonArray = gson.toJsonTree(questionnaireList, new TypeToken<List<Questionnaire>>() {
                            }.getType()).getAsJsonArray();
                        }
                        if (jsonArray.toString().toLowerCase().contains(searchedText.toLowerCase())) {
                            requestItemList.add(requestList.get(i));
                        } else {
                            Group group = requestList.get(i).getGroup();
                            if (group != null && !TextUtils.isEmpty(group.getGroup_name()) && group.getGroup_name().toLowerCase().contains(searchedText.toLowerCase())) {
                                requestItemList.add(requestList.get(i));
                            } else {
                                TalkRequest talkRequest = requestList.get(i).getTalkRequest();
                                if (talkRequest != null && !TextUtils.isEmpty(talkRequest.getNote()) && talkRequest.getNote().toLowerCase().contains(searchedText.toLowerCase())) {
                                    requestItemList.add(requestList.get(i));
                                } else {
                                    TalkRequest otherRequest = requestList.get(i).getTalkStatus();
                                    if (otherRequest != null && !TextUtils.isEmpty(otherRequest.getMessage()) && otherRequest.getMessage().toLowerCase().contains(searchedText.toLowerCase())) {
                                        requestItemList.add(requestList.get(i));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Before setReceivedAdapter has set an adapter, the matches are dropped.
            if (adapter != null)
                adapter.setRequests(requestItemList);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the three bound views; the null checks in the API callback depend on this.
        unbinder.unbind();
    }
}
