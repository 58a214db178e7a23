/*
 * Renders one swipeable suggestion card for a user contact, turning drags into swipe decisions and
 * running playback of the contact's intro audio. bind fills the views from a UserContact and
 * DpSummary and prepares the UpdatePick that each swipe sends through DailyPicksUpdater. onTouch
 * moves and tilts the front card and fades the like, nope and request labels. On release it routes
 * to animateSwipeOff (left or right), onHi5Swipe (up) or resetCard. Swipe counters go into the
 * shared DpSummary, which is reposted as a sticky EventBus event, while the play button drives one
 * MediaPlayer through togglePlayback.
 */
package com.alsanex.view;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.MTCUserSuggestionActivity;
import com.alsanex.dailypicks.api.DailyPicksUpdater;
import com.alsanex.dailypicks.enums.MatchResult;
import com.alsanex.dailypicks.enums.PickSource;
import com.alsanex.dailypicks.events.RxEventBus;
import com.alsanex.dailypicks.values.WeightValue;
import com.alsanex.dailypicks.fragment.MatchBuddyDialogFragment;
import com.alsanex.dailypicks.model.CardSwipeBroadcast;
import com.alsanex.dailypicks.model.DpSummary;
import com.alsanex.dailypicks.model.UpdatePick;
import com.alsanex.dailypicks.model.UserInfo;
import com.alsanex.dailypicks.ui.CardLayoutUtils;
import com.alsanex.dailypicks.ui.MTCTinderStackLayout;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.hottopic.AudioDetails;
import com.alsanex.gson_models.talkbuddies.UserContact;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Acts as its own touch listener, so drag handling stays with the card; init registers it and
 * onDetachedFromWindow removes it.
 */
public class MTCTinderCardView extends FrameLayout implements View.OnTouchListener {


    /**
     * Screen size in pixels captured in init; swipe limits, label fades, rotation and off-screen
     * targets are all scaled from these.
     */
    public int screenWidth;
    public int screenHeight;


    /**
     * Copied from the bound contact; sendListenEvent compares it with the signed-in user's id so
     * that listening to one's own audio is not reported.
     */
    int connectUserId;


    /**
     * downX/downY hold the touch-down point in card-local coordinates; each move's deltas are
     * measured against it and applied to the card.
     */
    private float downX, downY, touchX, touchY, deltaX, deltaY;
    /**
     * Compared against the card's centre in isOffLeft, isOffRight and isOffTop when the finger
     * lifts.
     */
    private float leftThreshold, rightThreshold;
    private float topThreshold;
    private int marginPx;
    public UserContact userContact;
    public DpSummary dpSummary;
    /**
     * One request reused for this card's decision; bind sets the contact id and source, and each
     * swipe only changes the status before sending.
     */
    private UpdatePick updatePick;
    private AppCompatActivity activity;
    private LinearLayout introAudioLayout;
    boolean hasPendingSwipe = false;

    int pendingCount = 0;

    private ImageView avatarView;
    private TextView nameView, sourceText;
    private TextView locationView, callCountView, talkTimeView, lastTalkedView;
    private TextView likeText, nopeText, requestText;
    private CardView sourceCard;
    private AudioDetails audioDetails;
    /**
     * Set by setAudio; startAudio does nothing while it is empty.
     */
    String audioUrl = "";
    /**
     * Length of the prepared clip split into whole minutes and leftover seconds, filled in
     * onPrepared.
     */
    long audioMinutes = 0, audioSeconds = 0;
    private Handler handler = new Handler();
    private MediaPlayer mediaPlayer = null;
    /**
     * False means the next play click starts or resumes; the click handler flips it after each
     * togglePlayback call, and stopAudio flips it back when playback ends so the next click starts
     * again.
     */
    private boolean isPaused = false;
    /**
     * Reschedules itself every second while a player exists and broadcasts the position in
     * milliseconds as a local "progress" intent; the chain ends when the handler callbacks are
     * removed or the player is nulled.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {

            if (mediaPlayer != null) {

                int position = mediaPlayer.getCurrentPosition();
                long minutes = TimeUnit.MILLISECONDS.toMinutes(position);
                long seconds = TimeUnit.MILLISECONDS.toSeconds(position);
                seconds = seconds - TimeUnit.MINUTES.toSeconds(minutes);
                scheduleProgress();

                Intent intent = new Intent("progress");
                intent.putExtra("progress", position);
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }
        }
    };
    /**
     * Also assigned in init through findViewById, so the card has these views whether or not the
     * binding class is applied.
     */
    @BindView(R.id.ib_play)
    public ImageButton ibPlay;
    @BindView(com.facebook.R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Only the context constructor exists; the context must be the suggestion activity because
     * init casts it.
     */
    public MTCTinderCardView(Context context) {
        super(context);
        init(context, null);
    }


    private void init(Context context, AttributeSet attrs) {
        // Edit-mode previews skip inflation and the activity cast, which would fail outside the
        // running activity.
        if (!isInEditMode()) {
            inflate(context, R.layout.card_view_daily_pic, this);
            updatePick = new UpdatePick();
            activity = (MTCUserSuggestionActivity) getContext();
            introAudioLayout = findViewById(R.id.ll_intro_audio);
            avatarView = findViewById(R.id.img_profile);
            nameView = findViewById(R.id.txt_name);
            sourceText = findViewById(R.id.txt_source);
            sourceCard = findViewById(R.id.card_source);
            locationView = findViewById(R.id.txt_location);
            callCountView = findViewById(R.id.txt_call_count);
            talkTimeView = findViewById(R.id.txt_talk_time);
            lastTalkedView = findViewById(R.id.txt_ago);

            likeText = findViewById(R.id.like_tv);
            nopeText = findViewById(R.id.nope_tv);
            requestText = findViewById(R.id.request_tv);

            likeText.setRotation(-15f);
            nopeText.setRotation(15f);

            ibPlay = findViewById(R.id.ib_play);
            progressBar = findViewById(com.facebook.R.id.progress_bar);

            screenWidth = CardLayoutUtils.getScreenWidth(context);
            screenHeight = CardLayoutUtils.getScreenHeight(context);

            // Limits are sixths of the screen, e.g. on a 1080 x 1920 screen the centre must go
            // below x 180, above x 900, or above y 320 to count as a swipe.
            leftThreshold = screenWidth * 1 / 6f;
            rightThreshold = screenWidth * 5 / 6f;
            topThreshold = screenHeight * 1 / 6f;

            marginPx = CardLayoutUtils.dpToPx(context, 16);


            setOnTouchListener(this);
        }
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // only the top card of the stack reacts to touches
        boolean isFrontCard = true;
        // The stack draws its last child on top, so comparing against it identifies the front
        // card; the parent must be an MTCTinderStackLayout or the cast fails.
        MTCTinderStackLayout parentLayout = (MTCTinderStackLayout) view.getParent();
        MTCTinderCardView tinderCardView = (MTCTinderCardView) parentLayout.getChildAt(parentLayout.getChildCount() - 1);
        if (!tinderCardView.equals(view))
            isFrontCard = false;
        if (isFrontCard) {

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN: {
                    // Returning true on down claims the gesture so that move and up events reach
                    // this listener; clearAnimation stops anything still moving the card.
                    downX = event.getX();
                    downY = event.getY();
                    view.clearAnimation();
                    return true;

                }

                case MotionEvent.ACTION_MOVE: {
                    // Event coordinates are relative to the card, and the card is shifted by the
                    // delta each time, so the finger stays near downX/downY inside the card and
                    // each delta covers only the latest step.
                    touchX = event.getX();
                    touchY = event.getY();
                    deltaX = touchX - downX;
                    deltaY = touchY - downY;
                    float cardX = view.getX() + deltaX;
                    float cardY = view.getY() + deltaY;
                    // Listeners get the card's new left edge as the weight, e.g. 300 after
                    // dragging 300 px right from the origin.
                    RxEventBus.create().emit(new WeightValue(cardX));
                    view.setX(view.getX() + (deltaX));
                    view.setY(view.getY() + (deltaY));
                    updateRotation(view, view.getX());
                    updateOverlayAlpha(cardX, cardY);
                    updateRequestAlpha(cardX, cardY);
                    return true;
                }

                case MotionEvent.ACTION_UP: {
                    // Checks run left, right, then top, so a card released both far left and high
                    // counts as a left swipe.
                    if (isOffLeft(view)) {
                        // The target is twice the screen width past the edge, so the card is fully
                        // out of sight before it is removed.
                        RxEventBus.create().emit(new WeightValue(-screenWidth));
                        animateSwipeOff(view, -screenWidth * 2);
                    } else if (isOffRight(view)) {
                        RxEventBus.create().emit(new WeightValue(screenWidth));
                        animateSwipeOff(view, screenWidth * 2);
                        showDialogIfConnected();
                    } else if (isOffTop(view)) {
                        onHi5Swipe(view);
                    } else {
                        // A release short of every limit reports zero weight and springs the card
                        // back.
                        RxEventBus.create().emit(new WeightValue(0f));
                        resetCard(view);
                    }
                    return true;
                }

                case MotionEvent.ACTION_CANCEL: {
                    RxEventBus.create().emit(new WeightValue(0f));
                    resetCard(view);
                    return true;
                }
            }

        }
        // Cards other than the front one fall through to the default FrameLayout handling and do
        // not move.
        return super.onTouchEvent(event);
    }

    /**
     * Opens the match dialog only when the bound contact's status equals one of the two
     * CONNECT_USER statuses; an unbound card does nothing.
     */
    public void showDialogIfConnected() {
        if (userContact == null)
            return;
        if (userContact.getStatus() == MatchResult.CONNECT_USER_HI5_GIVEN.getStatus()
                || userContact.getStatus() == MatchResult.CONNECT_USER_HI_GIVEN.getStatus())
            showConnectDialog();

    }

    private void updateRotation(View view, float x) {
        // Rotation grows with horizontal offset, 40 degrees at a full screen width, e.g. x = 270
        // on a 1080 px screen gives 10 degrees.
        float rotation = 40f * x / screenWidth;
        int topOrBottom = view.getHeight() / 2;
        // Grabbing above the middle, less two margins, tilts the card with the drag; grabbing
        // lower tilts it the other way.
        if (downY < topOrBottom - marginPx * 2) {
            view.setRotation(rotation);
        } else {
            view.setRotation(-rotation);
        }
    }

    private void updateOverlayAlpha(float x, float y) {
        // Labels show only once the card is more than an eighth of the screen sideways and not
        // more than an eighth up; screenWidth / 8 is integer division.
        if ((x > screenWidth / 8 || x < -screenWidth / 8) && y >= -(screenHeight / 8)) {
            // One signed value drives both labels: positive x fades in like, negative fades in
            // nope. With marginPx 48 on a 1080 px screen, x = 588 gives like alpha 1 and x = -492
            // gives nope alpha 1.
            float likeAlpha = (x - marginPx) / (screenWidth * 1 / 2f);
            likeText.setAlpha(likeAlpha);
            nopeText.setAlpha(-likeAlpha);
        } else {
            likeText.setAlpha(0f);
            nopeText.setAlpha(0f);
        }
    }

    private void updateRequestAlpha(float x, float y) {
        // The request label shows only for an upward drag past an eighth of the screen height
        // while within an eighth sideways, keeping it apart from the like and nope labels.
        if (y < -(screenHeight / 8) && x <= screenWidth / 8 && x >= -screenWidth / 8) {
            // Alpha rises as y goes more negative, e.g. with a 1920 px screen and marginPx 48, y =
            // -912 gives 1.
            requestText.setAlpha(-((y - marginPx) / (screenHeight * 1 / 2f)));
        } else {
            requestText.setAlpha(0f);
        }
    }

    private boolean isOffLeft(View view) {
        // Measures the card's horizontal centre; getWidth() / 2 is integer division.
        if (view.getX() + view.getWidth() / 2 < leftThreshold) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isOffTop(View view) {
        if (view.getY() + view.getHeight() / 2 < topThreshold) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isOffRight(View view) {
        if (view.getX() + view.getWidth() / 2 > rightThreshold) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Every horizontal swipe adds to the swipe count, and a right swipe also adds to the hi count,
     * before the summary is reposted as a sticky event so later subscribers get the latest totals.
     */
    public void animateSwipeOff(View view, int positionX) {
        if (dpSummary != null)
            dpSummary.setCardSwipesCount(dpSummary.getCardSwipesCount() + 1);
        if (positionX > 0) {
            if (dpSummary != null)
                dpSummary.setCardSwipeHiCount(dpSummary.getCardSwipeHiCount() + 1);
            likeText.setAlpha(1f);
        } else {
            nopeText.setAlpha(1f);
        }
        if (dpSummary != null)
            EventBus.getDefault().postSticky(dpSummary);

        // Status 7 for right and 6 for left is pushed for the bound contact as soon as the swipe
        // is decided, before the animation runs.
        updatePick.setStatus(positionX > 0 ? 7 : 6);
        new DailyPicksUpdater().pushDailyPicks(updatePick);

        // The card flies to the off-screen x with y back at 0; AccelerateInterpolator makes it
        // speed up as it leaves.
        view.animate()
                .x(positionX)
                .y(0)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(300)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        likeText.setAlpha(0f);
                        nopeText.setAlpha(0f);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Removing the card at the end makes the next card the stack's top child;
                        // the null check covers a card already detached.
                        ViewGroup parent = (ViewGroup) view.getParent();
                        if (parent != null)
                            parent.removeView(view);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }
                });
    }

    /**
     * An upward swipe spends one of today's hi5s; without a summary the card just springs back.
     */
    public void onHi5Swipe(View view) {
        if (dpSummary == null) {
            resetCard(view);
            return;
        }
        // Remaining allowance is max minus used, e.g. max 3 with 2 used leaves 1, so the swipe
        // goes through and the used count becomes 3.
        if (dpSummary.getMaxHi5() - dpSummary.getTodayHi5Count() > 0) {
            dpSummary.setTodayHi5Count(dpSummary.getTodayHi5Count() + 1);
            RxEventBus.create().emit(new WeightValue(screenHeight));
            animateSwipeDown(view, -screenHeight * 2);
            EventBus.getDefault().postSticky(new CardSwipeBroadcast(true));
            showDialogIfConnected();
            // Only the hi5 count and the total swipe count move here; the hi count from
            // animateSwipeOff is not touched.
            dpSummary.setCardSwipesCount(dpSummary.getCardSwipesCount() + 1);
            EventBus.getDefault().postSticky(dpSummary);
        } else {
            // Out of allowance: a plan with more than one hi5 that is used up gets a limit toast,
            // while other cases such as max 1 used or max 0 open the activity's plan dialog; the
            // card returns to place either way.
            if (dpSummary.getMaxHi5() > 1 && dpSummary.getTodayHi5Count() >= dpSummary.getMaxHi5()) {
             AppUtils.showToastSdk(getContext(),"Today's limit exhausted");
                resetCard(view);
            } else {
                ((MTCUserSuggestionActivity) getContext()).showPlanDialog();
            }
            resetCard(view);
        }

    }

    /**
     * Hosts the dialog in the activity captured in init.
     */
    public void showConnectDialog() {
        MatchBuddyDialogFragment dialog = MatchBuddyDialogFragment.newInstance(userContact);
        dialog.show(activity.getSupportFragmentManager(), "Dialog Fragment");
    }

    private void resetCard(View view) {
        // Springs the card back to the origin with an overshoot and hides all three labels.
        view.animate().x(0).y(0).rotation(0).setInterpolator(new OvershootInterpolator()).setDuration(300);
        likeText.setAlpha(0f);
        nopeText.setAlpha(0f);
        requestText.setAlpha(0f);
    }

    public void animateSwipeDown(View view, int positionY) {
        // Status 8 is pushed for an upward swipe before the card flies off the top; positionY is
        // negative.
        updatePick.setStatus(8);
        new DailyPicksUpdater().pushDailyPicks(updatePick);
        view.animate()
                .x(0)
                .y(positionY)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(300)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ViewGroup parent = (ViewGroup) view.getParent();
                        if (parent != null)
                            parent.removeView(view);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                });

    }

    /**
     * A null contact leaves the card untouched. Otherwise the contact and summary are kept for
     * swipe handling, and the pick request is tied to this contact before any swipe can push it.
     */
    public void bind(UserContact userContact, DpSummary summary) {
        if (userContact == null) {
            return;
        }

        this.userContact = userContact;
        this.dpSummary = summary;
        updatePick.setUser_contact_id(userContact.getId());
        updatePick.setDaily_pick_source(PickSource.MTC.getSource());
        findViewById(R.id.rl_main).setVisibility(VISIBLE);
        findViewById(R.id.ll_mutual_conv).setVisibility(VISIBLE);
        UserInfo userInfo = userContact.getUserInfo();
        userInfo.getUserActivityAnalysis();
        // Shows or hides the intro audio row depending on whether the contact has audio details.
        setAudio(userInfo.getAudioDetails());
        AppUtils.loadProfileImageByGender(getContext(), userInfo.getUncompressedProfilePic(), userInfo.getGender(),
                userContact.getConnectUserId().toString(), avatarView);
        nameView.setText(userInfo.getName());
        sourceText.setText("Talked Earlier");
        sourceCard.setCardBackgroundColor(Color.parseColor("#fea32e"));
        if (TextUtils.isEmpty(userInfo.getDisplayLocation())) // check if display loc present
        {
            // GONE drops the row from the layout instead of leaving empty space.
            locationView.setVisibility(GONE);
        } else {
            locationView.setVisibility(VISIBLE);
            locationView.setText(userInfo.getDisplayLocation());
        }
        connectUserId = userContact.getConnectUserId();
        callCountView.setText(AppUtils.formatCompactNumber(userContact.getTotalCall()));
        // Talk time is divided by 60 and rounded up, e.g. 125 becomes 3; the 1.0 factor keeps the
        // division in floating point so ceil can round.
        talkTimeView.setText(AppUtils.formatCompactNumber((long) Math.ceil(userContact.getTotalTalktime() * 1.0 / 60)));
        // A missing last-talked value shows NA instead of a date.
        if (userContact.getLastTalked() != null)
            lastTalkedView.setText(AppUtils.formatDayMonth(userContact.getLastTalked()));
        else
            lastTalkedView.setText("NA");
        findViewById(R.id.txt_more_details).setVisibility(INVISIBLE);
    }

    /**
     * Stores the details for sendListenEvent and wires the play button only when audio exists;
     * clicks then alternate togglePlayback(false) and togglePlayback(true) through isPaused.
     */
    private void setAudio(AudioDetails audioDetails) {
        this.audioDetails = audioDetails;
        if (audioDetails != null) {
            introAudioLayout.setVisibility(VISIBLE);
            audioUrl = audioDetails.getAudioUrl();
            long duration = audioDetails.getLength();
            long minutes = TimeUnit.SECONDS.toMinutes(duration);
            long seconds = TimeUnit.SECONDS.toSeconds(duration);

            seconds = seconds - TimeUnit.MINUTES.toSeconds(minutes);
            ibPlay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    togglePlayback(isPaused);
                    isPaused = !isPaused;
                }

            });
        } else {
            introAudioLayout.setVisibility(GONE);
        }

    }
    /**
     * False starts a new player if none exists or resumes the current one; true pauses.
     */
    public void togglePlayback(boolean isPaused){
        if (!isPaused) {
            if (mediaPlayer == null)
                startAudio();
            else
                resumeAudio();
        } else {
            pauseAudio();
        }
    }

    private void scheduleProgress() {
        // The delay means the first progress report comes one second after scheduling.
        handler.postDelayed(progressRunnable, 1000);

    }

    /**
     * Without a URL nothing happens. Otherwise a new player prepares the stream asynchronously
     * while the spinner replaces the play button.
     */
    private void startAudio() {
        if (TextUtils.isEmpty(audioUrl))
            return;
        mediaPlayer = new MediaPlayer();
        progressBar.setVisibility(VISIBLE);
        ibPlay.setVisibility(GONE);

        try {
            mediaPlayer.setDataSource(audioUrl);
            mediaPlayer.prepareAsync();
            // Preparation finishes later in this callback, which starts playback, records the
            // length, restores the button with the pause icon and reports the listen.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    long duration = mediaPlayer.getDuration();
                    audioMinutes = TimeUnit.MILLISECONDS.toMinutes(duration);
                    // Length split into minutes and leftover seconds, e.g. 95000 ms gives 1 and
                    // 35.
                    audioSeconds = TimeUnit.MILLISECONDS.toSeconds(duration);
                    audioSeconds = audioSeconds - TimeUnit.MINUTES.toSeconds(audioMinutes);
                    progressBar.setVisibility(GONE);
                    ibPlay.setVisibility(VISIBLE);
                    ibPlay.setBackgroundResource(R.drawable.ic_pause_blue);
                    sendListenEvent();
                }
            });
        } catch (IOException ex) {
            // On a bad source the player is released and the button restored; flipping isPaused
            // here cancels the flip the click handler makes next, so the following click tries to
            // start again.
            ex.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            progressBar.setVisibility(GONE);
            ibPlay.setVisibility(VISIBLE);
            isPaused = !isPaused;
            return;
        }
        // Playback that reaches its end goes through stopAudio, which releases the player and
        // resets the play state.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                stopAudio();
            }
        });
        // Progress reports and keep-screen-on begin as soon as preparation is requested, not when
        // playback starts.
        scheduleProgress();
        keepScreenOn();

    }

    private void resumeAudio() {
        ibPlay.setBackgroundResource(R.drawable.ic_pause_blue);
        // Clearing pending callbacks first keeps a second progress chain from running beside the
        // first.
        handler.removeCallbacks(progressRunnable);
        if (mediaPlayer != null)
            mediaPlayer.start();
        scheduleProgress();
    }

    private void stopAudio() {
        ibPlay.setBackgroundResource(R.drawable.ic_play_blue);
        // The progress chain stops before the player is released; nulling the field makes the next
        // play click build a new player.
        handler.removeCallbacks(progressRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        isPaused = !isPaused;
        // Undoes keepScreenOn now that nothing is playing.
        if ((MTCUserSuggestionActivity) getContext() != null)
            ((MTCUserSuggestionActivity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void pauseAudio() {
        ibPlay.setBackgroundResource(R.drawable.ic_play_blue);
        // The player is kept so resumeAudio continues from the same position.
        handler.removeCallbacks(progressRunnable);
        if (mediaPlayer != null)
            mediaPlayer.pause();


    }

    /**
     * Listening to one's own audio is not reported. Otherwise the local details are marked
     * listened with their count bumped, and a request carrying the user id, audio id and length in
     * seconds is sent.
     */
    public void sendListenEvent() {

        if (connectUserId != 0 && connectUserId == AppPreferences.getUserIdInt()) {
            return;
        }
        audioDetails.setIsListen(true);
        audioDetails.setListenCount(audioDetails.getListenCount() + 1);
        AudioDetails toSendDetails = new AudioDetails();
        toSendDetails.setUserId(AppPreferences.getString(AlsaNex.getAppContext(), "user_id", ""));
        toSendDetails.setId(audioDetails.getId());
        // Milliseconds become whole seconds, e.g. 95500 gives 95; this runs from onPrepared, where
        // the player exists.
        toSendDetails.setLengthInSec(mediaPlayer.getDuration() / 1000);
        RequestMain requestModel = new RequestMain();
        requestModel.setData(toSendDetails);
        ApiClient.createApi().listenAudio(requestModel).enqueue(new ApiCallback<ResponseMain>(AlsaNex.getAppContext()) {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                // The response is otherwise ignored; finishing only dismisses any shared progress
                // dialog.
                DialogUtils.dismissProgress();
            }


            @Override
            public void onSuccess(Response<ResponseMain> response) {

            }

            @Override
            public void onFailure(int httpStatus, FailureMessage failureMessage) {
            }

        });

    }

    /**
     * Keeps the display awake while audio plays; stopAudio clears the flag.
     */
    private void keepScreenOn() {
        if ((MTCUserSuggestionActivity) getContext() != null)
            ((MTCUserSuggestionActivity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A card removed after a swipe stops its audio here, so the player, progress runnable and
        // keep-screen-on flag do not outlive it.
        super.onDetachedFromWindow();
        if (mediaPlayer != null) {
            stopAudio();
        }
        setOnTouchListener(null);

    }
}
