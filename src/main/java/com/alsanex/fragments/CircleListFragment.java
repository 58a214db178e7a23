/*
 * Shows a list of circles, filled either from a category id as soon as the view is created or from
 * a text search the host starts later. newInstance stores the id and the search flag as arguments.
 * onCreateView builds the shared adapter and, outside search mode, calls loadCircles. Both request
 * paths show the progress bar, pass the returned group list to the adapter, and switch the add
 * button and title according to the result; onFinish then hides the progress bar and reveals the
 * circle layout. The add button logs an analytics event and opens the circle creation screen.
 */
package com.alsanex.fragments;

import com.alsanex.retrofit.FailureMessage;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.CreateCircleActivity;
import com.alsanex.adapter.CircleListAdapter;
import com.alsanex.analytics.EventName;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.DialogUtils;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.group.GroupList;
import com.alsanex.gson_models.request_talk.create_request.RequestTalkContacts;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.APIError;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class CircleListFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.ll_circle)
    LinearLayout mCircleLinearLayout;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.tv_title)
    TextView mTitleTextView;

    @BindView(R.id.btn_add_question)
    Button mAddQuestionButton;

    /**
     * Created in onCreateView and shared by loadCircles, searchCircles and clearCircles; it stays
     * null until the view has been created.
     */
    private CircleListAdapter adapter;

    /**
     * The "id" and "isSearch" keys are read back in onCreateView with no null check on the
     * arguments, so the fragment has to be created through this method.
     */
    public static CircleListFragment newInstance(String id, boolean isSearch) {
        Bundle args = new Bundle();
        CircleListFragment fragment = new CircleListFragment();
        args.putString("id", id);
        args.putBoolean("isSearch", isSearch);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only search failures and null search results reach this: the title shows the no-result
     * string and the add button is hidden.
     */
    private void showNoResults() {
        // hide/show buttons and textviews
        mAddQuestionButton.setVisibility(View.GONE);
        mTitleTextView.setVisibility(View.VISIBLE);
        mTitleTextView.setText(R.string.no_result_found);
    }

    /**
     * The user id comes from preferences and is "" when none has been saved; it is sent with the
     * category id.
     */
    private void loadCircles(String id) {
        Call<ResponseMain<GroupList>> call = ApiClient.createApi().getCircleFromCategory(AppPreferences.getString(AlsaNex.getAppContext(), "user_id", ""), id);
        // Shown before enqueueing; onFinish hides it again.
        progressBar.setVisibility(View.VISIBLE);
        call.enqueue(new ApiCallback<ResponseMain<GroupList>>(getActivity()) {
            @Override
            public void onStart() {
            }



            @Override
            public void onFailure(int code, FailureMessage error) {
                // A failed category load shows the add button and title so the user can still
                // create a circle.
                mAddQuestionButton.setVisibility(View.VISIBLE);
                mTitleTextView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(final Response<ResponseMain<GroupList>> response) {
                // A null list is handled apart from an empty one; either way the add button and
                // title end up visible.
                if (response.body().getData().getGroupList() != null) {
                    adapter.setCircles(response.body().getData().getGroupList());
                    // The adapter gets the list before this check, but the visibility update is
                    // skipped once the fragment has no activity.
                    if (getActivity() == null) return;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // hide/show buttons and textviews

                            mAddQuestionButton.setVisibility(response.body().getData().getGroupList().size() > 0 ? View.GONE : View.VISIBLE);
                            mTitleTextView.setVisibility(response.body().getData().getGroupList().size() > 0 ? View.GONE : View.VISIBLE);
                        }
                    });
                } else {
                    mAddQuestionButton.setVisibility(View.VISIBLE);
                    mTitleTextView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                // Ends the loading state the same way for success and failure: progress bar hidden
                // and the circle container made visible.
                DialogUtils.dismissProgress();
                progressBar.setVisibility(View.GONE);
                mCircleLinearLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle_list, container, false);
        ButterKnife.bind(this, view);
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_animation_fall_down);
        recyclerView.setLayoutAnimation(controller);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CircleListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // In search mode nothing loads here; the list stays empty until the host calls
        // searchCircles.
        if (!getArguments().getBoolean("isSearch")) {
            loadCircles(getArguments().getString("id"));
        } else {
            progressBar.setVisibility(View.GONE);
            mTitleTextView.setVisibility(View.GONE);
        }
        return view;
    }

    @OnClick(R.id.btn_add_question)
    public void onAddQuestionClick() {
        // track event
        AnalyticsHelper.logEvent(getActivity(), EventName.BrowseCircle_Create.toString(), null);
        // open the create circle activity.
        startActivity(new Intent(getActivity(), CreateCircleActivity.class));
    }

    public void clearCircles() {
        // The null check lets the host call this before the view, and so the adapter, exists.
        if (adapter != null) adapter.setCircles(new ArrayList());
    }

    /**
     * Needs the bound views and the adapter from onCreateView, because it touches progressBar and
     * the adapter without checks.
     */
    public void searchCircles(String match) {
        // now we build the request
        RequestTalkContacts main = new RequestTalkContacts();
        main.setUser_id(AppPreferences.getString(getContext(), "user_id", ""));
        main.setStart(0);
        main.setMatch(match);
        main.setMatch_in("2");
        main.setTimestamp(System.currentTimeMillis());
        RequestMain requestMain = new RequestMain();
        requestMain.setData(main);
        // Only the user id and the match text go into the API call.
        Call<ResponseMain<GroupList>> call = ApiClient.createApi().searchCircle(main.getUser_id(), match);
        progressBar.setVisibility(View.VISIBLE);
        call.enqueue(new ApiCallback<ResponseMain<GroupList>>(getActivity()) {
            @Override
            public void onStart() {
            }


            @Override
            public void onFailure(int code, FailureMessage error) {
                showNoResults();
            }

            @Override
            public void onSuccess(Response<ResponseMain<GroupList>> response) {
                if (response.body().getData().getGroupList() != null) {
                    // As in loadCircles, the adapter is updated even if the fragment has already
                    // lost its activity.
                    adapter.setCircles(response.body().getData().getGroupList());
                    if (getActivity() == null) return;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // hide/show buttons and textviews
                            mAddQuestionButton.setVisibility(View.GONE);
                            mTitleTextView.setVisibility(View.GONE);
                        }
                    });
                } else {
                    showNoResults();
                }
            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
                progressBar.setVisibility(View.GONE);
                mCircleLinearLayout.setVisibility(View.VISIBLE);
            }
        });
    }
}
