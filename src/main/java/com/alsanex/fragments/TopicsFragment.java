/*
 * Shows a two-column grid of topics to pick from, plus a talk-now card that starts a call once
 * microphone permission, selected topics, selected languages and a network connection are all in
 * place. Topics come from the local cache first, and the server is asked only when the cache holds
 * none. Fetched topics are saved to the cache and then reloaded from it, so the grid is always
 * built from cached data. Selection is not kept in the fragment: the saved topic id list in the
 * cache decides which grid items are marked and whether the talk-now card is enabled. A broadcast
 * received while resumed, or a pull to refresh, loads the topics again.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.FacebookSdk;
import com.alsanex.R;
import com.alsanex.activities.ConnectingActivity;
import com.alsanex.activities.MainActivity;
import com.alsanex.activities.SelectLanguageActivity;
import com.alsanex.adapter.TopicsAdapter;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppUtils;
import com.alsanex.util.CallStatusManager;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.DialogUtils;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.college.CollegeCollection;
import com.alsanex.gson_models.topic.Topic;
import com.alsanex.gson_models.topic.TopicResponse;
import com.alsanex.helpers.SessionData;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.storage.CacheDatabase;
import com.alsanex.textstyle.RegularTextView;
import com.alsanex.textstyle.ThinTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TopicsFragment extends Fragment {

    @BindView(R.id.txt_title)
    ThinTextView txtTitle;
    @BindView(R.id.rv_topics)
    RecyclerView rvTopics;
    @BindView(R.id.iv_shape)
    ImageView ivShape;
    @BindView(R.id.card_talk_now)
    CardView cardTalkNow;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_anim)
    ImageView ivAnim;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.txt_coachmark)
    RegularTextView txtCoachmark;
    @BindView(R.id.fl_coachmark)
    FrameLayout flCoachmark;

    private TopicsAdapter topicsAdapter;
    private Activity activity;
    private List<Topic> topics = new ArrayList<>();
    private CacheDatabase dataCache;

    /**
     * Registered only between onResume and onPause. On each broadcast it rebuilds the grid from
     * the cache, and goes to the server only when the cache holds no topics.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!restoreTopics()) {
                try {
                    fetchTopics();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Replaces the list with the server's topics and writes them under the topic_list key. It then
     * calls restoreTopics, which reads that key back, applies the saved selections and rebuilds
     * the grid. Any exception is printed, and the grid is not rebuilt.
     */
    private void onTopicsLoaded(ResponseMain<TopicResponse> body) {
        try {
            topics = body.getData().getTopics();
            dataCache.saveList("topic_list", topics);

            restoreTopics();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the coachmark as shown whichever way this is called. restoreTopics checks this flag,
     * so it does not show the coachmark again. When shown, the overlay hides itself on a tap.
     */
    private void setCoachmarkVisible(boolean isVisible) {
        AppPreferences.setBoolean(activity, "IS_TOPICS_SHOWN", true);

        if (isVisible) {
            flCoachmark.setVisibility(View.VISIBLE);
            showCoachmark();
            flCoachmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCoachmarkVisible(false);
                }
            });
        } else {
            flCoachmark.setVisibility(View.GONE);
        }
    }

    /**
     * Reads topics from the cache. When there are none it returns false without touching the grid,
     * so callers fall back to fetchTopics. Otherwise it applies the saved selections, shows the
     * coachmark the first time, builds a new adapter and returns true. For example, saved ids [a,
     * c] against topics a, b, c mark a and c and leave b unmarked.
     */
    private boolean restoreTopics() {
        topics = dataCache.getArray("topic_list", Topic[].class);
        List<String> topicsIdsList = dataCache.getArray("topics_ids", String[].class);
        if (!topics.isEmpty()) {
            // Every topic whose id is among the saved ids gets marked.
            if (!topicsIdsList.isEmpty()) {
                for (int i = 0; i < topics.size(); i++) {
                    if (topicsIdsList.contains(topics.get(i).getTopicId())) {
                        topics.get(i).setSelected(true);
                    }
                }
            }

            if (!AppPreferences.getBoolean(activity, "IS_TOPICS_SHOWN", false)) {
                setCoachmarkVisible(true);
            }

            setupRecyclerView();

            return true;
        } else {
            return false;
        }
    }

    /**
     * Each call creates a new two-column layout manager and a new adapter over the current topics
     * list, so a reload replaces the adapter rather than updating the old one.
     */
    private void setupRecyclerView() {
        rvTopics.setHasFixedSize(true);
        GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 2);
        mLayoutManager.setAutoMeasureEnabled(true);
        rvTopics.setLayoutManager(mLayoutManager);
        topicsAdapter = new TopicsAdapter(activity, topics);
        rvTopics.setAdapter(topicsAdapter);
    }

    /**
     * Checks, in order, microphone permission, at least one selected topic, at least one selected
     * language and network access. It stops at the first one missing with a permission request, a
     * message or a redirect to language selection. Only when every check passes does it log the
     * analytics event, clear the session's college selection, open the connecting screen with
     * is_talk_now set and finish the host activity.
     */
    private void startTalkNow() {
        try {
            if (hasMicPermission()) {
                List<String> selectedTopicsIds = dataCache.getArray("topics_ids", String[].class);
                if (!selectedTopicsIds.isEmpty()) {
                    List<String> selectedLanguageIds = dataCache.getArray("SELECTED_LANGUAGES", String[].class);

                    if (selectedLanguageIds.isEmpty()) {
                        AppUtils.showMessage(activity, getString(R.string.kindly_add_language));
                        startActivity(new Intent(activity, SelectLanguageActivity.class)
                                .putExtra("is_talk_now", true));
                    } else {
                        //check for Internet Connection
                        if (!AppUtils.isInternetAvailable(activity)) {
                            AppUtils.showError(activity.getString(R.string.error_internet), activity);
                            return;
                        }
                        //logging event to analytics
                        Bundle bundle = new Bundle();
                        String talkNowEvent = "talk_now";
                        String languageIds = dataCache.getArray("SELECTED_LANGUAGES", String[].class).toString();
                        // Drops the first and last characters of the list's string form, so a
                        // value like [en, fr] is logged as en, fr.
                        bundle.putString("language", languageIds.substring(1, languageIds.length() - 1));
                        AnalyticsHelper.logEvent(FacebookSdk.getApplicationContext(), talkNowEvent, bundle);

                        //clear any college selection
                        SessionData.getInstance().setSelectedColleges(new ArrayList<CollegeCollection>());
                        // Finishing the host activity after starting the connecting screen takes
                        // this screen off the back stack.
                        startActivity(new Intent(activity, ConnectingActivity.class)
                                .putExtra("is_talk_now", true));
                        activity.finish();
                    }
                } else {
                    AppUtils.showMessage(activity, getString(R.string.no_topic_selected));
                }
            } else {
                requestMicPermission();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Uses request code 400, which onRequestPermissionsResult matches, so the two values must
     * change together.
     */
    private void requestMicPermission() {
        // Permission to access the microphone
        requestPermissions(new String[]{android.Manifest.permission.RECORD_AUDIO},
                400);
    }

    private boolean hasMicPermission() {
        return ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Deferred with post so that the card's screen position is read after the card has been
     * attached and laid out.
     */
    private void showCoachmark() {
        cardTalkNow.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                cardTalkNow.getLocationOnScreen(location);
                Log.d("CircleFragment", "addTalkKnowCoachmark: " + location[0] + " y - " + location[1]);

                View view = LayoutInflater.from(FacebookSdk.getApplicationContext()).inflate(R.layout.item_coachmark_down_arrow, null);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                // Puts the arrow's top 210 pixels above the card's screen y; a card at y 900 gives
                // a top margin of 690.
                layoutParams.topMargin = location[1] - 210;
                flCoachmark.addView(view, layoutParams);
            }
        });
    }

    /**
     * Without a network it stops the refresh spinner and shows an error, and sends no request.
     * Otherwise it asks the server for the topics of the stored user_id, or of an empty id when
     * none is stored.
     */
    private void fetchTopics() throws Exception {
        if (!AppUtils.isInternetAvailable(activity)) {
            swipeRefreshLayout.setRefreshing(false);
            AppUtils.showError( getString(R.string.error_internet), activity);
        } else {
            new RequestMain().setType("topics");
            Call<ResponseMain<TopicResponse>> call = ApiClient.createApi().
                    fetchTopicsRequest(AppPreferences.getString(activity, "user_id", ""));
            call.enqueue(new ApiCallback<ResponseMain<TopicResponse>>(activity) {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(Response<ResponseMain<TopicResponse>> response) {
                    onTopicsLoaded(response.body());
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onFailure(int statusCode, FailureMessage error) {
                    // The failure message is shown only while swipeRefreshLayout is still bound.
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                        AppUtils.showMessage(activity, activity.getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFinish() {
                    DialogUtils.dismissProgress();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the fragment, so the card reflects selections changed on other
        // screens.
        updateTalkNowButton();
        // Each registration here is paired with the unregister in onPause. Registering twice without
        // onPause in between would add the receiver twice.
        activity.registerReceiver(refreshReceiver, new IntentFilter(
                "ACTION_IS_DATA_CHANGED"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must stay paired with the register in onResume, because Android throws when a receiver
        // that is not registered is unregistered.
        activity.unregisterReceiver(refreshReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic, container, false);
        ButterKnife.bind(this, view);

        // The cache must exist before restoreTopics and fetchTopics run, and before onResume calls
        // updateTalkNowButton, which comes later in the lifecycle.
        dataCache = new CacheDatabase(activity);

        try {
            if (!restoreTopics()) {
                fetchTopics();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A pull always goes to the server, unlike the first load and broadcasts, which try the
        // cache first.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    fetchTopics();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The current permission state is checked again instead of reading grantResults; if
        // granted, the talk-now flow runs again from its first check.
        if (requestCode == 400) {
            Log.d("-------Call Status", "Permission Granted");
            if (hasMicPermission()) {
                startTalkNow();
            } else {
                // Permission is not granted
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED &&
                        !shouldShowRequestPermissionRationale(android.Manifest.permission.RECORD_AUDIO)) {
                    // Sends the user to app settings only when the first result is a denial and no
                    // rationale should be shown, the case where another request would not bring up
                    // the system dialog.
                    AppUtils.showMessage(activity, getString(R.string.provide_microphone_permission));
                    AppUtils.openAppSettings(activity);
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every later step uses this activity as its context. The cast throws if the host is not
        // an Activity.
        activity = (Activity) context;
    }

    /**
     * Reads the saved topic ids from the cache. With none, the shape image is hidden and the card
     * is disabled, given the unselected color and dimmed to 70% opacity; with any, all of these
     * are reversed.
     */
    public void updateTalkNowButton() {
        List<String> selectedTopicsIds = dataCache.getArray("topics_ids", String[].class);

        if (selectedTopicsIds.isEmpty()) {
            ivShape.setVisibility(View.GONE);
            cardTalkNow.setEnabled(false);
            cardTalkNow.setCardBackgroundColor(getResources().getColor(R.color.talk_now_unselect));
            cardTalkNow.setAlpha(0.7f);
        } else {
            ivShape.setVisibility(View.VISIBLE);
            cardTalkNow.setCardBackgroundColor(getResources().getColor(R.color.blue_theme));
            cardTalkNow.setEnabled(true);
            cardTalkNow.setAlpha(1f);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Logs the click with a formatted timestamp before startTalkNow runs, so the click is logged
     * even when the flow stops at one of its checks.
     */
    @OnClick(R.id.card_talk_now)
    public void onClick() {
        //logging event to analytics
        String currentTimeStamp = AppUtils.formatTimestamp(System.currentTimeMillis());
        String eventMsg = "Clicked on talk now : " + currentTimeStamp;

        CallStatusManager.getInstance().logEvent("type_button_clicks", eventMsg);

        startTalkNow();
    }
}
