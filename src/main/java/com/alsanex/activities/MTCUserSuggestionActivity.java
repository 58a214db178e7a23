/*
 * Shows a swipeable stack of suggested contacts that are fetched in batches from the suggestion
 * API, with buttons that swipe the top card off in either direction or call its onHi5Swipe.
 * onCreate sets up the layout, puts a placeholder card in the stack and calls loadSuggestions. The
 * response callback stores the batch, resets the swipe count, the index and the stack size, and
 * adds up to stackSize cards. More cards come when the stack layout's publish subject reports one
 * card left. Each DpSummary event on EventBus keeps the stack, fetches the next batch while
 * totalCount is positive, or shows the end screen. cardViews lists the cards in the order they
 * were added, and currentIndex points at the next user in listOfSuggestedUser to become a card.
 */
package com.alsanex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alsanex.R;
import com.alsanex.dailypicks.activities.DailyPickSettingsActivity;
import com.alsanex.dailypicks.enums.PickTrigger;
import com.alsanex.dailypicks.fragment.DailyPicksPlanDialogFragment;
import com.alsanex.dailypicks.model.CardSwipeBroadcast;
import com.alsanex.dailypicks.model.DpSummary;
import com.alsanex.dailypicks.ui.MTCTinderStackLayout;
import com.alsanex.dailypicks.ui.TinderStackLayout;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.talkbuddies.MTCSuggestionsResponse;
import com.alsanex.gson_models.talkbuddies.UserContact;
import com.alsanex.helpers.SessionData;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;
import com.alsanex.view.MTCTinderCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;

public final class MTCUserSuggestionActivity extends BaseActivity {

    /**
     * Placeholder card added to the stack in onCreate before any data arrives and removed by the
     * first successful response; getLoadingCardView throws while it is still null.
     */
    public  MTCTinderCardView loadingCardView;

    /**
     * Index into listOfSuggestedUser of the next user to get a card; it is reset to 0 for each
     * batch and only grows as cards are added, and the fill loops stop once it reaches the list
     * size.
     */
    private int currentIndex;
    /**
     * Cards to fill at a time: the first fill of a batch adds up to stackSize cards, and a top-up
     * adds up to stackSize - 1 beside the one still showing.
     */
    private int stackSize = 3;
    /**
     * Summary read from SessionData in onCreate and written back in onDestroy; it supplies the
     * timer value, the swipe count that decides when a batch is used up, and the plans for the
     * plan dialog.
     */
    private DpSummary summary;
    /**
     * The batch from the last successful response; each load replaces it rather than appending to
     * it.
     */
    public  List<UserContact> listOfSuggestedUser;
    /**
     * Set only by showPlanDialog; onActivityResult throws if it runs before that.
     */
    public DailyPicksPlanDialogFragment dailyPicksPlanDialogFragment;
    /**
     * Self reference set in onCreate before loadSuggestions runs, because loadSuggestions reads it
     * for the progress dialog.
     */
    public MTCUserSuggestionActivity mActivity;
    /**
     * Cards in the order they were added to the stack; the buttons act on index 0, and
     * onCardSwipeListen removes the front entry after each swipe event.
     */
    private  ArrayList<MTCTinderCardView> cardViews;


    /**
     * Suggestions left on the server beyond those already fetched; it is set from the response
     * count on the first load and reduced by each batch size.
     */
    private int totalCount;


    /**
     * Throws the uninitialized-property exception if called before onCreate has created the card.
     */
    public final MTCTinderCardView getLoadingCardView()
    {
        if (loadingCardView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingCardView");
        }
        return loadingCardView;
    }



    public final void setListOfSuggestedUser( List<UserContact> users) {
        // A null list is rejected with an exception instead of being stored.
        Intrinsics.checkParameterIsNotNull(users, "<set-?>");
        this.listOfSuggestedUser = users;
    }

    public final List<UserContact> getListOfSuggestedUser() {
        // Null until the first successful response, so calling this earlier throws.
        if ( this.listOfSuggestedUser == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listOfSuggestedUser");

        }

        return  this.listOfSuggestedUser;
    }

    public final ArrayList<MTCTinderCardView> getCardViews()
    {
        return cardViews;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before every findCachedView call, since lookups search this
        // layout.
        this.setContentView(R.layout.activity_daily_pick);
        // Registered here and unregistered in onDestroy; the two @Subscribe methods below then
        // receive events on the main thread.
        EventBus.getDefault().register(this);
        TextView titleView = (TextView)this.findCachedView(R.id.txt_title_suggestion);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "txt_title_suggestion");
        titleView.setText("My Talk Circle");
        ImageView prefView = (ImageView)this.findCachedView(R.id.iv_pref);
        Intrinsics.checkExpressionValueIsNotNull(prefView, "iv_pref");
        // The icon is hidden, so of the two settings links only txt_manage_pref can be tapped,
        // although both get the same listener below.
        prefView.setVisibility(View.GONE);



        MTCTinderStackLayout mtcStackLayout = (MTCTinderStackLayout)this.findCachedView(R.id.mtcTinderStackLayout);
        Intrinsics.checkExpressionValueIsNotNull(mtcStackLayout, "mtcTinderStackLayout");
        mtcStackLayout.setVisibility(View.VISIBLE);

        TinderStackLayout tinderStackLayout =(TinderStackLayout)this.findCachedView(R.id.tinderStackLayout);
        Intrinsics.checkExpressionValueIsNotNull(tinderStackLayout, "tinderStackLayout");
        // Of the two stack layouts in this layout, only the MTC one is shown, and every card on
        // this screen goes into it.
        tinderStackLayout.setVisibility(View.GONE);


        this.mActivity = this;
        // mActivity and cardViews must be set before loadSuggestions runs below, because it and
        // the buttons read them.
        this.cardViews = new ArrayList<>();
        // The placeholder goes into the stack now and is removed when a response first succeeds.
        this.loadingCardView = new MTCTinderCardView(this);


        ((MTCTinderStackLayout) this.findCachedView(R.id.mtcTinderStackLayout)).addCard(this.getLoadingCardView());

        SessionData dataManager = SessionData.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(dataManager, "DataManager.getInstance()");
        // The summary must be present when the response arrives; if it is null, onSuccess throws
        // at the timer step and builds no cards.
        this.summary = dataManager.getDailyPicksSummary();

        // This only enqueues the request, so cards appear later, in its callback, after the
        // listeners below are set.
        this.loadSuggestions();
        ((ImageView)this.findCachedView(R.id.iv_pref)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Opens the settings screen, the same action as the txt_manage_pref listener.
                MTCUserSuggestionActivity activity =MTCUserSuggestionActivity.this;
                activity.startActivity(new Intent(activity, DailyPickSettingsActivity.class));
            }
        });
        ((TextView)this.findCachedView(R.id.txt_manage_pref)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MTCUserSuggestionActivity activity =MTCUserSuggestionActivity.this;
                activity.startActivity(new Intent(activity, DailyPickSettingsActivity.class));
            }
        });
        ((ImageView)this.findCachedView(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MTCUserSuggestionActivity.this.onBackPressed();
            }
        });
        ((FloatingActionButton)this.findCachedView(R.id.fab_hi)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {

                // Does nothing when no card is left; otherwise it animates the top card off by
                // twice its screenWidth, so a width of 1080 gives 2160 here and -2160 for fab_bye.
                if (MTCUserSuggestionActivity.this.getCardViews() != null) {
                    ArrayList<MTCTinderCardView> cards = MTCUserSuggestionActivity.this.getCardViews();
                    if (cards == null) {
                        Intrinsics.throwNpe();
                    }

                    if (cards.size() > 0) {
                        cards = MTCUserSuggestionActivity.this.getCardViews();
                        if (cards != null) {
                            MTCTinderCardView topCard;
                            if ((topCard = cards.get(0)) != null) {
                                ArrayList<MTCTinderCardView> currentCards = MTCUserSuggestionActivity.this.getCardViews();
                                if (currentCards == null) {
                                    Intrinsics.throwNpe();
                                }

                                View topView = currentCards.get(0);
                                currentCards = MTCUserSuggestionActivity.this.getCardViews();
                                if (currentCards == null) {
                                    Intrinsics.throwNpe();
                                }

                                // The top card is both the receiver and the view passed to
                                // animate.
                                topCard.animateSwipeOff(topView, currentCards.get(0).screenWidth * 2);
                            }
                        }
                    } else {
                        return;
                    }
                }

            }
        });
        ((FloatingActionButton)this.findCachedView(R.id.fab_bye)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Same guard as fab_hi; the negated distance sends the card the other way.
                if (MTCUserSuggestionActivity.this.getCardViews() != null) {
                    ArrayList<MTCTinderCardView> cards = MTCUserSuggestionActivity.this.getCardViews();
                    if (cards == null) {
                        Intrinsics.throwNpe();
                    }

                    if (cards.size() > 0) {
                        cards = MTCUserSuggestionActivity.this.getCardViews();
                        if (cards != null) {
                            MTCTinderCardView topCard;
                            if ((topCard = cards.get(0)) != null) {
                                ArrayList<MTCTinderCardView> currentCards = MTCUserSuggestionActivity.this.getCardViews();
                                if (currentCards == null) {
                                    Intrinsics.throwNpe();
                                }

                                View topView = currentCards.get(0);
                                currentCards = MTCUserSuggestionActivity.this.getCardViews();
                                if (currentCards == null) {
                                    Intrinsics.throwNpe();
                                }

                                topCard.animateSwipeOff(topView, -(currentCards.get(0).screenWidth * 2));
                            }
                        }
                    } else {
                        return;
                    }
                }

            }
        });
        ((FloatingActionButton)this.findCachedView(R.id.fab_hi5)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (MTCUserSuggestionActivity.this.getCardViews() != null) {
                    ArrayList<MTCTinderCardView> cards = MTCUserSuggestionActivity.this.getCardViews();
                    if (cards == null) {
                        Intrinsics.throwNpe();
                    }

                    if (cards.size() > 0) {
                        cards = MTCUserSuggestionActivity.this.getCardViews();
                        if (cards != null) {
                            MTCTinderCardView topCard;
                            if ((topCard = cards.get(0)) != null) {
                                ArrayList<MTCTinderCardView> currentCards = MTCUserSuggestionActivity.this.getCardViews();
                                if (currentCards == null) {
                                    Intrinsics.throwNpe();
                                }

                                // The top card is handed to its own onHi5Swipe instead of a swipe
                                // animation.
                                topCard.onHi5Swipe(currentCards.get(0));
                            }
                        }
                    } else {
                        return;
                    }
                }

            }
        });
    }



    /**
     * Shows a progress dialog and fetches a batch with getMTCSuggestionList; the argument is 0 on
     * every call from this class, and the callback rebuilds the stack from the returned list.
     */
    public final void loadSuggestions()
    {
        MTCUserSuggestionActivity activity = this.mActivity;
        // mActivity is set only in onCreate, so an earlier call throws here.
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
        }
        // The callback dismisses this dialog in onFinish.
        DialogUtils.showProgress(activity);
        ApiClient.createApi().getMTCSuggestionList(0).enqueue((Callback)(new ApiCallback<ResponseMain<MTCSuggestionsResponse>>(this) {
            @Override
            public void onSuccess(Response<ResponseMain<MTCSuggestionsResponse>> res) {
                // A null response leaves the placeholder and any existing cards as they are.
                if (res != null) {

                    // Any exception here, including the null checks below, is caught and logged,
                    // and the screen stays as it was at that step. The placeholder is removed
                    // first.
                    try {
                        ((MTCTinderStackLayout)findCachedView(R.id.mtcTinderStackLayout)).removeView((View) MTCUserSuggestionActivity.this.getLoadingCardView());
                        ResponseMain<MTCSuggestionsResponse> body = res.body();
                        if (body == null) {
                            Intrinsics.throwNpe();
                        }
                        List<UserContact> userContactList = ((MTCSuggestionsResponse)((ResponseMain)body).getData()).getUserContactList();
                        if (userContactList == null) {
                            Intrinsics.throwNpe();
                        }
                        setListOfSuggestedUser(userContactList);
                        // The count is read only while totalCount is 0, which holds before the
                        // first load. For example, count 25 with a batch of 10 sets 25 here and
                        // leaves 15 after the subtraction below, and the next batch of 10 leaves
                        // 5.
                        if(MTCUserSuggestionActivity.getTotalCount(MTCUserSuggestionActivity.this) == 0)
                        {
                            ResponseMain<MTCSuggestionsResponse> countBody = res.body();
                            if (countBody == null) {
                                Intrinsics.throwNpe();
                            }
                            Integer count = ((MTCSuggestionsResponse)((ResponseMain)countBody).getData()).getCount();
                            if (count == null) {
                                Intrinsics.throwNpe();
                            }
                            MTCUserSuggestionActivity.setTotalCount(MTCUserSuggestionActivity.this, count.intValue());

                        }
                        // The result drops below 0 if a batch is larger than what was left, and
                        // onCardSwipeListen treats that the same as 0.
                        MTCUserSuggestionActivity.setTotalCount(MTCUserSuggestionActivity.this,
                                MTCUserSuggestionActivity.getTotalCount(MTCUserSuggestionActivity.this) - getListOfSuggestedUser().size());
                        /**
                         * Reset the swipe count, the card index and the stack size
                         */
                        DpSummary currentSummary = MTCUserSuggestionActivity.getSummary(MTCUserSuggestionActivity.this);
                        // A null summary is skipped here but makes the timer step below throw, so
                        // no cards are built.
                        if (currentSummary != null) {
                            currentSummary.setCardSwipesCount(0);

                        }
                        MTCUserSuggestionActivity.setCurrentIndex(MTCUserSuggestionActivity.this, 0);
                        // Restored to 3, its initial value, on every load.
                        MTCUserSuggestionActivity.setStackSize(MTCUserSuggestionActivity.this, 3);

                        DpSummary timerSummary;
                        if ((timerSummary = MTCUserSuggestionActivity.getSummary(MTCUserSuggestionActivity.this)) == null) {
                            Intrinsics.throwNpe();
                        }

                        Long timeRemaining = timerSummary.getTimeRemainingSecs();
                        // Unboxing a null remaining time throws, which the catch below logs.
                        long remainingSecs = timeRemaining.longValue();
                        TextView timerView = (TextView) MTCUserSuggestionActivity.this.findCachedView(R.id.txt_timer);
                        // The timer text is set once per load, and nothing else in this class
                        // updates it.
                        timerView.setText(AppUtils.formatTimeHms(remainingSecs));
                        // The subscription is renewed on every load so that top-ups work on this
                        // batch's list and index.
                        MTCUserSuggestionActivity.startCardStack(MTCUserSuggestionActivity.this);
                        // An empty batch goes straight to the end screen in the else branch.
                        if((MTCUserSuggestionActivity.this.getListOfSuggestedUser() != null)  && (MTCUserSuggestionActivity.this.getListOfSuggestedUser().size() > 0)){
                            // startIndex is 0 because the index was just reset, so the loop adds
                            // users 0 to stackSize - 1; a batch of 2 gets two cards and then
                            // reaches the break.
                            int startIndex = MTCUserSuggestionActivity.getCurrentIndex(MTCUserSuggestionActivity.this);

                            // Fill the stack with the next suggested users while any are left
                            while(MTCUserSuggestionActivity.getCurrentIndex(MTCUserSuggestionActivity.this) < stackSize + startIndex) {

                                // Stops once every user in the batch has a card.
                                if((getListOfSuggestedUser().size() > MTCUserSuggestionActivity.getCurrentIndex(MTCUserSuggestionActivity.this)))
                                {
                                    MTCTinderCardView cardView = new MTCTinderCardView(MTCUserSuggestionActivity.this);
                                    // Each card is bound to its user and the shared summary, then
                                    // recorded in cardViews and added to the stack in the same
                                    // order, so the two stay aligned.
                                    cardView.bind(MTCUserSuggestionActivity.this.getListOfSuggestedUser().get(MTCUserSuggestionActivity.getCurrentIndex(MTCUserSuggestionActivity.this)), MTCUserSuggestionActivity.getSummary(MTCUserSuggestionActivity.this));
                                    ArrayList<MTCTinderCardView> cards;
                                    if ((cards = MTCUserSuggestionActivity.this.getCardViews()) != null) {
                                        cards.add(cardView);
                                    }

                                    ((MTCTinderStackLayout)MTCUserSuggestionActivity.this.findCachedView(R.id.mtcTinderStackLayout)).addCard(cardView);
                                    // Advancing the index makes the next pass, and later top-ups,
                                    // start at the following user.
                                    MTCUserSuggestionActivity.setCurrentIndex(MTCUserSuggestionActivity.this, MTCUserSuggestionActivity.getCurrentIndex(MTCUserSuggestionActivity.this) + 1);
                                } else{
                                    break;
                                }


                            }

                            // With cards present, the end card is hidden and the stack shown,
                            // undoing an earlier end screen.
                            CardView timesUpCard = (CardView)findCachedView(R.id.card_times_up);
                            Intrinsics.checkExpressionValueIsNotNull(timesUpCard, "card_times_up");
                            timesUpCard.setVisibility(View.GONE);

                            MTCTinderStackLayout stackLayout = (MTCTinderStackLayout)findCachedView(R.id.mtcTinderStackLayout);
                            Intrinsics.checkExpressionValueIsNotNull(stackLayout, "mtcTinderStackLayout");
                            stackLayout.setVisibility(View.VISIBLE);
                        }
                        else{
                            // End state for an empty batch: the end card, the description and the
                            // title are shown, and the preference link, the timer and the stack
                            // are hidden. Unlike the end state in onCardSwipeListen, the control
                            // buttons stay visible.
                            LinearLayout managePrefLayout = (LinearLayout)findCachedView(R.id.ll_manage_pref);
                            Intrinsics.checkExpressionValueIsNotNull(managePrefLayout, "ll_manage_pref");
                            managePrefLayout.setVisibility(View.GONE);
                            CardView timesUpCard = (CardView)MTCUserSuggestionActivity.this.findCachedView(R.id.card_times_up);
                            Intrinsics.checkExpressionValueIsNotNull(timesUpCard, "card_times_up");
                            timesUpCard.setVisibility(View.VISIBLE);
                            LinearLayout timerLayout = (LinearLayout)MTCUserSuggestionActivity.this.findCachedView(R.id.ll_timer);
                            Intrinsics.checkExpressionValueIsNotNull(timerLayout, "ll_timer");
                            timerLayout.setVisibility(View.GONE);

                            TextView descView = (TextView)MTCUserSuggestionActivity.this.findCachedView(R.id.txt_desc_mtc);
                            Intrinsics.checkExpressionValueIsNotNull(descView, "txt_desc_mtc");
                            descView.setVisibility(View.VISIBLE);

                            TextView titleView = (TextView)MTCUserSuggestionActivity.this.findCachedView(R.id.txt_title_daily_pic);
                            Intrinsics.checkExpressionValueIsNotNull(titleView, "txt_title_daily_pic");
                            titleView.setText("That’s it for now");
                            MTCTinderStackLayout stackLayout = (MTCTinderStackLayout)MTCUserSuggestionActivity.this.findCachedView(R.id.mtcTinderStackLayout);
                            Intrinsics.checkExpressionValueIsNotNull(stackLayout, "mtcTinderStackLayout");
                            stackLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        com.crashlytics.android.Crashlytics.logException(e);
                        e.printStackTrace();
                    }
                }

            }

            // Failures are ignored, so no message is shown and a placeholder still in the stack
            // stays there.
            @Override
            public void onFailure( int statusCode,  FailureMessage apiError) {

            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }
        }));
    }



    public final void showPlanDialog() {
        // Uses the summary's subscription plans, or null plans when there is no summary, with the
        // HI5_10 trigger, and keeps the fragment for onActivityResult.
        DailyPicksPlanDialogFragment fragment = DailyPicksPlanDialogFragment.newInstance(this.summary != null ? this.summary.getSubscriptionPlans() : null, PickTrigger.HI5_10);
        Intrinsics.checkExpressionValueIsNotNull(fragment, "DailyPicksPlanDialogFrag…PickTrigger.HI5_10)");
        this.dailyPicksPlanDialogFragment = fragment;
        DailyPicksPlanDialogFragment dialogFragment = this.dailyPicksPlanDialogFragment;
        if (dialogFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dailyPicksPlanDialogFragment");
        }

        if (dialogFragment != null) {
            dialogFragment.show(this.getSupportFragmentManager(), "Dialog Fragment");
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is forwarded to the plan dialog fragment, and the call throws if
        // showPlanDialog has not run yet.
        super.onActivityResult(requestCode, resultCode, data);
        DailyPicksPlanDialogFragment dialogFragment = this.dailyPicksPlanDialogFragment;
        if (dialogFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dailyPicksPlanDialogFragment");
        }

        if (dialogFragment != null) {
            dialogFragment = this.dailyPicksPlanDialogFragment;
            if (dialogFragment == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dailyPicksPlanDialogFragment");
            }

            dialogFragment.onActivityResult(requestCode, resultCode, data);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onCardSwipeListen( DpSummary topCardMovedEvent) {
        // The event is only null-checked; the decision uses this.summary's swipe count against the
        // batch size. For a batch of 10, counts 0 to 9 keep the stack. At 10, a totalCount of 5
        // fetches the next batch, and a totalCount of 0 or less shows the end screen.
        Intrinsics.checkParameterIsNotNull(topCardMovedEvent, "topCardMovedEvent");
        DpSummary currentSummary = this.summary;
        // A null summary, or a list not yet loaded, makes this method throw before any view
        // changes.
        if (currentSummary == null) {
            Intrinsics.throwNpe();
        }

        int cardSwipesCount = currentSummary.getCardSwipesCount();
        List<UserContact> suggestedUsers = this.listOfSuggestedUser;
        if (suggestedUsers == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listOfSuggestedUser");
        }

        if (cardSwipesCount < suggestedUsers.size() ) {
            CardView timesUpCard = (CardView)this.findCachedView(R.id.card_times_up);
            Intrinsics.checkExpressionValueIsNotNull(timesUpCard, "card_times_up");
            timesUpCard.setVisibility(View.GONE);
            MTCTinderStackLayout stackLayout = (MTCTinderStackLayout)this.findCachedView(R.id.mtcTinderStackLayout);
            Intrinsics.checkExpressionValueIsNotNull(stackLayout, "mtcTinderStackLayout");
            stackLayout.setVisibility(View.VISIBLE);
        }
        else if( getTotalCount(this) > 0)
        {
            // This only enqueues the request, so the front card is removed below before the new
            // batch arrives and adds its cards.
            loadSuggestions();
        }

       else {
            // Same end state as an empty batch in loadSuggestions, except that the control buttons
            // are hidden too, so no more swipes can start from them.
            TextView titleView = (TextView)this.findCachedView(R.id.txt_title_daily_pic);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "txt_title_daily_pic");
            titleView.setText("That’s it for now");
            CardView timesUpCard = (CardView)this.findCachedView(R.id.card_times_up);
            Intrinsics.checkExpressionValueIsNotNull(timesUpCard, "card_times_up");
            timesUpCard.setVisibility(View.VISIBLE);
            TextView descView = (TextView)findCachedView(R.id.txt_desc_mtc);
            Intrinsics.checkExpressionValueIsNotNull(descView, "txt_desc_mtc");
            descView.setVisibility(View.VISIBLE);
            LinearLayout managePrefLayout = (LinearLayout)findCachedView(R.id.ll_manage_pref);
            Intrinsics.checkExpressionValueIsNotNull(managePrefLayout, "ll_manage_pref");
            managePrefLayout.setVisibility(View.GONE);
            LinearLayout timerLayout = (LinearLayout)findCachedView(R.id.ll_timer);
            Intrinsics.checkExpressionValueIsNotNull(timerLayout, "ll_timer");
            timerLayout.setVisibility(View.GONE);
            MTCTinderStackLayout stackLayout = (MTCTinderStackLayout)this.findCachedView(R.id.mtcTinderStackLayout);
            Intrinsics.checkExpressionValueIsNotNull(stackLayout, "mtcTinderStackLayout");
            stackLayout.setVisibility(View.GONE);

            LinearLayout controlLayout = (LinearLayout)findCachedView(R.id.ll_control);
            Intrinsics.checkExpressionValueIsNotNull(controlLayout, "ll_control");
            controlLayout.setVisibility(View.GONE);
        }

        // Drop the swiped card from the front of the list
        if (this.cardViews != null) {
            ArrayList<MTCTinderCardView> cards = this.cardViews;
            if (cards == null) {
                Intrinsics.throwNpe();
            }

            // An empty list is left as it is, so an event with no tracked card removes nothing.
            if (cards.size() > 0) {
                cards = this.cardViews;
                if (cards != null) {
                    cards.remove(0);
                }
            }
        }



    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onCardSwipeUpSuccess( CardSwipeBroadcast cardSwipeBroadcast) {
        Intrinsics.checkParameterIsNotNull(cardSwipeBroadcast, "cardSwipeBroadcast");
        if (cardSwipeBroadcast.isTopSwiped()) {
            if (this.cardViews != null) {
                ArrayList<MTCTinderCardView> cards = this.cardViews;
                if (cards == null) {
                    Intrinsics.throwNpe();
                }

                cards.size();
            }

        }
    }

    /**
     * These static accessors let the anonymous callbacks read and change this activity's private
     * state.
     */
    public static final int getCurrentIndex( MTCUserSuggestionActivity activity) {
        return activity.currentIndex;
    }

    public static final void setCurrentIndex( MTCUserSuggestionActivity activity, int index) {

        activity.currentIndex = index;
    }

    public static final int getStackSize( MTCUserSuggestionActivity activity) {
        return activity.stackSize;
    }

    public static final void setStackSize( MTCUserSuggestionActivity activity, int size) {
        activity.stackSize = size;
    }

    public static final DpSummary getSummary( MTCUserSuggestionActivity activity) {
        return activity.summary;
    }

    public static final void setTotalCount( MTCUserSuggestionActivity activity, int totalCount) {
        activity.totalCount = totalCount;
    }

    public static final int getTotalCount( MTCUserSuggestionActivity activity) {
        return activity.totalCount;
    }

    /**
     * Called from the response callback to subscribe to the stack again.
     */
    public static final void startCardStack( MTCUserSuggestionActivity activity) {
        activity.subscribeToCardStack();
    }


    /**
     * Kept so that each new load can unsubscribe the previous listener before adding its own.
     */
    private rx.Subscription cardStackSubscription;

    private final void subscribeToCardStack() {
        // With one listener at a time, a count of 1 tops the stack up once and not once per
        // earlier load.
        if (this.cardStackSubscription != null) {
            this.cardStackSubscription.unsubscribe();
        }
        // Values are delivered on the Android main thread, so the cards below are added to the
        // layout on that thread.
        this.cardStackSubscription = ((MTCTinderStackLayout)this.findCachedView(R.id.mtcTinderStackLayout)).getPublishSubject().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((Subscriber)(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError( Throwable e) {
                // An error ends the subscription with no other handling, and top-ups stop until
                // the next load subscribes again.
                Intrinsics.checkParameterIsNotNull(e, "e");
            }

            @Override
            public void onNext(Object t) {
                // Each value is cast to Integer, so a value of another type throws
                // ClassCastException.
                this.handleStackCount((Integer)t);
            }

            // When the layout reports a single remaining card, top the stack up again
            public void handleStackCount( Integer count) {
                // Only a count of exactly 1 starts a top-up; null and other counts are ignored.
                if (count != null && count == 1) {


                    int index = MTCUserSuggestionActivity.getCurrentIndex(MTCUserSuggestionActivity.this);

                    // Adds up to stackSize - 1 cards beside the remaining one. For example, with
                    // currentIndex 3 and stackSize 3 it adds users 3 and 4 and leaves the index at
                    // 5, unless the batch ends first.
                    while(MTCUserSuggestionActivity.getCurrentIndex(MTCUserSuggestionActivity.this) < stackSize + index - 1) {
                        if((MTCUserSuggestionActivity.this.getListOfSuggestedUser().size() > MTCUserSuggestionActivity.getCurrentIndex(MTCUserSuggestionActivity.this) ))
                        {
                            MTCTinderCardView cardView = new MTCTinderCardView(MTCUserSuggestionActivity.this);
                            // Each card is built and recorded the same way as in the first fill in
                            // onSuccess.
                            cardView.bind(MTCUserSuggestionActivity.this.getListOfSuggestedUser().get(MTCUserSuggestionActivity.getCurrentIndex(MTCUserSuggestionActivity.this)), MTCUserSuggestionActivity.getSummary(MTCUserSuggestionActivity.this));
                            ArrayList<MTCTinderCardView> cards;
                            if ((cards = MTCUserSuggestionActivity.this.getCardViews()) != null) {
                                cards.add(cardView);
                            }

                            ((MTCTinderStackLayout)MTCUserSuggestionActivity.this.findCachedView(R.id.mtcTinderStackLayout)).addCard(cardView);
                            MTCUserSuggestionActivity.setCurrentIndex(MTCUserSuggestionActivity.this, MTCUserSuggestionActivity.getCurrentIndex(MTCUserSuggestionActivity.this) + 1);
                        } else {
                            break;
                        }
                    }
                }
            }
        }));
    }


    /**
     * Maps a view id to the view found for it; it is created on the first lookup.
     */
    private HashMap viewCache;




    // Looks up a view by id once and keeps it for later calls
    public  View findCachedView(int id) {
        if (viewCache == null) {

            this.viewCache = new HashMap<>();

        }

        View view ;
        // A null result is stored but reads back as null, so an id with no view is searched again
        // on each call.
        if ((view = (View)this.viewCache.get(id)) == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }



    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Pairs with the register call in onCreate so that the bus stops delivering to this
        // activity.
        EventBus.getDefault().unregister(this);
        SessionData dataManager = SessionData.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(dataManager, "DataManager.getInstance()");
        // Writes back the summary, including the swipe count this screen reset, so later readers
        // of SessionData see the changes made here.
        dataManager.setDailyPicksSummary(this.summary);



    }


}
