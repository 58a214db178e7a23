/*
 * Drives the explore screen: it binds views, then fills them from several asynchronous sources
 * (the cached and refetched make-friends summary, the reward cookie, the challenge summary and the
 * daily picks) and wires taps to other screens. Filter taps rewrite three preference labels
 * (level, gender, region), and savePreferences reads those labels back to build its update
 * request, so the label text is the state shared between display and save. After a successful save
 * the summary is reloaded and rebound, which redraws every filter chip. Two countdowns run on
 * static timers and reschedule themselves once per second until they reach zero. EventBus events,
 * delivered between onCreateView and onDestroyView, trigger reloads and switch the talk-now card
 * between its usable and blocked states.
 */
package com.alsanex.explore;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.AddLanguageProficiencyActivity;
import com.alsanex.activities.ConnectingActivity;
import com.alsanex.activities.CreditActivity;
import com.alsanex.activities.TalentsActivity;
import com.alsanex.activities.TalkBuddiesIntroActivity;
import com.alsanex.activities.TalkNowFiltersActivity;
import com.alsanex.adapter.UserSuggestionAdapter;
import com.alsanex.dailypicks.DailyPickActivity;
import com.alsanex.dailypicks.activities.DailyPickSettingsActivity;
import com.alsanex.dailypicks.enums.LevelFilter;
import com.alsanex.dailypicks.enums.PickSource;
import com.alsanex.dailypicks.fragment.DailyPicksPlanDialogFragment;
import com.alsanex.dailypicks.model.DailyPicksSummaryResponse;
import com.alsanex.dailypicks.model.DpSummary;
import com.alsanex.dailypicks.model.SubscriptionPlansItem;
import com.alsanex.events.AnalyticsEvent;
import com.alsanex.fragments.DefaultFragment;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.hottopic.HotTopicResponse;
import com.alsanex.gson_models.language.Language;
import com.alsanex.gson_models.makefriends.Region;
import com.alsanex.gson_models.makefriends.ResponseMakeFriendsSummary;
import com.alsanex.gson_models.makefriends.SelectedPlans;
import com.alsanex.gson_models.makefriends.Subscriptions;
import com.alsanex.gson_models.makefriends.SummaryMakeFriends;
import com.alsanex.gson_models.makefriends.TNCurrentPreferences;
import com.alsanex.helpers.FlowLayout;
import com.alsanex.helpers.SessionData;
import com.alsanex.helpers.api.TalkApi;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.smartcall.SmartCallingService;
import com.alsanex.smartcall.SmartConnectAction;
import com.alsanex.storage.CacheDatabase;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppConstants;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.CallStatusManager;
import com.alsanex.util.DialogUtils;
import com.alsanex.util.UnicodeDecodeKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * Fragment whose views are bound by ButterKnife in onCreateView; most fields below are such
 * bindings and hold views only once that call has run.
 */
public class ExploreFragment extends DefaultFragment {

    /**
     * Static, so the last fetched count outlives the fragment instance; onResume writes it back
     * into the label before a fresh fetch returns.
     */
    public static int activeChallengeCount;
    /**
     * Shared by every instance of this fragment. Each countdown step schedules one single-shot
     * task on it rather than a repeating one, and TimerTask bodies run on the timer's own thread,
     * which is why the UI updates go through runOnUiThread.
     */
    public static Timer rewardTimer = new Timer();
    /**
     * A second timer, and so a second thread, so the daily-picks countdown does not queue its
     * tasks behind the reward countdown's.
     */
    public static Timer newPicksTimer = new Timer();
    @BindView(R.id.hashtag_tv)
    TextView hashtagTv;
    /**
     * Latest make-friends summary. It is set from the cached JSON in reloadSummaryFromCache and
     * from the fetched copy in bindSummary; applyCurrentPreferences reads it and startTalkNowCall
     * passes it to the call screen.
     */
    ResponseMakeFriendsSummary makeFriendsSummary;
    /**
     * Loaded once in onViewCreated; scheduleTalkNowAnimation plays zoomCenterOutAnimation on the
     * talk-now card.
     */
    Animation zoomInAnimation, zoomCenterOutAnimation, zoomCenterOutFullYAnimation, zoomRightOutFullYAnimation;
    @BindView(R.id.tv_country_pref)
    TextView tvCountryPref;
    @BindView(R.id.tv_country_pref_validity)
    TextView tvCountryPrefValidity;
    @BindView(R.id.txt_level_any)
    AppCompatTextView txtLevelAny;
    @BindView(R.id.txt_level_3_and_above)
    AppCompatTextView txtLevel3AndAbove;
    @BindView(R.id.txt_gender_any)
    AppCompatTextView txtGenderAny;
    @BindView(R.id.txt_gender_male)
    AppCompatTextView txtGenderMale;
    @BindView(R.id.txt_gender_female)
    AppCompatTextView txtGenderFemale;
    @BindView(R.id.ll_level_filters)
    LinearLayout llLevelFilters;
    @BindView(R.id.ll_gender_filters)
    LinearLayout llGenderFilters;
    @BindView(R.id.ll_region_filters)
    FlowLayout llRegionFilters;
    /**
     * The level, gender and country labels hold the current filter choice as text; savePreferences
     * parses them back, so their wording decides what is sent.
     */
    @BindView(R.id.tv_level_pref)
    TextView tvLevelPref;
    @BindView(R.id.tv_gender_pref)
    TextView tvGenderPref;
    @BindView(R.id.tv_pref_validity)
    TextView tvPrefValidity;
    @BindView(R.id.rl_region_header)
    RelativeLayout rlRegionHeader;
    @BindView(R.id.rl_level_header)
    RelativeLayout rlLevelHeader;
    @BindView(R.id.ll_gender_header)
    LinearLayout llGenderHeader;
    @BindView(R.id.card_browse_talent)
    CardView cardBrowseTalent;
    @BindView(R.id.tv_manage)
    TextView tvManage;
    @BindView(R.id.card_talk_now)
    CardView cardTalkNow;
    @BindView(R.id.tv_talknow)
    TextView tvTalknow;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.mbtn_super)
    TextView mbtnSuper;
    @BindView(R.id.ll_challenges)
    LinearLayout llChallenges;
    @BindView(R.id.txt_challenge)
    TextView txtChallenge;
    @BindView(R.id.txt_active_challenge)
    TextView txtActiveChallenge;
    @BindView(R.id.txt_reward)
    TextView txtReward;
    @BindView(R.id.txt_title_video)
    TextView txtTitleVideo;
    @BindView(R.id.txt_video_req_know_more)
    TextView txtVideoReqKnowMore;
    @BindView(R.id.txt_video_active_till)
    TextView txtVideoActiveTill;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.txt_time_left)
    TextView txtTimeLeft;
    @BindView(R.id.rl_hashtag)
    RelativeLayout rlHashtag;
    @BindView(R.id.tab_hashtag)
    TabLayout tabHashtag;
    @BindView(R.id.more_hashtag_tv)
    TextView moreHashtagTv;
    @BindView(R.id.seperator)
    View seperator;
    @BindView(R.id.frame_layout_negative)
    FrameLayout frameLayoutNegative;
    @BindView(R.id.frame_layout_neutral)
    FrameLayout frameLayoutNeutral;
    @BindView(R.id.frame_layout_positive)
    FrameLayout frameLayoutPositive;
    @BindView(R.id.frame_talents)
    FrameLayout frameTalents;
    @BindView(R.id.card_pref)
    CardView cardPref;
    @BindView(R.id.frame_hi5_mtc)
    FrameLayout frameHi5Mtc;
    @BindView(R.id.sub_title_hot_topic_tv)
    TextView subTitleHotTopicTv;
    @BindView(R.id.card_video_req)
    CardView cardVideoReq;
    @BindView(R.id.txt_credit)
    TextView txtCredit;
    @BindView(R.id.tv_daily_pick)
    TextView tvDailyPick;
    @BindView(R.id.btn_new_picks_timer)
    TextView btnNewPicksTimer;
    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;

    @BindView(R.id.user_suggestion_recycler_view)
    RecyclerView userSuggestionRecyclerView;
    @BindView(R.id.progress_bar_daily_pics)
    ProgressBar progressBarDailyPics;
    @BindView(R.id.progressBarHorizontalTop)
    ProgressBar progressBarHorizontalTop;
    @BindView(R.id.horizontal_daily_pics)
    HorizontalScrollView horizontalDailyPics;
    @BindView(R.id.txt_credit_balance)
    TextView txtCreditBalance;
    @BindView(R.id.ll_user_suggestion)
    LinearLayout llUserSuggestion;

    @BindView(R.id.card_empty_daily_picks)
    CardView cardEmptyDailyPicks;
    @BindView(R.id.txt_pref_daily_picks)
    TextView txtPrefDailyPicks;


    @BindView(R.id.card_hot_topic_talk_now)
    CardView cardHotTopicTalkNow;
    @BindView(R.id.card_alsanex_fm)
    CardView cardAlsanexFm;
    @BindView(R.id.btn_alsanex_fm_download)
    MaterialButton btnAlsanexFmDownload;

    @BindView(R.id.mcv_browse_all)
    CardView mcvBrowseAll;
    @BindView(R.id.tv_topic_play_summery)
    TextView tvTopicPlaySummery;
    @BindView(R.id.opinion_recycler_view)
    RecyclerView opinionRecyclerView;

    @BindView(R.id.ib_share)
    ImageButton ibShare;
    @BindView(R.id.main_linear_layout)
    LinearLayout mainLayout;
    @BindView(R.id.voice_your_opinion)
    RelativeLayout voiceYourOpinion;
    @BindView(R.id.progress_positive)
    ProgressBar progressPositive;
    @BindView(R.id.neautral_text_view)
    TextView neautralTextView;
    @BindView(R.id.negative_text_view)
    TextView negativeTextView;
    @BindView(R.id.title_hot_topic_tv)
    TextView titleHotTopicTv;
    @BindView(R.id.positive_text_view)
    TextView positiveTextView;
    @BindView(R.id.voice_opinion_count_tv)
    TextView voiceOpinionCountTv;
    @BindView(R.id.vote_count_text_view)
    TextView voteCountTextView;
    @BindView(R.id.vote_layout)
    LinearLayout voteLayout;
    @BindView(R.id.positive_opinion_percentage_text_view)
    TextView positiveOpinionPercentageTextView;
    @BindView(R.id.progress_negative)
    ProgressBar progressNegative;
    @BindView(R.id.progress_neutral)
    ProgressBar progressNeutral;
    @BindView(R.id.txt_popular_tags)
    TextView txtPopularTags;
    @BindView(R.id.negative_opinion_percentage_text_view)
    TextView negativeOpinionPercentageTextView;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.neutral_opinion_percentage_text_view)
    TextView neutralOpinionPercentageTextView;
    @BindView(R.id.txt_pref)
    TextView txtPref;
    /**
     * Host activity, captured in onCreateView and again in onActivityCreated; listeners, dialogs
     * and API callbacks use it for context and resources.
     */
    private Activity activity;

    @BindView(R.id.tv_hot_topic)
    TextView hotTopicTv;

    @BindView(R.id.tv_active_members)
    TextView tvActiveMembers;

    private ArrayList<HotTopicResponse> hotTopics = new ArrayList<>();
    /**
     * Local cache handle; startTalkNowCall reads the saved language list from it.
     */
    private CacheDatabase sessionHelper;

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static ExploreFragment newInstance() {
        Bundle args = new Bundle();

        ExploreFragment fragment = new ExploreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_explore, container, false);
        // Binding must come before any view access; every @BindView field stays null until this
        // call.
        ButterKnife.bind(this, view);
        // Captured here and not only in onActivityCreated, because onViewCreated runs first and
        // its setup already needs the activity, for example for the colours in
        // onStartSmartConnect.
        activity = getActivity();
        // Paired with the unregister in onDestroyView. EventBus rejects a second registration of
        // the same subscriber, so keeping the pair in these two callbacks means a recreated view
        // registers only after the old one has unregistered.
        EventBus.getDefault().register(this);
        sessionHelper = CacheDatabase.getInstance(getActivity());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery once the view is gone, so the main-thread subscribers never update
        // views of a destroyed layout.
        EventBus.getDefault().unregister(this);
    }


    /**
     * A posted summary acts only as a signal: its content is ignored, and the summary is reloaded
     * from the cache and the network.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterUpdateEvent(ResponseMakeFriendsSummary summary) {
        reloadSummaryFromCache();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 400 is the request code passed by requestRecordAudioPermission. The permission is
        // checked again rather than trusting grantResults. If it is still missing, the first
        // result is a denial and the system will no longer show the prompt, the user is sent to
        // the app settings screen; any other denial does nothing.
        if (requestCode == 400) {
            Log.d("-------Call Status", "Permission Granted");
            if (hasRecordAudioPermission()) {
                startTalkNowCall();
            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                //open settings
                AppUtils.showToastLong(activity, getString(R.string.provide_microphone_permission));
                AppUtils.openAppSettings(activity);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes state that can change while other screens are shown: the reward cookie, the
        // cached credit balance (blank if unset here, while other places default to "0") and the
        // last known challenge count.
        fetchFortuneCookie();
        txtCreditBalance.setText("" + AppPreferences.getString(activity, "TOTAL_GEMS", ""));
        txtActiveChallenge.setText(activeChallengeCount + " active");
        // Daily picks are reloaded only when the stored summary reports swipes. loadDailyPicks
        // stores its summary with the swipe count zeroed, so returning to this screen refetches
        // only after that count has become positive again.
        if (SessionData.getInstance().getDailyPicksSummary() != null && SessionData.getInstance().getDailyPicksSummary().getCardSwipesCount() > 0) {
            loadDailyPicks();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The whole setup is wrapped so a failure is reported to Crashlytics instead of crashing;
        // a throw part-way leaves the later listeners unset.
        try {

            zoomInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);

            zoomCenterOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_center_out_x);

            zoomCenterOutFullYAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_center_out_x_full_y);

            zoomRightOutFullYAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_center_out_right_x_full_y);
            try {
                // Writes a fixed topic id preference before the summary is reloaded; the inner try
                // keeps a failure here from skipping the rest of the setup.
                AppPreferences.setString(AlsaNex.getAppContext(), "topics_id_pref", "22");
                reloadSummaryFromCache();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // schedule talk now appear animation
            scheduleTalkNowAnimation();
            // Two independent network loads start here. Each one binds its own views when it
            // returns, in whatever order the responses arrive.
            loadDailyPicks();
            fetchChallengeSummary();
            getView().findViewById(R.id.ll_challenges).setOnClickListener(this::openChallenges);

            txtReward.setOnClickListener(this::showCreditBalanceDialog);
            // Shows the cached balance at once; refreshCreditBalance and updateCookie rewrite it
            // later.
            txtCreditBalance.setText("" + AppPreferences.getString(getActivity(), "TOTAL_GEMS", "0"));
            txtCredit.setOnClickListener(this::openCredits);

            frameTalents.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(activity, TalentsActivity.class));

                }
            });

            // onStartSmartConnect below replaces this listener straight away, installing either
            // the same call action or a blocking toast.
            cardTalkNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CallStatusManager.getInstance().logEvent("type_button_clicks", "Clicked on talk now : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
                    startTalkNowCall();
                }
            });


            // The download button and the whole card both open the same store destination.
            btnAlsanexFmDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.openOwnAppPlayStore(activity, "https://get.sample-app.example/bt_hs");

                }
            });

            cardAlsanexFm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.openOwnAppPlayStore(activity, "https://get.sample-app.example/bt_hs");
                }
            });

            // Applies the Smart Connect state at start-up, because the service may already be
            // running before any START or STOP event is posted; this also sets the card colour.
            onStartSmartConnect(SmartCallingService.isRunning ? SmartConnectAction.START_SMART_SERVICE : SmartConnectAction.STOP_SMART_SERVICE);

        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

    }


    private void openCredits(View view) {
        startActivity(new Intent(getActivity(), CreditActivity.class));
    }

    private void openChallenges(View view) {
        startActivity(new Intent(getActivity(), ChallengeActivity.class));
    }

    private void showCreditBalanceDialog(View view) {
        // The dialog receives refreshCreditBalance as its callback, so it can update the balance
        // label.
        FortuneCookieDialog.newInstance(this::refreshCreditBalance).show(getActivity().getSupportFragmentManager(), "Dialog Fragment");
    }

    /**
     * Counts down by rescheduling itself. While times is positive it queues one task a second
     * later; that task shows times and calls this method with times minus 1000. At zero or below
     * it switches the reward button to its ready look. Example with 3000: the label shows 3000,
     * 2000 and 1000 after one, two and three seconds, then the call with 0 posts the ready state
     * at once. The chain ends when the fragment is detached or the activity is destroyed.
     */
    private void startRewardCountdown(long times) {
        try {

            // This branch is also taken when the activity is gone; the inner check then fails,
            // nothing is posted and the chain stops.
            if (times <= 0 || (getActivity() == null || getActivity().isDestroyed())) {
                if ((getActivity() != null && !getActivity().isDestroyed())) {
                    if (getActivity() != null && !getActivity().isDestroyed()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded() && getActivity() != null) {
                                    txtReward.setBackgroundResource(R.drawable.shape_rounded_primary_button);
                                    txtReward.setTextColor(ExploreFragment.this.getResources().getColor(R.color.white));
                                    txtTimeLeft.setText("Ready");
                                    txtTimeLeft.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                                }
                            }
                        });
                    }
                }
            } else {
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        if (isAdded() && getActivity() != null) {
                            if (getActivity() != null && !getActivity().isDestroyed()) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        txtTimeLeft.setText(AppUtils.formatTimeHms(times));
                                    }
                                });
                                // The next step is scheduled on the timer thread after the label
                                // update is posted, so each step adds exactly one new task.
                                startRewardCountdown(times - 1000);
                            }
                        }
                    }
                };

                rewardTimer.schedule(timerTask, 1000);

            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IllegalThreadStateException e) {

        }

    }


    /**
     * Stores the cookie id, then shows either the ready state (zero time left) or the waiting
     * style plus a countdown. The label gets the full remaining time immediately, because the
     * countdown's first update arrives only after one second.
     */
    private void applyFortuneCookie(ChallengeSession cookie) {
        if (cookie != null) {
            try {
                AppPreferences.setInt(getActivity(), "CURRENT_COOKIE_ID", cookie.getId());
                if (cookie.getTimeRemaining() == 0) {
                    txtReward.setBackgroundResource(R.drawable.shape_rounded_primary_button);
                    txtReward.setTextColor(ExploreFragment.this.getResources().getColor(R.color.white));
                    txtTimeLeft.setText("Ready");
                    txtTimeLeft.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    txtReward.setBackgroundResource(R.drawable.shape_rounded_corners_with_light_background);
                    txtReward.setTextColor(ExploreFragment.this.getResources().getColor(R.color.colorPrimary));
                    startRewardCountdown(cookie.getTimeRemaining());
                    txtTimeLeft.setText(AppUtils.formatTimeHms(cookie.getTimeRemaining()));
                    txtTimeLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_timer_watch, 0, 0, 0);
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds the make-friends summary to the filter card and the video card. The manage link is
     * wired before the null checks, so it works even when the summary holds no data.
     * makeFriendsSummary is stored before applyCurrentPreferences runs because that method reads
     * the field, not the argument.
     */
    private void bindSummary(ResponseMakeFriendsSummary responseMakeFriendsSummary) {
        if (!isAdded() || getActivity() == null) {
            return;
        }

        tvManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFilters();
            }
        });
        makeFriendsSummary = responseMakeFriendsSummary;
        SummaryMakeFriends summaryMakeFriends = responseMakeFriendsSummary.getSummaryMakeFriends();
        if (summaryMakeFriends == null) {
            return;
        }

        TNCurrentPreferences tnCurrentPreferences = summaryMakeFriends.getTNCurrentPreferences();
        if (tnCurrentPreferences == null) return;
        Subscriptions selectedSubscriptions = summaryMakeFriends.getSubscriptions();
        // The filters count as active when the subscription's tnFilters value is non-zero, while
        // the validity line needs it strictly positive. That value is an expiry time: it is
        // formatted as a local date here and compared with the current UTC millis in
        // savePreferences.
        boolean isActive = selectedSubscriptions != null && selectedSubscriptions.getTnFilters() != 0;

        String expiryTime = selectedSubscriptions != null ? AppUtils.formatDateTimeLocal(selectedSubscriptions.getTnFilters()) : "";
        tvPrefValidity.setVisibility(selectedSubscriptions == null || selectedSubscriptions.getTnFilters() <= 0 ? View.GONE : View.VISIBLE);
        tvPrefValidity.setText("Active till " + expiryTime);

        // Must run before the bind* calls, because they decide which chip to mark by reading the
        // label text set here.
        applyCurrentPreferences();

        // The three headers act as an accordion: opening one hides the other two lists and points
        // their arrows down, and tapping an open header closes it.
        rlLevelHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llGenderFilters.setVisibility(View.GONE);
                llRegionFilters.setVisibility(View.GONE);

                tvGenderPref.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_keyboard_arrow_down, 0);
                tvCountryPref.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_keyboard_arrow_down, 0);

                if (llLevelFilters.getVisibility() == View.VISIBLE) {
                    llLevelFilters.setVisibility(View.GONE);
                    tvLevelPref.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_keyboard_arrow_down, 0);
                } else {
                    llLevelFilters.setVisibility(View.VISIBLE);
                    tvLevelPref.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_keyboard_arrow_up, 0);
                }
            }
        });
        llGenderHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llLevelFilters.setVisibility(View.GONE);
                llRegionFilters.setVisibility(View.GONE);

                tvLevelPref.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_keyboard_arrow_down, 0);
                tvCountryPref.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_keyboard_arrow_down, 0);

                if (llGenderFilters.getVisibility() == View.VISIBLE) {
                    llGenderFilters.setVisibility(View.GONE);
                    tvGenderPref.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_keyboard_arrow_down, 0);
                } else {
                    llGenderFilters.setVisibility(View.VISIBLE);
                    tvGenderPref.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_keyboard_arrow_up, 0);
                }
            }
        });
        rlRegionHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llGenderFilters.setVisibility(View.GONE);
                llLevelFilters.setVisibility(View.GONE);

                tvLevelPref.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_keyboard_arrow_down, 0);
                tvGenderPref.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_keyboard_arrow_down, 0);

                if (llRegionFilters.getVisibility() == View.VISIBLE) {
                    llRegionFilters.setVisibility(View.GONE);
                    tvCountryPref.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_keyboard_arrow_down, 0);
                } else {
                    llRegionFilters.setVisibility(View.VISIBLE);
                    tvCountryPref.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_keyboard_arrow_up, 0);
                }
            }
        });

        // The video card is bound whatever the filter subscription is; the three chip groups use
        // isActive to choose between selectable and prefixed options.
        bindVideoRequest(summaryMakeFriends);
        bindGenderFilters(isActive, summaryMakeFriends);
        bindLevelFilters(isActive, summaryMakeFriends);
        bindRegionFilters(isActive, summaryMakeFriends);
    }

    /**
     * With no video plan the card offers activation; with a plan it shows the expiry formatted
     * from getVideoSubscriptionExpiry. In both cases a tap opens the plan dialog.
     */
    private void bindVideoRequest(SummaryMakeFriends summaryMakeFriends) {
        cardVideoReq.setVisibility(View.VISIBLE);
        cardVideoReq.setOnClickListener((view) -> onVideoRequestClicked(summaryMakeFriends, view));
        if (summaryMakeFriends.getVideoSubscribedPlan() == null) {
            txtVideoReqKnowMore.setText("Activate Now");
            txtVideoActiveTill.setText("Request to turn on video during the call");
            txtTitleVideo.setText("Activate Video");
            ivVideo.setColorFilter(ContextCompat.getColor(activity, R.color.ic_video_unselected));
        } else {

            ivVideo.setColorFilter(ContextCompat.getColor(activity, R.color.ic_video_selected));
            txtVideoReqKnowMore.setText("Know More");
            txtTitleVideo.setText("Video Activated");

            String expiryTime = AppUtils.formatDateTimeLocal(summaryMakeFriends.getVideoSubscriptionExpiry());
            txtVideoActiveTill.setText("Active till " + expiryTime);
        }
    }

    /**
     * Clears all three labels and saves, which sends a request with no gender, level or region
     * set.
     */
    private void resetPreferencesToAny(SummaryMakeFriends summaryMakeFriends, View view) {
        tvLevelPref.setText("Any");
        tvCountryPref.setText("Any");
        tvGenderPref.setText("Any");
        savePreferences(summaryMakeFriends);
    }

    /**
     * Opens the plan picker only for a non-empty list, so a null or empty list makes the tap do
     * nothing. The current validity text is passed for the dialog to show, and the dismiss
     * callback is a no-op.
     */
    private void showVideoPlansDialog(List<SubscriptionPlansItem> videoSubscriptionPlansList) {
        if (videoSubscriptionPlansList != null && !videoSubscriptionPlansList.isEmpty()) {
            DailyPicksPlanDialogFragment dialog = DailyPicksPlanDialogFragment.newInstance(videoSubscriptionPlansList, true, txtVideoActiveTill.getText().toString(), ExploreFragment::onDialogDismissed);
            dialog.show(getChildFragmentManager(), "Dialog Fragment");
        }
    }

    /**
     * The chip's displayed text decides the action: a chip containing Any is always allowed, while
     * other chips need the subscription and otherwise open the filters screen. Choosing a region
     * resets gender and level to Any, so only one filter dimension is saved at a time; for
     * example, a subscriber tapping a region sends only that region's id.
     */
    private void onRegionChipClicked(boolean isSubscribed, AppCompatTextView appCompatTextView, SummaryMakeFriends summaryMakeFriends, View view) {
        if (!isSubscribed && !appCompatTextView.getText().toString().contains("Any")) {
            openFilters();
        } else {
            tvGenderPref.setText("Any");
            tvLevelPref.setText("Any");
            if (appCompatTextView.getText().toString().contains("Any")) {
                tvCountryPref.setText("Any");
            } else {
                tvCountryPref.setText(appCompatTextView.getText().toString());
            }
            savePreferences(summaryMakeFriends);
        }
    }

    /**
     * All three chips are first reset to plain text and normal weight, then exactly one is made
     * bold with the decoded prefix. Without the subscription Any is marked and the other two get
     * the escaped-character prefix. With it, the gender label is matched first against the SAME
     * filter string (marking the Male chip), then against OPPOSITE (the Female chip), and
     * otherwise Any is marked.
     */
    private void bindGenderFilters(boolean isSubscribed, SummaryMakeFriends summaryMakeFriends) {

        txtGenderAny.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        txtGenderMale.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        txtGenderFemale.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));

        txtGenderAny.setText("Any");
        txtGenderMale.setText("Male");
        txtGenderFemale.setText("Female");

        if (!isSubscribed) {
            txtGenderAny.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            txtGenderAny.setText(UnicodeDecodeKt.decodeUnicode("U+2714") + " Any");
            txtGenderMale.setText("\uD83D\uDD12 Male");
            txtGenderFemale.setText("\uD83D\uDD12 Female");
        } else if (tvGenderPref.getText().toString().contains(AppConstants.GenderPreference.SAME.getGenderFilter())) {
            txtGenderMale.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            txtGenderMale.setText(UnicodeDecodeKt.decodeUnicode("U+2714") + " Male");
        } else if (tvGenderPref.getText().toString().contains(AppConstants.GenderPreference.OPPOSITE.getGenderFilter())) {
            txtGenderFemale.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            txtGenderFemale.setText(UnicodeDecodeKt.decodeUnicode("U+2714") + " Female");
        } else {
            txtGenderAny.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            txtGenderAny.setText(UnicodeDecodeKt.decodeUnicode("U+2714") + " Any");
        }

        // The Any chip always saves; Male and Female save only for subscribers and otherwise open
        // the filters screen.
        txtGenderAny.setOnClickListener((view) -> clearPreferencesAndSave(summaryMakeFriends, view));
        txtGenderMale.setOnClickListener((view) -> onGenderMaleClicked(isSubscribed, summaryMakeFriends, view));
        txtGenderFemale.setOnClickListener((view) -> onGenderFemaleClicked(isSubscribed, summaryMakeFriends, view));
    }

    /**
     * For subscribers it copies the chip's current text into the level label, clears gender and
     * region, and saves; everyone else is sent to the filters screen.
     */
    private void onLevel3Clicked(boolean isSubscribed, SummaryMakeFriends summaryMakeFriends, View view) {
        if (isSubscribed) {
            tvGenderPref.setText("Any");
            tvCountryPref.setText("Any");
            tvLevelPref.setText(txtLevel3AndAbove.getText().toString());
            savePreferences(summaryMakeFriends);
        } else {
            openFilters();
        }
    }

    /**
     * Same self-rescheduling countdown as startRewardCountdown, but on newPicksTimer: each second
     * the button shows the remaining value and the next call gets 1000 less. At zero it calls
     * loadDailyPicks, which starts a new countdown from the fresh summary, so the two methods form
     * a refresh loop while the fragment stays added.
     */
    private void startNewPicksCountdown(long times) {
        try {

            if (times <= 0 || (getActivity() == null || getActivity().isDestroyed())) {
                if ((getActivity() != null && !getActivity().isDestroyed())) {
                    if (getActivity() != null && !getActivity().isDestroyed()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded() && getActivity() != null) {
                                    loadDailyPicks();
                                }
                            }
                        });
                    }
                }
            } else {
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        if (isAdded() && getActivity() != null) {
                            if (getActivity() != null && !getActivity().isDestroyed()) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        // The line break puts the caption and the formatted time
                                        // on separate lines of the button.
                                        btnNewPicksTimer.setText("New picks in\n" + AppUtils.formatTimeHms(times));
                                    }
                                });
                                startNewPicksCountdown(times - 1000);
                            }
                        }
                    }
                };

                newPicksTimer.schedule(timerTask, 1000);

            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IllegalThreadStateException e) {

        }

    }

    /**
     * Callback target for TalkApi's summary fetch; it only forwards to bindSummary.
     */
    private void onSummaryLoaded(ResponseMakeFriendsSummary summary) {
        bindSummary(summary);
    }

    /**
     * Sends the filter choice read back from the three labels. It returns early with a dialog when
     * offline and silently when the plans are missing. When the current UTC time is past the
     * tnFilters expiry, it reloads the summary instead of saving.
     */
    private void savePreferences(SummaryMakeFriends summaryMakeFriends) {

        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
            return;
        }


        if (summaryMakeFriends == null || summaryMakeFriends.getSubscriptionPlans() == null) {
            return;
        }

        Log.d("ExploreFragment", "saveMakeFriendsPreferences: " + AppUtils.formatDateTime(AppUtils.currentUtcMillis()) + " - Subscription expiry - " + AppUtils.formatDateTime(summaryMakeFriends.getSubscriptions().getTnFilters()));
        if (AppUtils.currentUtcMillis() > summaryMakeFriends.getSubscriptions().getTnFilters()) {
            reloadSummaryFromCache();
            return;
        }

        // The progress dialog shown here is closed in onFinish below.
        DialogUtils.showProgressWithMessage(activity, "Updating preferences...");

        SelectedPlans selectedPlans = new SelectedPlans();
        TNCurrentPreferences tnCurrentPreferences = new TNCurrentPreferences();
        // Echoes the subscribed tnFilters plan back together with the preferences.
        selectedPlans.setTnFilters(summaryMakeFriends.getSubscribedPlans().getTnFilters());

        // Each dimension is set only when it is not Any, so unset fields keep their defaults in
        // the request. Gender is resolved from the label text together with the user's own gender
        // before its id is taken.
        if (AppConstants.GenderPreference.resolvePreference(tvGenderPref.getText().toString(), summaryMakeFriends.getGender()) != AppConstants.GenderPreference.ANY) {
            tnCurrentPreferences.setGender(AppConstants.GenderPreference.resolvePreference(tvGenderPref.getText().toString(), summaryMakeFriends.getGender()).getId());
        }

        if (LevelFilter.fromValue(tvLevelPref.getText().toString()) != LevelFilter.ANY) {
            tnCurrentPreferences.setLevel(LevelFilter.fromValue(tvLevelPref.getText().toString()).getStatus());
        }

        // Example: with level and gender at Any and a region name found in the list, only that
        // region's id is set; a name missing from the list sets no region at all.
        if (!tvCountryPref.getText().toString().equalsIgnoreCase("Any")) {
            Region region = AppUtils.findRegionByName(summaryMakeFriends.getRegionList(), tvCountryPref.getText().toString());
            if (region != null) {
                tnCurrentPreferences.setRegion(region.getId());
            }
        }

        tnCurrentPreferences.setSelectedPlans(selectedPlans);
        RequestMain requestMain = new RequestMain();
        requestMain.setData(tnCurrentPreferences);


        ApiClient.createApi().updateMakeFriendsPreferences(requestMain).enqueue(new ApiCallback<ResponseMain<Data>>(activity) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }

            // Empty, so after a failed update the labels keep showing the unsaved choice until the
            // next reload.
            @Override
            public void onFailure(int status, FailureMessage failureMessage) {

            }

            @Override
            public void onSuccess(Response<ResponseMain<Data>> response) {
                Log.d("ExploreFragment", "onSuccess: ");
                // The reload rebinds every chip from the server state, which is how the new
                // selection becomes marked.
                reloadSummaryFromCache();
            }
        });


    }

    /**
     * Used by the gender Any chip; like resetPreferencesToAny, it clears all three labels before
     * saving.
     */
    private void clearPreferencesAndSave(SummaryMakeFriends summaryMakeFriends, View view) {
        tvLevelPref.setText("Any");
        tvCountryPref.setText("Any");
        tvGenderPref.setText("Any");
        savePreferences(summaryMakeFriends);
    }

    /**
     * Rebuilds the region chips from scratch. An Any region is inserted at index 0 of the
     * summary's own list, then each region becomes an inflated chip. The chip whose name matches
     * the country label, ignoring case, is bold with the decoded prefix; the others are plain for
     * subscribers and carry the escaped-character prefix otherwise.
     */
    private void bindRegionFilters(boolean isSubscribed, SummaryMakeFriends summaryMakeFriends) {
        List<Region> regionList = summaryMakeFriends.getRegionList();

        if (regionList == null || regionList.isEmpty()) {
            return;
        }

        // Cleared only after the empty check, so a null or empty region list leaves the previously
        // shown chips in place.
        llRegionFilters.removeAllViews();

        regionList.add(0, new Region("Any"));

        for (int i = 0; i < regionList.size(); i++) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            FrameLayout frameLayout = (FrameLayout) inflater.inflate(R.layout.item_button_filters, null);
            AppCompatTextView appCompatTextView = frameLayout.findViewById(R.id.text_view);

            String text;

            if (regionList.get(i).getName().equalsIgnoreCase(tvCountryPref.getText().toString())) {
                appCompatTextView.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                text = UnicodeDecodeKt.decodeUnicode("U+2714") + " " + regionList.get(i).getName();
            } else {
                appCompatTextView.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                if (isSubscribed) {
                    text = regionList.get(i).getName();
                } else {
                    text = "\uD83D\uDD12 " + regionList.get(i).getName();
                }
            }
            appCompatTextView.setText(text);
            // The lambda captures the chip view, so the click handler reads the chip's current
            // text, prefix included.
            appCompatTextView.setOnClickListener((view) -> onRegionChipClicked(isSubscribed, appCompatTextView, summaryMakeFriends, view));
            FlowLayout.FlowLayoutParams lp = new FlowLayout.FlowLayoutParams(FlowLayout.FlowLayoutParams.WRAP_CONTENT, FlowLayout.FlowLayoutParams.WRAP_CONTENT);
            frameLayout.setLayoutParams(lp);
            // lp is the object already attached to the frame, so these margins still apply when
            // the frame is added.
            lp.setMargins(5, 5, 5, 5);
            llRegionFilters.addView(frameLayout);
        }

    }

    /**
     * Subscribers get gender Female with level and region cleared, followed by a save; everyone
     * else is sent to the filters screen.
     */
    private void onGenderFemaleClicked(boolean isSubscribed, SummaryMakeFriends summaryMakeFriends, View view) {
        if (isSubscribed) {
            tvLevelPref.setText("Any");
            tvCountryPref.setText("Any");
            tvGenderPref.setText("Female");
            savePreferences(summaryMakeFriends);
        } else {
            openFilters();
        }
    }

    /**
     * Uses the plan list from the summary captured when the card was bound; a later bind installs
     * a new listener with the newer summary.
     */
    private void onVideoRequestClicked(SummaryMakeFriends summaryMakeFriends, View view) {
        showVideoPlansDialog(summaryMakeFriends.getVideoSubscriptionPlansList());
    }

    /**
     * Two-chip version of bindGenderFilters. Without the subscription Any is marked and 3 & Above
     * gets the escaped-character prefix; otherwise the chip whose value the level label contains
     * is marked. The Any chip saves for everyone, 3 & Above only for subscribers.
     */
    private void bindLevelFilters(boolean isSubscribed, SummaryMakeFriends summaryMakeFriends) {
        txtLevelAny.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        txtLevel3AndAbove.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));

        txtLevelAny.setText("Any");
        txtLevel3AndAbove.setText("3 & Above");

        if (!isSubscribed) {
            txtLevelAny.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            txtLevelAny.setText(UnicodeDecodeKt.decodeUnicode("U+2714") + " Any");
            txtLevel3AndAbove.setText("\uD83D\uDD12 3 & Above");
        } else if (tvLevelPref.getText().toString().contains(LevelFilter.THREE_AND_ABOVE.getValue())) {
            txtLevel3AndAbove.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            txtLevel3AndAbove.setText(UnicodeDecodeKt.decodeUnicode("U+2714") + " 3 & Above");
        } else {
            txtLevelAny.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            txtLevelAny.setText(UnicodeDecodeKt.decodeUnicode("U+2714") + " Any");
        }

        txtLevelAny.setOnClickListener((view) -> resetPreferencesToAny(summaryMakeFriends, view));
        txtLevel3AndAbove.setOnClickListener((view) -> onLevel3Clicked(isSubscribed, summaryMakeFriends, view));
    }

    /**
     * Mirror of onGenderFemaleClicked for Male; savePreferences later maps the label text to an id
     * with resolvePreference and the user's own gender.
     */
    private void onGenderMaleClicked(boolean isSubscribed, SummaryMakeFriends summaryMakeFriends, View view) {
        if (isSubscribed) {
            tvLevelPref.setText("Any");
            tvCountryPref.setText("Any");
            tvGenderPref.setText("Male");
            savePreferences(summaryMakeFriends);
        } else {
            openFilters();
        }
    }

    /**
     * Reveals the talk-now card with its animation 400 ms after setup. The Handler is created on
     * the thread running onViewCreated, so the runnable already runs there. The nested
     * runOnUiThread and the repeated checks make it return without touching views if, in the
     * meantime, the fragment was detached or paused or its activity began closing.
     */
    private void scheduleTalkNowAnimation() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded() || getActivity() == null) {
                            return;
                        }
                        try {
                            if (getActivity().isDestroyed() || getActivity().isFinishing() || !isResumed())
                                return;
                            cardTalkNow.startAnimation(zoomCenterOutAnimation);
                            // When any check above returns early, this method neither animates the
                            // card nor makes it visible.
                            cardTalkNow.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        }, 400);
    }

    /**
     * Copies the server-side preferences from makeFriendsSummary into the three labels. A gender
     * id of 0 leaves the gender label unchanged, a null level becomes LevelFilter.ANY, and a
     * missing region or a region id not found in the list becomes Any. It does nothing if the
     * summary or its preferences are null.
     */
    private void applyCurrentPreferences() {
        SummaryMakeFriends summaryMakeFriends = makeFriendsSummary.getSummaryMakeFriends();

        if (summaryMakeFriends == null) return;

        TNCurrentPreferences tnCurrentPreferences = summaryMakeFriends.getTNCurrentPreferences();
        if (tnCurrentPreferences == null) return;

        int currentGenderId = tnCurrentPreferences.getGender();
        if (currentGenderId != 0) {
            tvGenderPref.setText(AppConstants.GenderPreference.resolveGenderText(currentGenderId, summaryMakeFriends.getGender()));
        }

        String currentLevel = tnCurrentPreferences.getLevel() != null ? LevelFilter.fromStatus(tnCurrentPreferences.getLevel()).getValue() : LevelFilter.ANY.getValue();
        tvLevelPref.setText(currentLevel);

        if (tnCurrentPreferences.getRegion() != null) {
            Region region = AppUtils.findRegionById(summaryMakeFriends.getRegionList(), tnCurrentPreferences.getRegion());
            tvCountryPref.setText(region != null ? region.getName() : "Any");
        } else {
            tvCountryPref.setText("Any");
        }
    }

    /**
     * Logs the manage event, then opens the filters screen if the intro flag is set and the intro
     * screen with type 6 otherwise.
     */
    private void openFilters() {
        AnalyticsHelper.logEvent(AlsaNex.getAppContext(), AnalyticsEvent.Filters_Manage.toString(), null);
        Intent target;
        if (AppPreferences.getBooleanPref("INTRO_TYPE_TALK_NOW_FILTER")) {
            target = new Intent(getActivity(), TalkNowFiltersActivity.class);
        } else {
            target = new Intent(getActivity(), TalkBuddiesIntroActivity.class).putExtra("INTRO_TYPE", 6);
        }
        startActivity(target);
    }

    /**
     * Starts a talk-now call after checks in a fixed order: microphone permission (requested with
     * code 400 and resumed from onRequestPermissionsResult), at least one saved language, then
     * network. Once the talk-now intro has been seen, the connecting screen starts and the host
     * activity finishes; otherwise the intro screen receives the same extras plus INTRO_TYPE 1.
     * Any exception is logged to Crashlytics.
     */
    private void startTalkNowCall() {
        try {

            Log.d("Timestamp", "talkNow clicked: " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

            if (!hasRecordAudioPermission()) {
                requestRecordAudioPermission();
                return;
            }

            // An empty saved list sends the user to add a language before any call starts.
            List<Language> language = sessionHelper.getArray("SAVED_LANGUAGE_PROFICIENCY", Language[].class);
            if (language.isEmpty()) {
                AppUtils.showToastLong(activity, getString(R.string.kindly_add_language));
                startActivity(new Intent(activity, AddLanguageProficiencyActivity.class).putExtra("is_talk_now", true));
                return;
            }
            if (!AppUtils.isNetworkAvailable()) {
                AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
                return;
            }

            final Bundle params = new Bundle();
            params.putString("language", AppUtils.joinLanguages(language));

            AnalyticsHelper.logEvent(AlsaNex.getAppContext(), "talk_now", params);


            Intent intent = new Intent(activity, ConnectingActivity.class).putExtra("is_talk_now", true);
            // Recent topics are cleared before each new call.
            SessionData.getInstance().setRecentTopics(new ArrayList<String>());
            if (makeFriendsSummary != null) {
                intent.putExtra("IS_MNF_SELECTED", true);
                // This changes the fragment's own summary object, so the flag stays off in
                // makeFriendsSummary after the intent is built.
                makeFriendsSummary.setSpeechAnalysisTurnedOn(false);
                intent.putExtra("MAKE_NEW_FRIENDS_SUMMERY", makeFriendsSummary);
            }

            if (AppPreferences.getBooleanPref("INTRO_TYPE_TALK_NOW")) {
                activity.startActivity(intent);
                activity.finish();
            } else {
                startActivity(new Intent(activity, TalkBuddiesIntroActivity.class).putExtras(intent.getExtras()).putExtra("INTRO_TYPE", 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * The request code must match the 400 checked in onRequestPermissionsResult.
     */
    private void requestRecordAudioPermission() {
        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 400);
    }

    private boolean hasRecordAudioPermission() {
        return ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Static no-op dismiss listener, passed to the video plan dialog as
     * ExploreFragment::onDialogDismissed.
     */
    private static void onDialogDismissed() {

    }

    /**
     * Re-reads the cached total, defaulting to "0" when nothing is stored.
     */
    private void refreshCreditBalance() {
        txtCreditBalance.setText("" + AppPreferences.getString(activity, "TOTAL_GEMS", "0"));
    }

    /**
     * Two-step load. Any cached JSON is parsed into makeFriendsSummary at once, so the field is
     * usable before the network returns; then TalkApi fetches a fresh summary whose callback binds
     * the views. Only the fetched copy reaches bindSummary. An empty cache skips parsing and
     * leaves the field as it was.
     */
    public void reloadSummaryFromCache() {
        try {
            String cachedMakeFriendsSummary = AppPreferences.getString(AlsaNex.getAppContext(), "MAKE_NEW_FRIENDS_SUMMERY", "");
            if (!TextUtils.isEmpty(cachedMakeFriendsSummary)) {
                Gson gson = new Gson();
                makeFriendsSummary = gson.fromJson(cachedMakeFriendsSummary, ResponseMakeFriendsSummary.class);
            }
            TalkApi.getInstance().fetchMakeFriendsSummary((summary) -> onSummaryLoaded(summary));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the current reward cookie and hands it to applyFortuneCookie. Offline it returns
     * without a request. Null responses, null data and exceptions while handling are dropped, so
     * the reward views keep their previous state.
     */
    public void fetchFortuneCookie() {

        if (!AppUtils.isNetworkAvailable()) {
            return;
        }
        ApiClient.createApi().getFortuneCookie().enqueue(new ApiCallback<ResponseMain<CookieResponse>>(getActivity()) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int status, FailureMessage failureMessage) {

            }

            @Override
            public void onSuccess(Response<ResponseMain<CookieResponse>> response) {
                try {
                    if (response == null || response.body() == null || response.body().getData() == null)
                        return;

                    CookieResponse cookie = response.body().getData();
                    if (cookie == null)
                        return;

                    ChallengeSession activeCookie = cookie.getCookie();
                    applyFortuneCookie(activeCookie);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }


    public void fetchChallengeSummary() {
        if (!AppUtils.isNetworkAvailable()) {
            return;
        }
        try {
            ApiClient.createApi().getChallengeSummary().enqueue(new ApiCallback<ResponseMain<ChallengeListResponse>>(getActivity()) {
                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onFailure(int status, FailureMessage failureMessage) {

                }

                @Override
                public void onSuccess(Response<ResponseMain<ChallengeListResponse>> response) {
                    // The isAdded check comes after the null checks and before any view or
                    // resource access, because the response can arrive after the fragment is
                    // detached.
                    if (response == null || response.body() == null || response.body().getData() == null)
                        return;
                    if (!isAdded()) {
                        return;
                    }
                    // The button gets the highlighted style only for a positive count; the count
                    // is also stored in the static field that onResume shows.
                    if (response.body().getData().getActiveCount() > 0) {
                        txtChallenge.setBackgroundResource(R.drawable.shape_rounded_primary_button);
                        txtChallenge.setTextColor(ExploreFragment.this.getResources().getColor(R.color.white));
                    }
                    activeChallengeCount = response.body().getData().getActiveCount();
                    txtActiveChallenge.setText(response.body().getData().getActiveCount() + " active");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches daily picks and shows the progress bar until a response with a DpSummary arrives; a
     * null response leaves the bar visible. The summary is stored in SessionData with both swipe
     * counters zeroed. Then either the picks list or the empty card is shown, the listeners are
     * attached, and the new-picks countdown starts from getTimeRemainingSecs.
     */
    public void loadDailyPicks() {

        progressBarDailyPics.setVisibility(View.VISIBLE);
        TalkApi.getInstance().fetchDailyPicks(activity, new TalkApi.DailyPicksCallback() {
            @Override
            public void onDailyPicksLoaded(DailyPicksSummaryResponse dailyPicksSummaryResponse) {
                try {
                    if ((dailyPicksSummaryResponse == null) || (dailyPicksSummaryResponse.getDpSummary() == null))
                        return;

                    progressBarDailyPics.setVisibility(View.GONE);

                    DpSummary dpSummary = dailyPicksSummaryResponse.getDpSummary();
                    // Zeroed before storing, because onResume reloads only when this stored count
                    // is positive.
                    dpSummary.setCardSwipeHiCount(0);
                    dpSummary.setCardSwipesCount(0);

                    SessionData.getInstance().setDailyPicksSummary(dpSummary);
                    if (dpSummary.getProfiles() != null && !dpSummary.getProfiles().isEmpty()) {
                        userSuggestionRecyclerView.setAdapter(new UserSuggestionAdapter(dpSummary.getProfiles(), PickSource.PICKS.getSource()));
                        getView().findViewById(R.id.card_empty_daily_picks).setVisibility(View.GONE);
                        llUserSuggestion.setVisibility(View.VISIBLE);
                        getView().findViewById(R.id.horizontal_daily_pics).setVisibility(View.VISIBLE);

                    } else {
                        getView().findViewById(R.id.card_empty_daily_picks).setVisibility(View.VISIBLE);
                        getView().findViewById(R.id.horizontal_daily_pics).setVisibility(View.GONE);
                    }

                    txtPrefDailyPicks.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), DailyPickSettingsActivity.class);
                            startActivity(intent);
                        }
                    });

                    // The super label is shown only when the daily-picks summary has a subscribed
                    // plan.
                    mbtnSuper.setVisibility(dpSummary.getSubscribedPlan() == null ? View.GONE : View.VISIBLE);

                    mcvBrowseAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), DailyPickActivity.class);

                            // Browse All goes straight to the picks screen once the daily-picks
                            // intro has been seen, and to the intro with type 4 otherwise.
                            if (AppPreferences.getBooleanPref("INTRO_TYPE_DAILY_PICKS")) {
                                startActivity(intent);
                            } else {
                                startActivity(new Intent(getActivity(), TalkBuddiesIntroActivity.class).putExtra("INTRO_TYPE", 4));
                            }
                        }
                    });

                    // The countdown starts last, so every successful picks load begins a new
                    // chain; when that chain reaches zero, loadDailyPicks runs again.
                    startNewPicksCountdown(dpSummary.getTimeRemainingSecs());
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }

            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartSmartConnect(SmartConnectAction connectAction) {
        Log.d("ExploreFragment", "onStartSmartConnect: " + connectAction.name());
        // START blocks talk-now: the card turns grey and a tap only shows a toast. STOP restores
        // the blue card and the normal talk-now action. Each call replaces the card's click
        // listener, so the latest event decides the behaviour.
        switch (connectAction) {
            case START_SMART_SERVICE:
                cardTalkNow.setCardBackgroundColor(activity.getResources().getColor(R.color.greyd1));
                cardTalkNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppUtils.showToastLong(AlsaNex.getAppContext(), "Cannot initiate call when Smart Connect is in progress");
                    }
                });
                break;
            case STOP_SMART_SERVICE:
                cardTalkNow.setCardBackgroundColor(activity.getResources().getColor(R.color.blue_theme));
                cardTalkNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CallStatusManager.getInstance().logEvent("type_button_clicks", "Clicked on talk now : " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
                        startTalkNowCall();
                    }
                });
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCookie(ChallengeSession updateCookie) {
        // A posted cookie event refreshes the cached balance and refetches the cookie; the event
        // object itself is not read.
        txtCreditBalance.setText("" + AppPreferences.getString(activity, "TOTAL_GEMS", "0"));
        fetchFortuneCookie();
    }


}
