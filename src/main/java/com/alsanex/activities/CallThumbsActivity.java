/*
 * Shows the screen after a call ends and sends the user's rating of the other party to the server
 * before leaving. onCreate reads the call from the intent and picks a path by call type and
 * length. Non-talk_now calls skip the UI. Calls under a minute get a thumbs panel with
 * compliments, reasons and an optional English level step. Longer calls open AddBuddyFragment
 * instead. The panels share mutable fields such as thumbRating, ratingText, selectedRatingIndex
 * and view visibilities; sendRating reads all of them when it builds the request, and the exit
 * buttons and back key end in finishCall.
 */
package com.alsanex.activities;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.adapter.ComplimentAdapter;
import com.alsanex.fragments.AddBuddyFragment;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.call.RequestCallRating;
import com.alsanex.gson_models.firebase.ConnectedUsersModel;
import com.alsanex.gson_models.firebase.FirebaseUserModel;
import com.alsanex.gson_models.makefriends.ResponseMakeFriendsSummary;
import com.alsanex.gson_models.makefriends.SummaryMakeFriends;
import com.alsanex.gson_models.rating.Compliment;
import com.alsanex.gson_models.rating.Rating;
import com.alsanex.helpers.FlowLayout;
import com.alsanex.helpers.GemsHelper;
import com.alsanex.helpers.RefreshCallback;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.storage.CacheDatabase;
import com.alsanex.talkingpoints.ScratchCardDialog;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppConstants;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.CallReason;
import com.alsanex.util.CallStateManager;
import com.alsanex.util.CallStatusManager;
import com.alsanex.util.DialogUtils;
import com.alsanex.textstyle.BoldTextView;
import com.alsanex.textstyle.RegularTextView;

import java.util.ArrayList;
import java.util.List;

import me.tankery.lib.circularseekbar.CircularSeekBar;

import retrofit2.Response;

/**
 * Single activity behind the post-call rating flow; the fields below are filled by
 * ButterKnife.bind in onCreate, so none of them may be used before that call.
 */
public class CallThumbsActivity extends BaseActivity {

    @BindView(R.id.tv_skip_rating)
    RegularTextView tvSkipRating;
    @BindView(R.id.txt_compliment)
    RegularTextView txtCompliment;
    @BindView(R.id.rv_compliments)
    RecyclerView rvCompliments;
    @BindView(R.id.ll_karma_point)
    LinearLayout llKarmaPoint;
    /**
     * Circular slider for the English level; setupEnglishRating gives it a range of 0 to 110 and
     * snaps it to steps of ten.
     */
    @BindView(R.id.circular_seekbar)
    CircularSeekBar englishSeekbar;
    @BindView(R.id.txt_rating_feedback)
    RegularTextView txtRatingFeedback;

    @BindView(R.id.ll_td_mnt_gender)
    LinearLayout llTdMNTGender;
    @BindView(R.id.txt_td_mnt)
    TextView txtTDMNT;

    @BindView(R.id.ll_mnt_tt_pref)
    LinearLayout llMntPref;

    @BindView(R.id.rating_bar)
    AppCompatRatingBar ratingBar;
    @BindView(R.id.rl_english)
    RelativeLayout rlEnglish;
    @BindView(R.id.txt_rating_search_query_string)
    RegularTextView txtRatingSearchQueryString;
    @BindView(R.id.txt_search_query)
    RegularTextView txtSearchQuery;
    @BindView(R.id.txt_karma)
    RegularTextView txtKarma;
    @BindView(R.id.card_submit)
    CardView cardSubmit;
    @BindView(R.id.txt_title_english)
    RegularTextView txtTitleEnglish;
    @BindView(R.id.txt_rating)
    RegularTextView txtRating;
    @BindView(R.id.tv_skip_eng)
    RegularTextView tvSkipEng;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    @BindView(R.id.ll_rating)
    LinearLayout llRating;
    @BindView(R.id.ll_thumbs)
    LinearLayout llThumbs;
    /**
     * Star rating panel for the rating screen with text; its visibility, together with
     * ratingBar's, decides whether isRatingValid demands a star and whether sendRating adds the
     * UTA fields.
     */
    @BindView(R.id.ll_rating_from_vt_seeker)
    LinearLayout llRatingFromVtSeeker;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.rl_profile)
    LinearLayout rlProfile;
    /**
     * Visible only once the English slider sits at level 1 or higher; sendRating reads GONE as not
     * rated and sends -1.
     */
    @BindView(R.id.ll_eng_count)
    LinearLayout llEngCount;
    /**
     * Holds the chosen English level as text; sendRating parses it back with Integer.parseInt, so
     * it must stay a plain integer.
     */
    @BindView(R.id.txt_eng_level)
    BoldTextView txtEnglishLevel;
    @BindView(R.id.txt_eng_title)
    BoldTextView txtEnglishTitle;
    @BindView(R.id.txt_description)
    RegularTextView txtDescription;
    @BindView(R.id.call_duration_thumbs)
    RegularTextView textCallDuration;
    @BindView(R.id.iv_thumbs_up)
    ImageView ivThumbsUp;
    @BindView(R.id.iv_thumbs_down)
    ImageView ivThumbsDown;
    @BindView(R.id.ll_thumbs_up)
    LinearLayout llThumbsUp;
    @BindView(R.id.ll_thumbs_down)
    LinearLayout llThumbsDown;
    @BindView(R.id.flow_thumbs_down)
    FlowLayout flowThumbsDown;
    @BindView(R.id.ib_add_compliment)
    ImageButton ibAddCompliment;
    @BindView(R.id.txt_user_name)
    BoldTextView txtUserName;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.frame_container)
    FrameLayout frameContainer;
    /**
     * Its text doubles as a mode flag: onCreate sets it to Continue for the karma screen, and
     * onClick then finishes without sending a rating.
     */
    @BindView(R.id.txt_submit)
    RegularTextView txtSubmit;
    @BindView(R.id.flow_excluded_countries)
    FlowLayout flowExcludedCountries;
    @BindView(R.id.ll_td_mnt_countries)
    LinearLayout llTdMNTCountries;
    /**
     * The other party of the call, picked in loadConnectedUser by comparing the stored sinch id
     * with the caller id; stays null when the intent carried no call.
     */
    private FirebaseUserModel otherUser;
    private Activity activity;
    /**
     * Call details from the intent extra MODEL_CONNECTED_USERS; most methods read it without a
     * null check, so they rely on loadConnectedUser having found it.
     */
    private ConnectedUsersModel connectedUsers;
    /**
     * True when the call lasted longer than the compliments threshold; it makes the bad connection
     * reason switch to the thumbs up panel.
     */
    private boolean complimentsEnabled;
    /**
     * True when the call lasted longer than the English threshold; submitRating needs it, plus a
     * learner pair, before it shows the English step.
     */
    private boolean englishEnabled;
    /**
     * Created only on the short-call branch of onCreate, which is also the only branch that calls
     * the list setup methods reading it.
     */
    private CacheDatabase modelCache;
    private List<Compliment> compliments;
    private GemsHelper ratingLoader;
    /**
     * Thumbs down reasons from the cache, replaced on each setupRatingList call; the chip click
     * listeners index into it by position.
     */
    List<Rating> ratings = new ArrayList<>();
    /**
     * Sent as the thumb rating: 1 for thumbs up, 0 for thumbs down, and 2 when neither was chosen,
     * as on the star rating and karma screens.
     */
    public int thumbRating = 2;
    /**
     * Free text sent with the rating: a reason chip's text, the make friends gender option, or
     * null after that option is turned off.
     */
    private String ratingText;

    /**
     * Position in ratings of the highlighted reason chip; -1 means none, which the gender option
     * sets so that only one choice looks selected.
     */
    private int selectedRatingIndex = -1;
    /**
     * Toggle state of the gender option added by showMakeFriendsSummary; picking a reason chip
     * clears it.
     */
    private boolean mntSelected;
    /**
     * Sent only when non-zero, so 0 means no swipe was recorded.
     */
    private int swipeAction;

    private SummaryMakeFriends summaryMakeFriends;
    /**
     * Runs after ratingLoader has refreshed the cached lists; it rebuilds the compliments and the
     * reasons and opens the thumbs down panel.
     */
    RefreshCallback endCallListener = new RefreshCallback() {
        @Override
        public void onRefreshed() {
            // Both setup methods show progress and return early when their cache list is empty, so
            // the progress is dismissed here before they run again on the refreshed data.
            DialogUtils.dismissProgress();
            setupComplimentList();
            setupRatingList();
            // After a refresh the screen lands on the thumbs down panel with thumbRating 0,
            // whichever panel was showing before.
            onThumbsDownSelected();
        }
    };
    /**
     * Adds a gender option to the thumbs down reasons from the cached make friends summary. It
     * does nothing for a missing summary or when the intent's IS_MNF_SELECTED flag is false, and
     * the option appears only for a gender preference id above 0. Tapping it toggles mntSelected:
     * on, its text becomes ratingText and any chosen reason chip is cleared; off, ratingText goes
     * back to null.
     */
    private void showMakeFriendsSummary(ResponseMakeFriendsSummary responseSummaryMakeFriends) {
        if (responseSummaryMakeFriends == null || responseSummaryMakeFriends.getSummaryMakeFriends() == null) return;
        if (!getIntent().getBooleanExtra("IS_MNF_SELECTED",false)) return;

        summaryMakeFriends = responseSummaryMakeFriends.getSummaryMakeFriends();
        Log.i("CallThumbsActivity", "setMNTTD: "+summaryMakeFriends);
        if (summaryMakeFriends.getTNCurrentPreferences() != null) {
            int gender = summaryMakeFriends.getTNCurrentPreferences().getGender();
            if (gender > 0) {
                llMntPref.setVisibility(View.VISIBLE);
                llTdMNTGender.setVisibility(View.VISIBLE);
                txtTDMNT.setText("Person was not "+AppConstants.GenderPreference.fromId(gender).getGenderFilter());
                txtTDMNT.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mntSelected = !mntSelected;
                        if (mntSelected) {
                            ratingText = "Not "+
                                    AppConstants.GenderPreference.fromId(gender).getGenderText()+" Gender";
                            txtTDMNT.setBackgroundResource(R.drawable.shape_rounded_corners_white_solid);
                            txtTDMNT.setTextColor(activity.getResources().getColor(R.color.blue_theme));
                            // Clearing the index and rebuilding the chips removes the highlight
                            // from any reason picked earlier, so the gender option is the only
                            // visible choice.
                            selectedRatingIndex = -1;
                            setupRatingList();
                        } else {
                            ratingText = null;
                            txtTDMNT.setBackgroundResource(R.drawable.shape_rounded_corners);
                            txtTDMNT.setTextColor(activity.getResources().getColor(R.color.white));
                        }
                        // Padding is applied again after the background change, since setting a
                        // background resource can replace a view's padding with the drawable's
                        // own.
                        txtTDMNT.setPadding(20, 20, 20, 20);
                    }
                });
            }
        }
    }

    /**
     * Scratch card callback: for a reconnect it reuses the prepared intent, which already carries
     * extra_duration, to open ConnectingActivity, and it finishes this screen either way.
     */
    private void finishAndConnect(boolean shouldReconnect, Intent intent, boolean ratingDialogShown) {
        if (shouldReconnect) {
            intent.setClass(activity, ConnectingActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Returns true when the call is handled without any rating UI, that is when a call exists and
     * its type is anything but talk_now. Such calls of at least 300000 ms send thumbRating 1
     * before finishCall; shorter ones send nothing. A false result lets onCreate build the rating
     * screen.
     */
    private boolean handleNonTalkNowCall() {
        if (connectedUsers == null || connectedUsers.getCall_type().equalsIgnoreCase("talk_now")) {
            return false;
        }
        if (connectedUsers.getCall_duration_millies() >= 300000) {
            // Calls of five minutes or more are rated thumbs up automatically
            thumbRating = 1;
            sendRating();
        }
        // For these calls finishCall sees no talk_now type, so it only resets the call state and
        // finishes, after the scratch card if one is due.
        finishCall();
        return true;
    }

    /**
     * Under 60000 ms counts as short, and only short calls get the thumbs panel in onCreate; a
     * missing call is not short.
     */
    private boolean isShortCall() {
        return connectedUsers != null && connectedUsers.getCall_duration_millies() < 60000;
    }

    /**
     * Prepares the English level step that submitRating shows. The slider starts at 10, which maps
     * to not rated, and the level count stays hidden until the user moves it. Errors are only
     * logged, so a failure can leave the step partly set up without stopping the flow.
     */
    private void setupEnglishRating() {
        try {
            AnalyticsHelper.logEvent(activity.getApplicationContext(), "RE_Loading", null);
            englishSeekbar.setMax(110);
            englishSeekbar.setProgress(10);
            txtEnglishTitle.setText(R.string.not_rated);
            llEngCount.setVisibility(View.GONE);
            englishSeekbar.setOnSeekBarChangeListener(new CircularSeekBar.OnCircularSeekBarChangeListener() {
                @Override
                public void onStopTrackingTouch(CircularSeekBar seekBar) {
                }

                @Override
                public void onStartTrackingTouch(CircularSeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(CircularSeekBar seekBar, float progress, boolean fromUser) {
                    // Maps raw progress to a step: progress 47 gives 4.7, rounded to 5, snapped to
                    // 50 and shown as level 4. Steps 0 and 1 are not snapped and hide the count,
                    // so the lowest shown level is 1 and the highest, at 110, is 10.
                    int rating = Math.round(progress / 10);
                    if (rating >= 2)
                        progress = rating * 10;
                    englishSeekbar.setProgress(progress);
                    txtEnglishLevel.setText(rating - 1 + "");
                    llEngCount.setVisibility(View.VISIBLE);

                    AnalyticsHelper.logEvent(activity.getApplicationContext(), "RE_slider_click", null);
                    txtEnglishTitle.setText(AppUtils.getRatingLabel(rating - 1));
                    if (rating == 0 || rating == 1)
                        llEngCount.setVisibility(View.GONE);
                }
            });
            // A null otherUser throws here and is caught below, leaving the title unset.
            txtTitleEnglish.setText(getString(R.string.how_good_is) + otherUser.getName() + getString(R.string.in_english_conversation));
        } catch (Exception e) {
            com.crashlytics.android.Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Compliments and reasons are read from the local cache on the calling thread, while the make
     * friends summary is parsed on a worker thread.
     */
    private void setupLists() {
        setupComplimentList();
        setupRatingList();
        loadSummaryFromCache();
    }

    /**
     * Reads the make friends summary JSON from preferences and parses it with Gson off the main
     * thread. The result goes to showMakeFriendsSummary on the UI thread, since that method
     * touches views. An empty string means no summary is stored, and nothing is shown.
     */
    private void loadSummaryFromCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String mntJson = AppPreferences.getString(activity,"MAKE_NEW_FRIENDS_SUMMERY","");
                Log.i("CallThumbsActivity", "run: "+mntJson);
                if (!TextUtils.isEmpty(mntJson)) {
                    Gson gson = new Gson();
                    ResponseMakeFriendsSummary responseMakeFriendsSummary = gson.fromJson(mntJson,ResponseMakeFriendsSummary.class);
                    runOnUiThread(() -> showMakeFriendsSummary(responseMakeFriendsSummary));
                }
            }
        }).start();
    }
    /**
     * Fills the horizontal compliment list from the cache key compliment_list; sendRating later
     * reads each Compliment's selected flag from the list kept here. On an empty cache it starts
     * ratingLoader.refreshUserData, shows progress and returns; endCallListener, the refresh
     * callback set in onCreate, runs it again.
     */
    private void setupComplimentList() {
        if (modelCache.getArray("compliment_list", Compliment[].class).isEmpty()) {

            try {
                ratingLoader.refreshUserData();
            } catch (Exception e) {
                com.crashlytics.android.Crashlytics.logException(e);

                e.printStackTrace();
            }
            DialogUtils.showProgress(activity);
            return;
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvCompliments.setLayoutManager(mLayoutManager);
        compliments = modelCache.getArray("compliment_list", Compliment[].class);
        if (compliments != null && !compliments.isEmpty()) {
            rvCompliments.setAdapter(new ComplimentAdapter(activity, compliments));
        }
    }

    /**
     * Rebuilds the thumbs down reason chips from the cache key rating_list, with the same
     * empty-cache refresh as setupComplimentList. Each call clears the FlowLayout and inflates one
     * chip per reason, highlighting the one at selectedRatingIndex, so changing the selection
     * means calling it again.
     */
    private void setupRatingList() {
        if (modelCache.getArray("rating_list", Rating[].class).isEmpty()) {

            try {
                ratingLoader.refreshUserData();
            } catch (Exception e) {
                com.crashlytics.android.Crashlytics.logException(e);

                e.printStackTrace();
            }
            DialogUtils.showProgress(activity);
            return;
        }
        ratings = new ArrayList<>();
        ratings.addAll(modelCache.getArray("rating_list", Rating[].class));
        if (ratings != null && !ratings.isEmpty()) {
            flowThumbsDown.removeAllViews();
            for (int i = 0; i < ratings.size(); i++) {
                View view = ((LayoutInflater) (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)))
                        .inflate(R.layout.item_thumbs_down, null);
                RegularTextView txtReason = ((RegularTextView) view
                        .findViewById(R.id.txt_rating));
                txtReason.setText(ratings.get(i).getRating_text());
                if (selectedRatingIndex == i) {
                    txtReason.setBackgroundResource(R.drawable.shape_rounded_corners_white_solid);
                    txtReason.setTextColor(activity.getResources().getColor(R.color.blue_theme));
                } else {
                    txtReason.setBackgroundResource(R.drawable.shape_rounded_corners);
                    txtReason.setTextColor(activity.getResources().getColor(R.color.white));
                }
                txtReason.setPadding(20, 20, 20, 20);
                // Copied into a local so each click listener keeps its own position.
                int index = i;
                view.setTag(i);
                txtReason.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Choosing a reason turns the gender option off in both state and look;
                        // ratingText is then replaced by the reason's text.
                        mntSelected = false;

                        // Reset MNTTD button state
                        txtTDMNT.setBackgroundResource(R.drawable.shape_rounded_corners);
                        txtTDMNT.setTextColor(activity.getResources().getColor(R.color.white));

                        ratingText = ratings.get(index).getRating_text();
                        txtTDMNT.setPadding(20, 20, 20, 20);
                        // With compliments enabled, the bad connection reason opens the thumbs up
                        // panel instead of being highlighted; ratingText still holds it, and
                        // thumbRating is not changed here.
                        if (complimentsEnabled && ratingText.equalsIgnoreCase(activity.getString(R.string.bad_connection))) {
                            llThumbsUp.setVisibility(View.VISIBLE);
                            llThumbsDown.setVisibility(View.GONE);
                        } else {
                            // Any other reason becomes the highlighted one, and the rebuild
                            // restyles every chip to match.
                            selectedRatingIndex = index;
                            setupRatingList();

                        }
                    }
                });
                FlowLayout.FlowLayoutParams ll = new FlowLayout.FlowLayoutParams(
                        FlowLayout.FlowLayoutParams.WRAP_CONTENT,
                        FlowLayout.FlowLayoutParams.WRAP_CONTENT);
                view.setLayoutParams(ll);
                // Margins go on the params object already attached to the view, so setting them
                // after setLayoutParams still applies once the view is added.
                ll.setMargins(5, 5, 5, 5);
                flowThumbsDown.addView(view);
            }
        }
    }

    /**
     * Reads the call from the intent and derives otherUser and the two feature flags. With no call
     * it opens the explore start screen and returns, leaving both flags false. Both thresholds are
     * preference strings in seconds; a value that fails Long.parseLong is logged, and the flags
     * after it stay false.
     */
    private void loadConnectedUser() {
        try {

            connectedUsers = (ConnectedUsersModel) getIntent().getSerializableExtra("MODEL_CONNECTED_USERS");
            if (connectedUsers == null) {
                AlsaNex.getInstance().openStartScreen(this, AppConstants.ScreenCode.EXPLORE_SCREEN.getScreenCode());
                return;
            }

            // If the stored sinch id matches the caller id, the local user is the caller and the
            // other user is the receiver; otherwise it is the caller.
            otherUser = AppPreferences.getString(activity, "sinch_id", "").equalsIgnoreCase(connectedUsers.getCaller_id()) ? connectedUsers.getReceiver_details() : connectedUsers.getCaller_details();
            String complimentTime = AppPreferences.getString(activity, "settings_compliments_min_call_time", "300");
            long complimentTimeInMills = Long.parseLong(complimentTime);
            // The preference is in seconds and is multiplied by 1000, so complimentTimeInSeconds
            // holds milliseconds: the default 300 gives 300000 ms, and the call must be strictly
            // longer.
            long complimentTimeInSeconds = complimentTimeInMills * 1000;
            if (connectedUsers.getCall_duration_millies() > complimentTimeInSeconds) {
                complimentsEnabled = true;
            }

            String englishTime = AppPreferences.getString(activity, "settings_english_min_call_time", "60");
            long englishTimeInMills = Long.parseLong(englishTime);
            // Same conversion for the English threshold: the default 60 gives 60000 ms, again
            // compared with a strict greater-than.
            long englishTimeInSeconds = englishTimeInMills * 1000;
            if (connectedUsers.getCall_duration_millies() > englishTimeInSeconds) {
                englishEnabled = true;
            }

        } catch (Exception e) {
            com.crashlytics.android.Crashlytics.logException(e);

            e.printStackTrace();
        }
    }

    /**
     * Fills the header with the other user's picture, name and talk time; it returns early when
     * otherUser is null, leaving the header as laid out.
     */
    private void bindOtherUser() {
        if (otherUser == null)
            return;
        AppUtils.loadProfileImageDecoded(activity, otherUser.getProfile_pic(), otherUser.getGender(), otherUser.getUser_id(), ivUser);
        AppUtils.setTextOrHide(txtUserName, otherUser.getName(), false);
        AppUtils.setTextOrHide(textCallDuration, connectedUsers.getTalk_time(), false);

    }

    /**
     * Handles submit in two steps when the English step applies. The first press, with rlEnglish
     * still GONE, swaps the panels for the English slider and returns without sending. The next
     * press finds rlEnglish visible, validates and sends. Otherwise it validates, sends and
     * finishes at once, and any exception falls back to MainActivity.
     */
    private void submitRating() {
        try {

            if (englishEnabled && isEnglishLearnerPair() && rlEnglish.getVisibility() == View.GONE) {
                setupEnglishRating();
                tvSkipEng.setVisibility(View.VISIBLE);
                rlEnglish.setVisibility(View.VISIBLE);
                llMain.setVisibility(View.GONE);
                tvSkipRating.setVisibility(View.GONE);
                llThumbs.setVisibility(View.GONE);
                llThumbsDown.setVisibility(View.GONE);
                llThumbsUp.setVisibility(View.GONE);
                llSubmit.setVisibility(View.VISIBLE);
            } else {
                // A failed check leaves the screen open; isRatingValid has already shown the
                // toast.
                if (!isRatingValid())
                    return;
                sendRating();
                finishCall();
            }
        } catch (Exception e) {
            com.crashlytics.android.Crashlytics.logException(e);
            startActivity(new Intent(activity, MainActivity.class));
            finish();
            e.printStackTrace();
        }
    }

    /**
     * Used instead of the thumbs panel for calls of a minute or more: it hides the rating panels
     * and opens AddBuddyFragment for the other user. This method itself neither sends a rating nor
     * finishes the activity.
     */
    private void showFeedbackDialog() {
        frameContainer.setVisibility(View.VISIBLE);
        llMain.setVisibility(View.GONE);
        tvSkipRating.setVisibility(View.GONE);
        llSubmit.setVisibility(View.GONE);
        llThumbsDown.setVisibility(View.GONE);
        llThumbsUp.setVisibility(View.GONE);
        AddBuddyFragment addBuddyFragment = AddBuddyFragment.newInstance(otherUser);
        addBuddyFragment.show(((CallThumbsActivity) activity).getSupportFragmentManager(),
                "Dialog Fragment");

    }

    /**
     * Blocks submission only when the star panel and bar are both visible and fewer than one star
     * is chosen; every other screen passes.
     */
    private boolean isRatingValid() {
        if (llRatingFromVtSeeker.getVisibility() == View.VISIBLE && ratingBar != null && ratingBar.getVisibility() == View.VISIBLE &&
                ratingBar.getRating() < 1) {
            AppUtils.showToastLong(activity, "Please provide feedback rating");
            return false;
        }
        return true;
    }

    /**
     * Reached from the add compliment button; it sets thumbRating to 1 and reveals the compliment
     * list.
     */
    private void onThumbsUpSelected() {
        AnalyticsHelper.logEvent(AlsaNex.getAppContext(), "thumbs_up", null);
        thumbRating = 1;
        showComplimentPicker();
    }

    private void showComplimentPicker() {
        // Hide the add button, show compliment list
        txtCompliment.setText(R.string.give_compliment);
        ibAddCompliment.setVisibility(View.GONE);
        rvCompliments.setVisibility(View.VISIBLE);

    }

    /**
     * Switches to the reason chips and sets thumbRating 0; nothing is sent until a later submit.
     */
    private void onThumbsDownSelected() {
        // Show thumbs down reasons, hide thumbs up

        llMain.setVisibility(View.GONE);
        tvSkipRating.setVisibility(View.GONE);
        llThumbsDown.setVisibility(View.VISIBLE);
        llSubmit.setVisibility(View.VISIBLE);
        llThumbsUp.setVisibility(View.GONE);
        thumbRating = 0;
        ivThumbsUp.setBackgroundResource(R.drawable.like_unselected);
        ivThumbsDown.setBackgroundResource(R.drawable.unlike_selected);
        AnalyticsHelper.logEvent(AlsaNex.getAppContext(), "thumbs_down", null);
    }

    /**
     * Builds the request from whatever state the panels left and sends it asynchronously. Each
     * caller shown here runs finishCall right after, so the response only logs and syncs call
     * states.
     */
    private void sendRating() {
        String compliemntIds = "";
        if (compliments != null && !compliments.isEmpty()) {
            for (int i = 0; i < compliments.size(); i++) {
                if (compliments.get(i).getIs_selected()) {
                    if (TextUtils.isEmpty(compliemntIds))
                        compliemntIds = compliments.get(i).getRating_id();
                    else
                        compliemntIds = compliemntIds + "," + compliments.get(i).getRating_id();
                }
            }
            Bundle bundle = new Bundle();
            // Selected compliment ids are joined with commas: ids 4 and 9 give "4,9" and a count
            // of 2, and no selection gives an empty string and 0.
            bundle.putInt("count", TextUtils.isEmpty(compliemntIds) ? 0 : compliemntIds.trim().split(",").length);
            AnalyticsHelper.logEvent(activity.getApplicationContext(), "cp_count", bundle);
        }
        CallStatusManager.getInstance().logEvent("type_api","Thumbs api called : "+ AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

        RequestCallRating requestCallRating = new RequestCallRating();
        // A swipeAction of 0 counts as unset and is left out of the request.
        if (swipeAction != 0)
            requestCallRating.setSwipeAction(swipeAction);
        requestCallRating.setOpenTokCallId(""+connectedUsers.getSession_id());
        requestCallRating.setCompliments(compliemntIds);

        // UTA fields go out only from the star rating screen; UTA_ID defaults to 0 and the star
        // count is truncated to an int.
        if (llRatingFromVtSeeker.getVisibility() == View.VISIBLE && ratingBar != null && ratingBar.getVisibility() == View.VISIBLE) {

            requestCallRating.setUtaId(getIntent().getIntExtra("UTA_ID", 0));
            requestCallRating.setUtaRating((int) ratingBar.getRating());
        }

        if (rlEnglish.getVisibility() == View.VISIBLE) {
            String englishScore;
            Bundle bundle = new Bundle();
            // A hidden level count means the slider never passed step 1 or the step was skipped,
            // and both cases send "-1".
            if (llEngCount.getVisibility() == View.GONE) {
                bundle.putInt("RE_slider_rating", -1);
                englishScore = "-1";
            } else {
                bundle.putInt("RE_slider_rating", Integer.parseInt(txtEnglishLevel.getText().toString()));
                englishScore = txtEnglishLevel.getText().toString();
            }

            requestCallRating.setEnglish_score(englishScore);
            AnalyticsHelper.logEvent(activity.getApplicationContext(), "RE_submit", bundle);
        }

        requestCallRating.setCall_type(connectedUsers.getCall_type());
        requestCallRating.setId(connectedUsers.getId());
        requestCallRating.setCall_id(""+connectedUsers.getUnique_id());
        // Duration goes out in whole seconds: 95400 ms becomes 95.
        requestCallRating.setCallDuration(connectedUsers.getCall_duration_millies() / 1000);
        requestCallRating.setUser_id(AppPreferences.getString(activity, "user_id", ""));
        requestCallRating.setUserType(connectedUsers.getUserType());
        requestCallRating.setTalkTime(connectedUsers.getTalk_time());
        requestCallRating.setRateText(ratingText);
        requestCallRating.setRequestUserId(AppUtils.parseLongOrZero(connectedUsers.getCaller_user_id()));
        requestCallRating.setReceiverUserId(AppUtils.parseLongOrZero(connectedUsers.getReceiver_user_id()));
        requestCallRating.setThumbRating("" + thumbRating);
        requestCallRating.setReason(connectedUsers.getCallDisconnectedReason());
        requestCallRating.setOpenTokCallId(connectedUsers.getSession_id());
        requestCallRating.setTopic_id(""+connectedUsers.getTopic_id());
        // disconnect_by is set only when a disconnecting user id is present.
        if (!TextUtils.isEmpty(connectedUsers.getDisconnected_by_user_id()))
            requestCallRating.setDisconnect_by(""+connectedUsers.getDisconnected_by_user_id());
        requestCallRating.setTimestamp(System.currentTimeMillis());
        RequestMain requestMain = new RequestMain();
        requestMain.setData(requestCallRating);
        // Start, finish and failure callbacks do nothing, so a failed request is neither shown to
        // the user nor retried.
        ApiClient.createApi().ratingUserRequest(requestMain).enqueue(new ApiCallback<ResponseMain<Data>>(activity) {

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Response<ResponseMain<Data>> response) {
                CallStatusManager.getInstance().logEvent("type_api","Thumbs api response - "+response.body()+" : "+AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
                CallStatusManager.getInstance().syncStates();
            }

            @Override
            public void onFailure(int code, FailureMessage failureMessage) {

            }
        });
    }

    /**
     * Records a swipe action, sends the rating with the current thumbRating and ends the screen
     * through finishCall.
     */
    public void setSwipeAction(int action) {
        swipeAction = action;
        sendRating();
        finishCall();
    }

    /**
     * Medium means from 60000 ms up to but not including 300000 ms; onCreate gives longer calls
     * thumbRating 1 before the feedback dialog.
     */
    public boolean isMediumCall() {
        return connectedUsers != null && connectedUsers.getCall_duration_millies() >= 60000 && connectedUsers.getCall_duration_millies() < 300000;

    }

    /**
     * Ends the screen after the call. It saves the last connected sinch id and moves the call
     * state to CALL_REST; only talk_now calls then reconnect, passing the duration in seconds.
     * With a TALKING_POINTS extra it shows the scratch card first and leaves finishing to its
     * callback; without one it reconnects and finishes at once. Any error opens MainActivity
     * instead.
     */
    public void finishCall() {
        try {

            AppPreferences.setString(activity, "last_connected_sinch_id", connectedUsers.getLastConnectedSinchId());
            CallStateManager.CallState.handleTransitionWithReason(CallStateManager.CallState.CALL_REST, CallReason.DEFAULT_REASON, connectedUsers);
            Intent intent = new Intent();
            boolean shouldReconnect = false;
            if (connectedUsers.getCall_type().equalsIgnoreCase("talk_now")) {
                shouldReconnect = true;
                intent.putExtra("extra_duration", connectedUsers.getCall_duration_millies() / 1000);
            }
            // Copied into a final local so the scratch card lambda can capture it.
            boolean finalShouldReconnect = shouldReconnect;
            // -1 stands for an absent TALKING_POINTS extra.
            if (getIntent().getIntExtra("TALKING_POINTS", -1) != -1) {
                ScratchCardDialog.newUniqueInstance(connectedUsers.getUnique_id(),
                        getIntent().getIntExtra("TALKING_POINTS", -1),
                        result -> finishAndConnect(finalShouldReconnect, intent, result)).show(getSupportFragmentManager(), "Dialog Fragment");
            } else {
                if (shouldReconnect) {
                    intent.setClass(activity, ConnectingActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        } catch (Exception e) {
            com.crashlytics.android.Crashlytics.logException(e);
            startActivity(new Intent(activity, MainActivity.class));
            finish();
            e.printStackTrace();
        }
    }

    public boolean isEnglishLearnerPair() {
        return connectedUsers.getEnglish_learner() == 1 && otherUser.getEnglish_learner() == 1;
    }

    /**
     * Back never sends a rating; it only runs finishCall.
     */
    @Override
    public void onBackPressed() {
        finishCall();
    }

    @OnClick({R.id.iv_thumbs_up, R.id.iv_thumbs_down, R.id.card_submit, R.id.tv_skip_rating,
            R.id.ib_add_compliment, R.id.tv_skip_eng})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_thumbs_up:
                // No break: thumbs up falls through to the submit branch and calls submitRating at
                // once with thumbRating 1, with no compliment step.
                thumbRating = 1;
            case R.id.card_submit:
            case R.id.ib_add_compliment:
                // The add compliment button shares this case, but it only opens the compliment
                // picker.
                if (view.getId() == R.id.ib_add_compliment) {
                    AnalyticsHelper.logEvent(activity.getApplicationContext(), "cp_press", null);
                    onThumbsUpSelected();
                } else {
                    // On the karma screen the submit label reads Continue, and the press leaves
                    // without sending a rating.
                    if (view.getId() == R.id.card_submit && txtSubmit.getText().toString().equalsIgnoreCase("Continue")) {
                        finishCall();
                        return;
                    }
                    // Other submit presses send the current thumbRating: 0 after thumbs down, 1
                    // after thumbs up or the compliment picker, or 2 if neither was pressed.
                    submitRating();
                }
                break;
            case R.id.iv_thumbs_down:
                onThumbsDownSelected();
                break;
            // Skipping the rating leaves without sending anything.
            case R.id.tv_skip_rating:
                finishCall();
                break;
            case R.id.tv_skip_eng:
                try {
                    txtEnglishLevel.setVisibility(View.GONE);
                    // With the text set to -1, sendRating reports -1 whether the level count is
                    // visible or hidden, and the rest of the rating is still sent.
                    txtEnglishLevel.setText("-1");
                    if (!isRatingValid())
                        return;
                    sendRating();
                    finishCall();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * Clears the call's notifications and service, loads the call and picks the screen.
     * loadConnectedUser must run before handleNonTalkNowCall and isShortCall, which read
     * connectedUsers. modelCache and ratingLoader must exist before setupLists, and both are
     * created only on the short-call branch that calls it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_thumbs);
        ConnectingActivity.userConnected = false;
        ButterKnife.bind(this);
        activity = this;

        // Notification id 1000 is cancelled separately through NotificationManager, on top of
        // clearing all notifications.
        AppUtils.clearAllNotifications();
        ((NotificationManager) getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1000);
        AppUtils.stopCallService();

        loadConnectedUser();
        // Non-talk_now calls are rated and finished inside handleNonTalkNowCall, so nothing below
        // runs for them.
        if (handleNonTalkNowCall()) {
            return;
        }

        if (isShortCall()) {
            llThumbs.setVisibility(View.VISIBLE);
            llMain.setVisibility(View.VISIBLE);
            modelCache = CacheDatabase.getInstance(activity);
            ratingLoader = new GemsHelper(activity);
            ratingLoader.setRefreshCallback(endCallListener);
            AnalyticsHelper.logEvent(activity.getApplicationContext(), "rate_loading", null);
            AnalyticsHelper.logScreen(activity, "RateScreen", CallThumbsActivity.class.getSimpleName());
            
            if (AppPreferences.getBoolean(activity, "is_app_killed", false)) {
                AppPreferences.setBoolean(activity, "is_app_killed", false);
            }

            // Star rating variant: it hides the thumbs, shows the rating bar and the text from
            // UTA_RATING_SCREEN, and reweights the submit and main areas to 0.6 and 2.4.
            if (getIntent().getBooleanExtra("IS_SHOW_RATING_SCREEN_WITH_TEXT", false)) {
                llThumbs.setVisibility(View.GONE);
                llSubmit.setVisibility(View.VISIBLE);
                llRatingFromVtSeeker.setVisibility(View.VISIBLE);
                txtDescription.setVisibility(View.GONE);
                textCallDuration.setVisibility(View.GONE);
                llRating.setVisibility(View.VISIBLE);
                ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                        try {
                            // The star count is truncated to an int; 0 clears the label, any other
                            // value is looked up in HelpfulnessRating, and a failed lookup is only
                            // printed.
                            int rate = (int) rating;
                            if (rate == 0) {
                                txtRatingFeedback.setText("");
                            } else {
                                txtRatingFeedback.setText(AppConstants.HelpfulnessRating.fromId(rate).getRatingText());
                            }
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    }
                });
                LinearLayout.LayoutParams mParam = (LinearLayout.LayoutParams) llSubmit.getLayoutParams();
                mParam.weight = 0.6f;
                llSubmit.setLayoutParams(mParam);
                mParam = (LinearLayout.LayoutParams) llMain.getLayoutParams();
                mParam.weight = 2.4f;
                llMain.setLayoutParams(mParam);
                txtRatingSearchQueryString.setText(getIntent().getStringExtra("UTA_RATING_SCREEN"));
            } else if (getIntent().getBooleanExtra("IS_SHOW_KARMA_POINT_SCREEN", false)) {
                llThumbs.setVisibility(View.GONE);
                llMain.setVisibility(View.GONE);
                llKarmaPoint.setVisibility(View.VISIBLE);
                llSubmit.setVisibility(View.VISIBLE);
                txtSubmit.setText("Continue");
                LinearLayout.LayoutParams mParam = (LinearLayout.LayoutParams) llSubmit.getLayoutParams();
                mParam.weight = 0.6f;
                llSubmit.setLayoutParams(mParam);
                txtKarma.setText(getIntent().getIntExtra("KARMA_POINT", 0) + " Karma points");
                txtSearchQuery.setText(getIntent().getStringExtra("SEARCH_QUERY_STRING"));
            }
            // Binding and list setup run for all three short-call variants, including the karma
            // one whose rating panels stay hidden.
            bindOtherUser();
            setupLists();
        } else {
            // Calls of 300000 ms or more get thumbRating 1, while medium calls keep the default 2.
            if (!isMediumCall())
                thumbRating = 1;
            showFeedbackDialog();
        }
    }

}
