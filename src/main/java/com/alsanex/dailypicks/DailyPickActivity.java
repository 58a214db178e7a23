/*
 * Shows a swipeable stack of suggested-user cards fetched from the server, and after each swipe
 * decides whether to ask the user to buy a plan, set availability or record a voice intro.
 * onCreate reads the shared DpSummary from SessionData, shows a loading card and calls
 * loadDailyPicks, which binds the first stackSize users into cards. Later slide-progress events
 * from TinderStackLayout bind more users. Each swipe posts an EventBus event to onCardSwipeListen,
 * which runs the prompt checks, drops the front entry of cardViews and refreshes the top card.
 * cardIndex and cardViews are shared by these paths, and onDestroy writes the possibly changed
 * summary back to SessionData.
 */
package com.alsanex.dailypicks;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alsanex.R;
import com.alsanex.activities.AddAudioActivity;
import com.alsanex.activities.BaseActivity;
import com.alsanex.dailypicks.activities.DailyPickSettingsActivity;
import com.alsanex.dailypicks.enums.PickTrigger;
import com.alsanex.dailypicks.fragment.DailyPicksPlanDialogFragment;
import com.alsanex.dailypicks.model.CardSwipeBroadcast;
import com.alsanex.dailypicks.model.CurrentPreferences;
import com.alsanex.dailypicks.model.DpSummary;
import com.alsanex.dailypicks.model.SuggestedUser;
import com.alsanex.dailypicks.model.UserSuggestionResponse;
import com.alsanex.dailypicks.ui.DailyPickCardView;
import com.alsanex.dailypicks.ui.TinderStackLayout;
import com.alsanex.fragments.SetAvailabilityDialogFragment;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.helpers.SessionData;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.ApiInterface;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;
import rx.android.schedulers.AndroidSchedulers;

/**
 * This activity is for Daily Picks.
 * {@link DpSummary} is model that contains data for daily picks
 */
public final class DailyPickActivity extends BaseActivity {

    /**
     * Placeholder card shown in the stack until loadDailyPicks succeeds and removes it.
     */
    public DailyPickCardView loadingCardView;
    public DailyPickActivity mActivity;
    /**
     * Server-ordered suggestions; it stays null until loadDailyPicks succeeds, and
     * onCardSwipeListen reads its size, so swipe handling depends on that load having finished.
     */
    public List<SuggestedUser> listOfSuggestedUser;

    private String logTag = "DailyPickActivity";
    private DpSummary summary;
    /**
     * Mirrors the IS_VOICE_INTRO_DIALOG_SHOWN preference; once true, the "revisit your voice
     * intro" prompt is no longer offered.
     */
    private boolean voiceIntroShown;
    /**
     * Index of the next user in listOfSuggestedUser not yet bound to a card; it only grows as
     * cards are added.
     */
    private int cardIndex;
    /**
     * Number of cards bound on the first load; each later refill adds at most stackSize - 1.
     */
    private int stackSize = 3;
    /**
     * Set from outside through setStackReady; updateTopCard does nothing until it is true.
     */
    private boolean isStackReady;
    /**
     * True while a prompt opened by onCardSwipeListen may be on screen, which stops updateTopCard;
     * only the no-prompt branch sets it back to false.
     */
    private boolean dialogShowing;
    /**
     * Limits the "add your voice intro" prompt to one showing per activity instance; it is not
     * persisted.
     */
    private boolean showVoiceIntroPrompt = true;
    /** Whether the top card's intro audio is playing; the card reports it. */
    private boolean audioPlaying;
    /**
     * Cards currently in the stack, front card at index 0; the buttons act on index 0 and
     * onCardSwipeListen removes it after each swipe.
     */
    private ArrayList<DailyPickCardView> cardViews = new ArrayList<>();
    private Timer timer = new Timer();
    /**
     * Replaced by showPlanDialog, so onActivityResult always forwards to the most recently created
     * plan dialog.
     */
    private DailyPicksPlanDialogFragment planDialog = new DailyPicksPlanDialogFragment();
    /**
     * View lookups cached by id for _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;

    public static final Companion companion = new Companion(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_pick);

        // Read before any prompt can run, so a choice persisted in an earlier session suppresses
        // the revisit prompt.
        voiceIntroShown = AppPreferences.getBoolean(this, "IS_VOICE_INTRO_DIALOG_SHOWN", false);
        mActivity = this;
        cardViews = new ArrayList<>();
        loadingCardView = new DailyPickCardView(this);

        ((TinderStackLayout) _$_findCachedViewById(R.id.tinderStackLayout)).addCard(loadingCardView);

        SessionData dataManager = SessionData.getInstance();

        summary = dataManager.getDailyPicksSummary();

        // The super button is visible only when the cached summary reports a subscribed plan.
        if (summary != null && summary.getSubscribedPlan() != null) {
            ((TextView) _$_findCachedViewById(R.id.mbtn_super)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) _$_findCachedViewById(R.id.mbtn_super)).setVisibility(View.GONE);
        }

        loadDailyPicks();

        // Registered before any card can be swiped, because swipes reach onCardSwipeListen only
        // through EventBus; onDestroy unregisters.
        EventBus.getDefault().register(this);

        ((TinderStackLayout) _$_findCachedViewById(R.id.tinderStackLayout)).getPublishSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object integer) {
                        onSlideProgress((Integer) integer);
                    }

                    // A value of 1 triggers a refill of up to stackSize - 1 cards. Example with
                    // stackSize 3 and 5 users: the first load binds users 0 to 2 (cardIndex 3),
                    // this refill binds 3 and 4 (loop runs while cardIndex < 5), and the next
                    // refill breaks at once because the list has no index 5.
                    public void onSlideProgress(Integer event) {
                        if (event != null && event == 1) {
                            // refill the stack with the next suggested users
                            int x = cardIndex;
                            // Stops early when the list runs out, so cardIndex never passes
                            // listOfSuggestedUser.size().
                            while (cardIndex < x + stackSize - 1) {
                                if (listOfSuggestedUser.size() > cardIndex) {
                                    DailyPickCardView cardView = new DailyPickCardView(DailyPickActivity.this);
                                    cardView.bind(listOfSuggestedUser.get(cardIndex), summary);
                                    if (cardViews != null) {
                                        cardViews.add(cardView);
                                    }
                                    ((TinderStackLayout) _$_findCachedViewById(R.id.tinderStackLayout)).addCard(cardView);
                                    cardIndex++;
                                } else {
                                    break;
                                }
                            }
                            updateTopCard();
                        }
                    }
                });

        ((ImageView) _$_findCachedViewById(R.id.iv_pref)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DailyPickActivity.this, DailyPickSettingsActivity.class));
            }
        });
        ((TextView) _$_findCachedViewById(R.id.txt_manage_pref)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DailyPickActivity.this, DailyPickSettingsActivity.class));
            }
        });

        ((ImageView) _$_findCachedViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ((FloatingActionButton) _$_findCachedViewById(R.id.fab_hi)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Swipe Right
                if (cardViews.size() > 0) {
                    DailyPickCardView card = cardViews.get(0);
                    if (card != null) {
                        card.dismissCard(cardViews.get(0), cardViews.get(0).cardWidth * 2);
                    }
                }
            }
        });
        ((FloatingActionButton) _$_findCachedViewById(R.id.fab_bye)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //SwipeLeft
                if (cardViews.size() > 0) {
                    DailyPickCardView card = cardViews.get(0);
                    if (card != null) {
                        card.dismissCard(cardViews.get(0), -(cardViews.get(0).cardWidth * 2));
                    }
                }
            }
        });
        ((FloatingActionButton) _$_findCachedViewById(R.id.fab_hi5)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Swipe Up
                if (cardViews.size() > 0) {
                    DailyPickCardView card = cardViews.get(0);
                    if (card != null) {
                        card.swipeUp(cardViews.get(0));
                    }
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to the plan dialog first, whatever its request code, so the fragment
        // sees results for requests it started.
        if (planDialog != null) {
            planDialog.onActivityResult(requestCode, resultCode, data);
        }

        // 7000 is the request code onCardSwipeListen uses to start AddAudioActivity. A non-null
        // audio URL is written to both the local and the session summary, and the flag is
        // persisted, so neither voice prompt branch fires again.
        if (requestCode == 7000) {
            if (summary != null) {
                summary.setAudioUrl("http:");
            }
            SessionData.getInstance().getDailyPicksSummary().setAudioUrl("http:");
            voiceIntroShown = true;
            AppPreferences.setBoolean(this, "IS_VOICE_INTRO_DIALOG_SHOWN", true);

        } else if (requestCode == 1112 && resultCode == RESULT_OK) {
            String dailyPick = data != null ? data.getStringExtra("DAILY_PICK_ACTION_TYPE") : null;

            if (dailyPick != null) {
                switch (dailyPick) {
                    case "hi":
                        ((FloatingActionButton) _$_findCachedViewById(R.id.fab_hi)).performClick();
                        break;
                    case "hi5":
                        ((FloatingActionButton) _$_findCachedViewById(R.id.fab_hi5)).performClick();
                        break;
                    case "bye":
                        ((FloatingActionButton) _$_findCachedViewById(R.id.fab_bye)).performClick();
                        break;
                }
            }
            Log.d(logTag, "dailyPick: " + dailyPick);
        }


    }

    /**
     * This method is responsible for loading the daily picks, and they are fetched by using
     * <b>{@link ApiInterface#getPeopleSuggestionList()}</b>
     */
    public final void loadDailyPicks() {

        ((TextView) _$_findCachedViewById(R.id.txt_title_suggestion)).setText("Daily Picks");
        // The progress dialog is dismissed in onFinish, which ApiCallback is relied on to call
        // after the request ends.
        DialogUtils.showProgress(mActivity);

        ApiInterface apiService = ApiClient.createApi();

        Call<ResponseMain<UserSuggestionResponse>> call = apiService.getPeopleSuggestionList();

        call.enqueue(new ApiCallback<ResponseMain<UserSuggestionResponse>>(this) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }

            @Override
            public void onSuccess(Response<ResponseMain<UserSuggestionResponse>> response) {
                try {
                    if (response != null) {
                        ((TinderStackLayout) _$_findCachedViewById(R.id.tinderStackLayout)).removeView(getLoadingCardView());

                        listOfSuggestedUser = response.body().getData().getListOfSuggestedUser();

                        assert summary != null;
                        // Remaining time comes from the cached summary rather than the response;
                        // it is shown once here and not counted down by this code.
                        long remainingTime = summary.getTimeRemainingSecs();
                        ((TextView) _$_findCachedViewById(R.id.txt_timer)).setText(AppUtils.formatTimeHms(remainingTime));

                        // On an empty or null list no cards are added and the times-up and stack
                        // visibility are left unchanged.
                        if (listOfSuggestedUser != null && listOfSuggestedUser.size() > 0) {
                            int x = cardIndex;
                            // Binds a full stackSize of cards from cardIndex, for example users 0,
                            // 1 and 2 with cardIndex ending at 3, then readies the new top card.
                            while (cardIndex < x + stackSize) {
                                if (listOfSuggestedUser.size() > cardIndex) {
                                    DailyPickCardView cardView = new DailyPickCardView(DailyPickActivity.this);
                                    cardView.bind(listOfSuggestedUser.get(cardIndex), summary);
                                    if (cardViews != null) {
                                        cardViews.add(cardView);
                                    }

                                    ((TinderStackLayout) _$_findCachedViewById(R.id.tinderStackLayout)).addCard(cardView);
                                    cardIndex++;
                                } else {
                                    break;
                                }
                            }
                            updateTopCard();

                            ((CardView) _$_findCachedViewById(R.id.card_times_up)).setVisibility(View.GONE);
                            ((TinderStackLayout) _$_findCachedViewById(R.id.tinderStackLayout)).setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    // Errors while building the stack are reported to Crashlytics and swallowed,
                    // so the loading card may already be gone with no cards in its place.
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, FailureMessage apiError) {

            }
        });
    }

    /**
     * Acts only when a front card exists, no prompt is open and the stack has reported ready. It
     * then calls setPlaying(false) on the front card and sets that card's audioPlaying field to
     * true.
     */
    private final void updateTopCard() {
        if (cardViews != null && cardViews.size() > 0 && cardViews.get(0) != null) {
            if (!dialogShowing && isStackReady) {
                if (cardViews != null) {
                    DailyPickCardView card = cardViews.get(0);
                    if (card != null) {
                        card.setPlaying(false);
                    }
                }
                if (cardViews != null) {
                    DailyPickCardView card = cardViews.get(0);
                    if (card != null) {
                        card.audioPlaying = true;
                    }
                }
            }
        }
    }

    private final void showAvailabilityDialog() {

        // The callback writes both bounds into the summary's current preferences. Once timeTo is
        // non-null, the availability check in onCardSwipeListen no longer fires.
        SetAvailabilityDialogFragment availabilitySetter = SetAvailabilityDialogFragment.newInstance(null, false, true, new SetAvailabilityDialogFragment.AvailabilityCallback() {
            @Override
            public void onAvailabilitySet(int timeTo, int timeFrom) {
                assert summary != null;
                CurrentPreferences currentPreferences = summary.getCurrentPreferences();
                assert currentPreferences != null;
                currentPreferences.setTimeTo(timeTo);

                CurrentPreferences currentPreferences2 = summary.getCurrentPreferences();
                assert currentPreferences2 != null;
                currentPreferences2.setTimeFrom(timeFrom);
            }
        });

        availabilitySetter.show(mActivity.getSupportFragmentManager(), "Dialog Fragment");
    }

    /**
     * Looks up a view once and caches it by id. A null result is stored too, but because get then
     * returns null, the lookup is retried on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            view = this.findViewById(i);
            this._$_findViewCache.put(i, view);
        }

        return view;
    }

    public final void setAudioPlaying(boolean audioPlaying) {
        this.audioPlaying = audioPlaying;
    }

    public final void showPlanDialog(PickTrigger pickTrigger) {
        // A null summary passes null plans to the fragment; the new instance replaces planDialog
        // so results are forwarded to it.
        planDialog = DailyPicksPlanDialogFragment.newInstance(summary != null ? summary.getSubscriptionPlans() : null, pickTrigger);
        planDialog.show(getSupportFragmentManager(), "Dialog Fragment");
    }

    public final DailyPickCardView getLoadingCardView() {
        return loadingCardView;
    }

    public final DailyPickActivity getMActivity() {
        return mActivity;
    }

    public final List<SuggestedUser> getListOfSuggestedUser() {
        return listOfSuggestedUser;
    }

    public final void setListOfSuggestedUser(List<SuggestedUser> listOfSuggestedUser) {
        this.listOfSuggestedUser = listOfSuggestedUser;
    }

    public final ArrayList<DailyPickCardView> getCardViews() {
        return cardViews;
    }

    public final void setVoiceIntroShown(boolean voiceIntroShown) {
        this.voiceIntroShown = voiceIntroShown;
    }

    public final void setStackReady(boolean isStackReady) {
        this.isStackReady = isStackReady;
    }

    /**
     * Runs on the main thread for each swiped card. It reads the activity's own summary for every
     * decision, then updates the times-up panel and advances the stack.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onCardSwipeListen(DpSummary topCardMovedEvent) {
        Context context;

        // At most one prompt is opened per event, checked in this order: plan, availability, new
        // voice intro, revisit voice intro. The labelled block lets the availability branch skip
        // the voice checks.
        promptCheck:
        {
            assert summary != null;
            // The plan prompt fires only when the hi count equals exactly 10 and no plan is
            // subscribed. At 9 or 11 the later checks run instead.
            if (summary.getCardSwipeHiCount() == 10 && summary.getSubscribedPlan() == null) {
                dialogShowing = true;
                showPlanDialog(PickTrigger.AMPLIFY);
            } else {
                assert summary != null;
                // After at least one hi, a missing timeTo opens the availability dialog ahead of
                // any voice prompt.
                if (summary.getCardSwipeHiCount() > 0) {
                    assert summary != null;
                    CurrentPreferences currentPreferences = summary.getCurrentPreferences();
                    assert currentPreferences != null;
                    if (currentPreferences.getTimeTo() == null) {
                        dialogShowing = true;
                        this.showAvailabilityDialog();
                        break promptCheck;
                    }
                }

                assert summary != null;
                // With no audio URL this prompt appears once per activity instance, because
                // showVoiceIntroPrompt is cleared as soon as the dialog is built.
                if (summary.getAudioUrl() == null && showVoiceIntroPrompt) {
                    dialogShowing = true;
                    context = (Context) mActivity;

                    AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                    builder.setTitle((CharSequence) "Please add your voice intro");
                    builder.setMessage((CharSequence) "Profiles with good voice intros get more talk buddies");
                    builder.setPositiveButton((CharSequence) "Start Recording", new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface d, int w) {
                            // Request code 7000 ties this launch to the branch in onActivityResult
                            // that records the intro.
                            DailyPickActivity.this.startActivityForResult(new Intent((Context) DailyPickActivity.this.getMActivity(), AddAudioActivity.class), 7000);
                        }
                    });
                    showVoiceIntroPrompt = false;
                    builder.setNegativeButton((CharSequence) "Cancel", (DialogInterface.OnClickListener) null);
                    builder.show();

                } else {
                    assert summary != null;
                    // With an audio URL present and voiceIntroShown still false, the user is asked
                    // once to retake or keep it. Both buttons persist the flag so later swipes
                    // skip this prompt.
                    if (summary.getAudioUrl() != null && !voiceIntroShown) {
                        dialogShowing = true;
                        context = (Context) mActivity;

                        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                        builder.setTitle((CharSequence) "Please revisit your voice intro");
                        builder.setMessage((CharSequence) "Profiles with good voice intros get more talk buddies");
                        builder.setPositiveButton((CharSequence) "Retake", (DialogInterface.OnClickListener) (new DialogInterface.OnClickListener() {
                            public final void onClick(DialogInterface d, int w) {
                                DailyPickActivity.this.startActivityForResult(new Intent((Context) DailyPickActivity.this.getMActivity(), AddAudioActivity.class),
                                        7000);
                                DailyPickActivity.this.setVoiceIntroShown(true);
                                AppPreferences.setBoolean((Context) DailyPickActivity.this,
                                        "IS_VOICE_INTRO_DIALOG_SHOWN", true);

                            }
                        }));
                        builder.setNegativeButton((CharSequence) "Keep current Intro  ", (DialogInterface.OnClickListener) (new DialogInterface.OnClickListener() {
                            public final void onClick(DialogInterface dgr, int w) {
                                DailyPickActivity.this.setVoiceIntroShown(true);
                                AppPreferences.setBoolean((Context) DailyPickActivity.this, "IS_VOICE_INTRO_DIALOG_SHOWN", true);
                            }
                        }));
                        builder.show();
                    } else {
                        // Only this branch clears dialogShowing, so the top card stays untouched
                        // until a swipe arrives with no prompt due.
                        dialogShowing = false;
                    }
                }
            }
        }

        assert summary != null;
        // The times-up panel replaces the stack and controls once swipes reach the number of
        // suggestions. Example: 5 users and a swipe count of 5 show the panel, while a count of 4
        // keeps the stack.
        if (summary.getCardSwipesCount() < listOfSuggestedUser.size()) {
            ((CardView) _$_findCachedViewById(R.id.card_times_up)).setVisibility(View.GONE);
            ((TinderStackLayout) _$_findCachedViewById(R.id.tinderStackLayout)).setVisibility(View.VISIBLE);
        } else {
            ((CardView) _$_findCachedViewById(R.id.card_times_up)).setVisibility(View.VISIBLE);
            ((TinderStackLayout) _$_findCachedViewById(R.id.tinderStackLayout)).setVisibility(View.GONE);
            ((LinearLayout) _$_findCachedViewById(R.id.ll_control)).setVisibility(View.GONE);
        }
        assert cardViews != null;
        if (cardViews.size() > 0) {
            if (cardViews != null) {
                // Dropping index 0 makes the next card the front one for the buttons and
                // updateTopCard. This runs after the prompt checks, whatever prompt was opened.
                cardViews.remove(0);
            }
        }

        this.updateTopCard();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onCardSwipeUpSuccess(CardSwipeBroadcast cardSwipeBroadcast) {
        if (cardSwipeBroadcast.isTopSwiped()) {
            assert cardViews != null;
            cardViews.size();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so EventBus stops delivering to this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        timer.cancel();
        SessionData dataManager = SessionData.getInstance();
        // Stores the summary, with any audio URL or availability changes, back into the session
        // for later screens.
        dataManager.setDailyPicksSummary(summary);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(logTag, ": ");
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

}
