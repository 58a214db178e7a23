/*
 * Fetches the signed-in user's people list from the server and shows it in a RecyclerView, with a
 * search box that narrows the list as the user types. onCreateView starts the fetch, and
 * buildRequest reads the stored user id or returns null when offline. The success callback
 * replaces the peoples field and gives it to the adapter, creating the adapter on the first
 * result. Each keystroke runs filterPeoples, which matches the query against name, tags, answers
 * and talk request texts and sends the matches to the adapter, while peoples keeps the fetched
 * list. Pull-to-refresh clears the search text and fetches again.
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
import com.alsanex.R;
import com.alsanex.adapter.PeopleAdapter;
import com.alsanex.util.AppUtils;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.DialogUtils;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.facebook.response.User;
import com.alsanex.gson_models.group.People;
import com.alsanex.gson_models.group.ResponsePeoples;
import com.alsanex.gson_models.question.Questionnaire;
import com.alsanex.gson_models.request.Membership;
import com.alsanex.gson_models.request.TalkRequest;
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
 * Fragment that shows the people list with a search filter
 */

public class MyTalkCircleFragment extends Fragment {
    /**
     * Assigned by ButterKnife in onCreateView and set back to null when onDestroyView unbinds.
     */
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.rv_talk_request_received)
    RecyclerView rvTalkRequestReceived;
    @BindView(R.id.swipeRefreshLayout)
    SwipyRefreshLayout swipeRefreshLayout;
    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to clear the bound
     * view fields.
     */
    Unbinder unbinder;
    /**
     * Set in onAttach, which runs before onCreateView, so it is ready when the first fetch starts.
     */
    private Activity activity;
    /**
     * The last fetched list; filterPeoples builds a new list from it and leaves it unchanged, so
     * clearing the query filters the same fetched data again.
     */
    private List<People> peoples = new ArrayList<>();
    /**
     * Used only to turn tags and answers into JSON text for substring matching.
     */
    private Gson gson = new Gson();
    private PeopleAdapter adapter;

    /**
     * Adopts the server's list object, so a later fetch replaces the existing people rather than
     * adding to them.
     */
    private void handleResponse(ResponseMain<ResponsePeoples> body) {
        peoples = body.getData().getPeopleList();

        // A null list from the server leaves peoples null, so updateAdapter and filterPeoples both
        // skip it and the screen keeps its previous rows.
        updateAdapter();
    }

    /**
     * When there is no network it shows the internet error and returns null, and fetchPeoples then
     * skips the call. The user id defaults to an empty string when none is stored.
     */
    private RequestMain buildRequest() {
        RequestMain requestMain = null;
        if (AppUtils.isInternetAvailable(activity)) {
            String user_id = AppPreferences.getString(activity, "user_id", "");
            //prepare the request
            RequestTalkContacts peopleRequest = new RequestTalkContacts();
            peopleRequest.setUser_id(user_id);
            // The group id is a fixed "0"; fetchPeoples sends it together with the user id, and
            // the timestamp is not read there.
            peopleRequest.setGroup_id("0");
            peopleRequest.setTimestamp(System.currentTimeMillis());

            // Set the request object in the main request
            requestMain = new RequestMain();
            requestMain.setData(peopleRequest);
        } else {
            AppUtils.showMessage(getString(R.string.error_internet), activity);
        }

        return requestMain;
    }

    /**
     * The first non-null list sets up the layout manager and adapter; later lists are passed to
     * the existing adapter with setPeople.
     */
    private void updateAdapter() {
        if (peoples != null) {
            if (adapter == null) {
                // Sets the people list in the adapter
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                rvTalkRequestReceived.setHasFixedSize(true);
                rvTalkRequestReceived.setLayoutManager(layoutManager);
                adapter = new PeopleAdapter(activity, peoples, -1, true);
                rvTalkRequestReceived.setAdapter(adapter);
            } else {
                adapter.setPeople(peoples);
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_request_contacts, container, false);
        // Binding must come before fetchPeoples, which uses swipeRefreshLayout on the offline path
        // and in its callbacks.
        unbinder = ButterKnife.bind(this, view);
        // A failure to start the fetch is printed, and the view is still returned.
        try {
            fetchPeoples();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other Context throws
        // ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                //need to refresh
                edtSearch.setText("");
                try {
                    fetchPeoples();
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
                //filter the people list as per the query
                filterPeoples(s.toString());
            }

            // The clear icon appears only when there is text; the touch listener below finds it
            // through this right drawable.
            @Override
            public void afterTextChanged(Editable s) {
                //Show the cross(cancel) button to clear search text on character entered in the search box
                edtSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_search, 0,
                        (s.toString().length() == 0) ? 0 : R.drawable.ic_close, 0);
            }
        });
        // Returns true only when the tap lands on the clear icon, so every other touch still
        // reaches the EditText for focus and cursor handling.
        edtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                //Clear the search text on clicking the cross (cancel) button
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 is the right drawable in the left, top, right, bottom array, and it
                    // is null while the box is empty.
                    if (edtSearch.getCompoundDrawables()[2] != null) {
                        // getX is relative to the view, so with a 600px-wide box and a 48px icon,
                        // a release at x >= 552 clears the text.
                        if (event.getX() >= (edtSearch.getWidth() - edtSearch.getCompoundDrawables()[2].getBounds().width())) {
                            edtSearch.setText("");
                            return true;
                        }
                    }
                }

                return false;
            }
        });


    }


    /**
     * Fetches the people list from the server
     */
    public void fetchPeoples() throws Exception {
        // The progress dialog is shown before the network check, so both branches dismiss it: the
        // offline branch directly, and the callback in onFinish.
        DialogUtils.showProgress(activity, getString(R.string.fetching_data));
        RequestMain requestMain = buildRequest();
        if (requestMain != null) {
            // Only the group id and user id from the built request go into the API call.
            ApiClient.createApi().getPeoples(((RequestTalkContacts) requestMain.getData()).getGroup_id(), ((RequestTalkContacts) requestMain.getData()).getUser_id()).enqueue(new ApiCallback<ResponseMain<ResponsePeoples>>(activity) {
                @Override
                public void onStart() {
                }

                @Override
                public void onFailure(int errorType, FailureMessage error) {

                }

                @Override
                public void onSuccess(Response<ResponseMain<ResponsePeoples>> response) {
                    handleResponse(response.body());

                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onFinish() {
                    DialogUtils.dismissProgress();
                    swipeRefreshLayout.setRefreshing(false);
                }

            });
        } else {
            // No call was made, so the dialog and the refresh indicator are stopped here.
            DialogUtils.dismissProgress();
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Filters the people by user name, tags, questionnaires and talk request text
     */
    public void filterPeoples(String query) {
        // Matching is a case-insensitive substring test. Because of the continue statements and
        // the final if/else, each person is added at most once, in list order.
        if (peoples != null) {
            List<People> peoplesList = new ArrayList<>();
            for (int i = 0; i < peoples.size(); i++) {
                User user = peoples.get(i).getUser();
                //for username
                if (user != null && user.getName().toLowerCase().contains(query.toLowerCase())) {
                    peoplesList.add(peoples.get(i));
                    continue;
                }

                //check for membership details
                Membership membership = peoples.get(i).getMembership();
                if (membership != null) {
                    //for tags
                    JsonArray jsonElementTags = new JsonArray();
                    // Without a user, the tags stay an empty array and its text "[]" is tested
                    // instead.
                    if (user != null && membership.getTags() != null) {
                        List<Tag> tags = membership.getTags();

                        // The query is matched against the JSON text of the whole tag list, so it
                        // can hit any serialized field of a tag, field names included.
                        jsonElementTags = gson.toJsonTree(tags, new TypeToken<List<Tag>>() {
                        }.getType()).getAsJsonArray();
                    }

                    if (jsonElementTags.toString().toLowerCase().contains(query.toLowerCase())) {
                        peoplesList.add(peoples.get(i));
                        continue;
                    }


                    //for questionnaires
                    JsonArray jsonElementQuestions = new JsonArray();
                    if (user != null && membership.getAnswers() != null) {
                        List<Questionnaire> questionnaires = membership.getAnswers();
                        jsonElementQuestions = gson.toJsonTree(questionnaires, new TypeToken<List<Questionnaire>>() {
                        }.getType()).getAsJsonArray();
                    }
                    if (jsonElementQuestions.toString().toLowerCase().contains(query.toLowerCase())) {
                        peoplesList.add(peoples.get(i));
                        continue;
                    }
                }


                //check the talk requests
                TalkRequest talkRequest = peoples.get(i).getTalkRequest();
                // The talk status message is checked only when the talk request note is missing or
                // does not match.
                if (talkRequest != null && !TextUtils.isEmpty(talkRequest.getNote()) && talkRequest.getNote().toLowerCase().contains(query.toLowerCase())) {
                    peoplesList.add(peoples.get(i));
                } else {
                    TalkRequest talkStatus = peoples.get(i).getTalkStatus();
                    if (talkStatus != null && !TextUtils.isEmpty(talkStatus.getMessage()) && talkStatus.getMessage().toLowerCase().contains(query.toLowerCase())) {
                        peoplesList.add(peoples.get(i));
                    }
                }


            }
            // Results go only to an adapter that already exists, so before the first successful
            // fetch, typing has no visible effect.
            if (adapter != null) {
                adapter.setPeople(peoplesList);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the binding throws if it is unbound a second time.
        unbinder.unbind();
    }
}
