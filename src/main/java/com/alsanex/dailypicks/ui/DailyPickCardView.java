/*
 * Renders one suggested user as a draggable card in a swipe stack, with an optional intro-audio
 * player. bind fills the views and sets up updatePick, which every later dismissal relies on, so
 * it must run before any swipe. onTouch moves only the top card and fades the like, nope and
 * request labels as it moves. On release the card slides off left or right, goes upward when a Hi5
 * is still allowed, or snaps back. Each dismissal pushes a status through DailyPicksUpdater and
 * posts the updated summary sticky on EventBus, while WeightValue events on RxEventBus report the
 * drag offset. During playback a one-second runnable updates the progress ring, broadcasts the
 * position locally and records a listen once.
 */
package com.alsanex.dailypicks.ui;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.dailypicks.DailyPickActivity;
import com.alsanex.dailypicks.activities.DailyPickProfileActivity;
import com.alsanex.dailypicks.api.DailyPicksUpdater;
import com.alsanex.dailypicks.events.RxEventBus;
import com.alsanex.dailypicks.values.WeightValue;
import com.alsanex.dailypicks.enums.PickTrigger;
import com.alsanex.dailypicks.enums.PickState;
import com.alsanex.dailypicks.enums.PickSource;
import com.alsanex.dailypicks.fragment.MatchBuddyDialogFragment;
import com.alsanex.dailypicks.model.CardSwipeBroadcast;
import com.alsanex.dailypicks.model.DpSummary;
import com.alsanex.dailypicks.model.SuggestedUser;
import com.alsanex.dailypicks.model.UpdatePick;
import com.alsanex.dailypicks.model.UserInfo;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.hottopic.AudioDetails;
import com.alsanex.gson_models.profile.UserActivityAnalysis;
import com.alsanex.gson_models.talkbuddies.UserContact;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.DialogUtils;
import com.alsanex.util.VideoPlayer;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Both the touch listener and the view share this object, so onTouch can pass unhandled events to
 * the view's own onTouchEvent.
 */
public class DailyPickCardView extends FrameLayout implements View.OnTouchListener {

    public SuggestedUser suggestedUser;
    public DpSummary summary;
    public CircularProgressBar progressBar;
    public int cardHeight, cardWidth;
    boolean pendingShow = false;
    int swipeCount = 0;
    String audioUrl = "";
    public boolean audioPlaying = false;
    private ImageView avatarView;
    private TextView openTalksText, alsaNexMinutesText, moreDetailsText, followerCountText, nameText, talentCountText,
            lastTalkedText, locationText, contactCountText,
            contactMinutesText, sourceText, likeLabel, nopeLabel, requestLabel;
    private CardView sourceCard;
    /**
     * These are absolute pixel limits taken from the screen size in init, not from this card's
     * size. They are compared against the card's centre point when the finger lifts.
     */
    private float leftThreshold, rightThreshold, upThreshold;
    private int labelOffset;
    private float touchDownX, touchDownY;
    private float touchX, touchY;
    private String profilePicUrl;
    private float deltaX, dragStartY;
    private int recommendUserId;
    private UpdatePick updatePick;
    /**
     * Starts true, so the progress runnable records a listen at most once per card: the first time
     * it sees a position of at least 1000 ms. recordListen's success callback clears it again.
     */
    private boolean autoListenPending = true;
    private AudioDetails audioDetails;
    private AppCompatActivity activity;
    boolean isPlaying = false;
    boolean isTouchDown = false;
    /**
     * Limits the match dialog to one showing per card. This matters because a right swipe calls
     * showMatchBuddy both inside dismissCard and again in onTouch.
     */
    private boolean matchDialogShown;
    /**
     * This Handler has no Looper argument, so it binds to the Looper of the thread that builds the
     * view. The progress runnable therefore runs there, normally the main thread where the card is
     * inflated.
     */
    private Handler handler = new Handler();
    /**
     * Kept as a float so the percentage division in the runnable is floating point. Zero means
     * "not yet ready"; the first READY state sets it and stopPlayback resets it to 0.
     */
    private float durationMs;
    private VideoPlayer player;
    private SimpleExoPlayer audioPlayer = null;
    private ProgressBar loadingBar;
    private ImageButton playButton;
    /**
     * Polls the player once a second and reposts itself only while audioPlayer is non-null.
     * Because stopPlayback both removes the callback and nulls the player, the loop ends when
     * playback stops.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (audioPlayer != null) {
                long currentPosition = audioPlayer.getCurrentPosition();

                if (durationMs > 0) {
                    // Converts the position to a percentage. For example, 30000 ms into a 120000
                    // ms clip gives 30000 / 120000 * 100 = 25.
                    progressBar.setProgress((currentPosition / durationMs) * 100);
                }
                // The first tick fires 1000 ms after scheduling, so the earliest listen is
                // recorded after about one second of playback.
                if (currentPosition >= 1000 && autoListenPending) {
                    autoListenPending = false;
                    recordListen();
                }
                long minutes = TimeUnit.MILLISECONDS.toMinutes(currentPosition);
                long totalSeconds = TimeUnit.MILLISECONDS.toSeconds(currentPosition);
                long minutesInSeconds = TimeUnit.MINUTES.toSeconds(minutes);
                // Reposts before broadcasting, so the next tick is already queued even while local
                // receivers handle this one.
                scheduleProgressUpdate();

                // Publishes the playback position to local listeners
                Intent intent = new Intent("progress");
                intent.putExtra("progress", currentPosition);
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }
        }
    };


    public DailyPickCardView(Context context) {
        super(context);
        init(context, null);
    }

    // Fades the like/nope labels in while the card is dragged sideways
    private void updateOverlayAlpha(float deltaX, float deltaY) {
        // Integer division sets the dead zone at cardWidth / 8; on a 1080 px screen that is 135 px
        // either side. The vertical test keeps this overlay off once the card has risen more than
        // cardHeight / 8. Worked example: deltaX is the card's new x, so with x = 400 and
        // labelOffset = 48 px, the ratio is (400 - 48) / 540 ≈ 0.65. Like then gets 0.65 and nope
        // gets the negated value.
        if ((deltaX > cardWidth / 8 || deltaX < -cardWidth / 8)
                && deltaY >= -cardHeight / 8) {
            float distanceFromCenter = deltaX - labelOffset;
            float ratio = distanceFromCenter / (cardWidth * 0.5f);
            float clampedAlpha = ratio;
            likeLabel.setAlpha(clampedAlpha);
            nopeLabel.setAlpha(-clampedAlpha);
        } else {
            likeLabel.setAlpha(0f);
            nopeLabel.setAlpha(0f);
        }
    }

    // Fades the request label in while the card is dragged upwards
    private void updateRequestAlpha(float deltaX, float deltaY) {

        // This is the mirror of the sideways overlay, active only when the card is above the
        // vertical dead zone and inside the horizontal one. On a 1920 px screen, y = -400 passes
        // because -400 < -240. The ratio is then (-400 - 48) / 960 ≈ -0.47, which is negated to an
        // alpha of about 0.47.
        if (deltaY < -cardHeight / 8
                && !(deltaX > cardWidth / 8 || deltaX < -cardWidth / 8)) {
            float distanceFromCenter = deltaY - labelOffset;
            float ratio = distanceFromCenter / (cardHeight * 0.5f);
            float clampedAlpha = ratio;
            requestLabel.setAlpha(-clampedAlpha);
        } else {
            requestLabel.setAlpha(0f);
        }
    }

    /**
     * In the layout editor this returns before inflating, so every view field stays null there.
     */
    private void init(Context context, AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }
        inflate(context, R.layout.card_view_daily_pic, this);
        matchDialogShown = false;
        updatePick = new UpdatePick();
        avatarView = findViewById(R.id.iv_avatar);
        openTalksText = findViewById(R.id.txt_opentalks);
        moreDetailsText = findViewById(R.id.txt_more_details);
        alsaNexMinutesText = findViewById(R.id.txt_alsanex_minutes);
        followerCountText = findViewById(R.id.txt_follower_count);
        talentCountText = findViewById(R.id.txt_talent_count);
        sourceCard = findViewById(R.id.card_source);
        sourceText = findViewById(R.id.txt_source);
        contactCountText = findViewById(R.id.txt_contact_count);
        contactMinutesText = findViewById(R.id.txt_contact_minutes);
        lastTalkedText = findViewById(R.id.txt_last_talked);
        likeLabel = findViewById(R.id.like_tv);
        nopeLabel = findViewById(R.id.nope_tv);
        requestLabel = findViewById(R.id.request_tv);
        likeLabel.setRotation(-15);
        nopeLabel.setRotation(15);
        nameText = findViewById(R.id.txt_name);
        locationText = findViewById(R.id.txt_location);
        playButton = findViewById(R.id.ib_play);
        loadingBar = findViewById(com.facebook.R.id.progress_bar);
        progressBar = findViewById(R.id.circular_progress_bar);
        // The card is assumed to span the screen. Dismiss targets and label ratios are all scaled
        // from these two values.
        cardWidth = CardLayoutUtils.getScreenWidth(context);
        cardHeight = CardLayoutUtils.getScreenHeight(context);
        // Worked example for a 1080 px wide screen: left is 135 px and right is about 771 px. On a
        // 1920 px high screen, up is 320 px.
        leftThreshold = cardWidth * 0.125f;
        rightThreshold = cardWidth * (5f / 7f);
        upThreshold = cardHeight * (1f / 6f);
        labelOffset = CardLayoutUtils.dpToPx(context, 16);
        this.setOnTouchListener(this);
        // The cast means this card must be created inside a DailyPickActivity. Any other context
        // throws ClassCastException here.
        activity = (DailyPickActivity) getContext();
    }

    /**
     * Measures the card's horizontal centre. A full-width 1080 px card passes at getX() = -420,
     * because -420 + 540 = 120, which is below 135.
     */
    private boolean isPastLeftEdge(View view) {
        return view.getX() + (view.getWidth() / 2) < leftThreshold;
    }

    private boolean isPastRightEdge(View view) {
        return view.getX() + (view.getWidth() / 2) > rightThreshold;
    }

    private boolean isPastTopEdge(View view) {
        return (view.getY() + (view.getHeight() / 2)) < upThreshold;
    }

    /**
     * With no URL, nothing is created and audioPlayer stays null, so the next play click calls
     * this again.
     */
    private void startPlayback() {

        if (TextUtils.isEmpty(audioUrl)) {
            return;
        }
        // Shows the loading spinner in place of the ring and button until the player first reports
        // READY.
        player = new VideoPlayer(activity);
        player.play(activity, audioUrl);
        audioPlayer = player.getPlayer();
        loadingBar.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        playButton.setVisibility(GONE);
        try {
            // Errors and the ENDED state both reset the ring and call stopPlayback, which releases
            // the player so the next play starts fresh.
            audioPlayer.addListener(new Player.EventListener() {
                @Override
                public void onTimelineChanged(Timeline ae, Object manifest, int reason) {

                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    loadingBar.setVisibility(GONE);
                    progressBar.setVisibility(VISIBLE);
                    playButton.setVisibility(VISIBLE);
                    progressBar.setProgress(0F);
                    stopPlayback();
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                }

                @Override
                public void onPositionDiscontinuity(int state) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters parameters) {

                }

                @Override
                public void onSeekProcessed() {

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int state) {
                    switch (state) {
                        // buffering
                        case 2: {
                            break;
                        }
                        // ready
                        case 3: {
                            // Acts only on the first READY after start, because durationMs is
                            // still 0 then. Later READY states, such as after buffering or resume,
                            // leave the UI and the playWhenReady choice untouched.
                            if (durationMs == 0) {
                                audioPlayer.setPlayWhenReady(true);
                                durationMs = audioPlayer.getDuration();
                                loadingBar.setVisibility(GONE);
                                progressBar.setVisibility(VISIBLE);
                                playButton.setVisibility(VISIBLE);

                                playButton.setBackgroundResource(R.drawable.ic_pause_blue);

                            }
                            break;
                        }
                        // ended
                        case 4: {

                            // stopPlayback nulls audioPlayer, so the progress loop stops and a
                            // later click rebuilds the player.
                            progressBar.setProgress(0F);
                            stopPlayback();
                            break;
                        }

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The first progress tick and the keep-screen-on flag are set up right after the player is
        // created, without waiting for READY.
        scheduleProgressUpdate();
        keepScreenOn();
    }

    private void keepScreenOn() {
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Springs the card back to its origin with an overshoot. All three labels are hidden at once
     * rather than faded.
     */
    private void resetPosition(View view) {
        view.animate()
                .x(0)
                .y(0)
                .rotation(0)
                .setInterpolator(new OvershootInterpolator())
                .setDuration(300L);
        likeLabel.setAlpha(0f);
        nopeLabel.setAlpha(0f);
        requestLabel.setAlpha(0f);
    }


    /**
     * Removing the callback freezes the ring at its current value. The player is kept, so
     * resumePlayback can continue from the same position.
     */
    private void pausePlayback() {

        playButton.setBackgroundResource(R.drawable.ic_play_blue);
        handler.removeCallbacks(progressRunnable);
        if (audioPlayer != null) {
            audioPlayer.setPlayWhenReady(false);
        }
    }

    private void resumePlayback() {
        playButton.setBackgroundResource(R.drawable.ic_pause_blue);
        handler.removeCallbacks(progressRunnable);
        if (audioPlayer != null) {
            audioPlayer.setPlayWhenReady(true);
        }
        scheduleProgressUpdate();
    }

    /**
     * Releases and nulls the player so it cannot be reused. The screen flag is cleared only when a
     * player existed.
     */
    private void stopPlayback() {
        playButton.setBackgroundResource(R.drawable.ic_play_blue);
        handler.removeCallbacks(progressRunnable);
        // This flips audioPlaying rather than setting it. The play button's click listener also
        // flips the same flag.
        audioPlaying = !audioPlaying;
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer.release();

            audioPlayer = null;
            durationMs = 0;
            if (activity != null) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    /**
     * Each call queues one more tick. Pause and resume remove pending ticks first, so only one
     * loop runs.
     */
    private void scheduleProgressUpdate() {
        handler.postDelayed(progressRunnable, 1000);
    }


    /**
     * A null value hides the intro-audio row and leaves the play button without a click listener.
     */
    private void setAudio(AudioDetails audioDetails) {

        this.audioDetails = audioDetails;
        if (this.audioDetails != null) {
            findViewById(R.id.ll_intro_audio).setVisibility(VISIBLE);
            audioUrl = audioDetails.getAudioUrl();
            // The listener passes the current flag to setPlaying and then inverts it. When false,
            // the click starts or resumes playback; when true, it pauses.
            playButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    setPlaying(audioPlaying);
                    audioPlaying = !audioPlaying;
                }
            });
        } else {

            findViewById(R.id.ll_intro_audio).setVisibility(View.GONE);
        }
    }

    /**
     * Once the flag is set, calls for this card instance return early.
     */
    public synchronized void showMatchBuddyDialog() {
        if (matchDialogShown) return;
        matchDialogShown = true;
        Log.d("TinderCardView", "showMatchBuddyDialog: ");

        MatchBuddyDialogFragment.newInstance(suggestedUser).show(activity.getSupportFragmentManager(), "Dialog Fragment");

    }


    /**
     * A null summary can't be checked against the Hi5 quota, so the card just snaps back.
     */
    public void swipeUp(View view) {
        if (summary == null) {
            resetPosition(view);
            return;
        }
        // Remaining Hi5s are max minus today's count. With max 5 and today 3, there are 2 left, so
        // the swipe proceeds and today becomes 4. The sticky summary post carries both the new Hi5
        // count and the swipe count.
        if (summary.getMaxHi5() - summary.getTodayHi5Count() > 0) {
            summary.setTodayHi5Count(summary.getTodayHi5Count() + 1);

            RxEventBus.create().emit(new WeightValue(cardHeight));
            dismissDown(view, -(cardHeight * 2));
            EventBus.getDefault().postSticky(new CardSwipeBroadcast(true));

            Log.d("TinderCardView", "swipeTop: ");
            showMatchBuddy();
            summary.setCardSwipesCount(summary.getCardSwipesCount() + 1);

            EventBus.getDefault().postSticky(summary);

        } else {
            // The toast shows only when the quota is above 1 and used up. Any other case, such as
            // a max of 0 or 1, opens the plan dialog with the HI5_10 trigger instead.
            if (summary.getMaxHi5() > 1 && summary.getTodayHi5Count() >= summary.getMaxHi5()) {
                AppUtils.showToastSdk(getContext(), "Today's limit exhausted");
                resetPosition(view);
            } else {
                ((DailyPickActivity) getContext()).showPlanDialog(PickTrigger.HI5_10);
            }
            resetPosition(view);
        }

    }


    /**
     * direction is both the sign of the decision and the absolute target x. onTouch passes ±2 ×
     * cardWidth so the card ends fully off screen.
     */
    public void dismissCard(View swipeableView, int direction) {
        if (summary != null) {
            summary.setCardSwipesCount(summary.getCardSwipesCount() + 1);
        }
        // Only positive directions count as a Hi swipe and may show the match dialog. Zero and
        // negative directions are treated as a bye.
        if (direction > 0) {
            if (summary != null) {
                summary.setCardSwipeHiCount(summary.getCardSwipeHiCount() + 1);
            }

            likeLabel.setAlpha(1f);
            Log.d("TinderCardView", "dismissCard: ");
            showMatchBuddy();
        } else {
            nopeLabel.setAlpha(1f);
        }
        if (summary != null) {
            EventBus.getDefault().postSticky(summary);
        }
        // HI_GIVEN is sent for a positive direction and BYE_GIVEN otherwise, before the animation
        // runs.
        updatePick.setStatus(direction <= 0 ? PickState.BYE_GIVEN.getStatus() : PickState.HI_GIVEN.getStatus());
        new DailyPicksUpdater().pushDailyPicks(updatePick);

        // The card is removed from its parent only when the animation ends, so it stays in the
        // stack, and counts as a child, for about 300 ms.
        swipeableView.animate()
                .x(direction)
                .y(0)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(300L)
                .setListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Reset here because the labels were forced to full alpha before the slide
                        // began.
                        likeLabel.setAlpha(0f);
                        nopeLabel.setAlpha(0f);
                        ViewGroup parent = (ViewGroup) swipeableView.getParent();
                        if (parent != null) {
                            parent.removeView(swipeableView);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }
                });
    }

    /**
     * A null user leaves the card unchanged. userInfo is dereferenced without a check, so it must
     * be non-null. The summary object is shared: swipe counters change it directly and it is then
     * posted sticky.
     */
    public void bind(SuggestedUser suggestedUser, DpSummary summary) {
        if (suggestedUser == null) {
            return;
        }
        this.suggestedUser = suggestedUser;
        findViewById(R.id.rl_main).setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        this.summary = summary;
        // These are the id and source that every later status push from this card carries.
        this.updatePick.setId(suggestedUser.getId());
        this.updatePick.setDaily_pick_source(PickSource.PICKS.getSource());
        recommendUserId = suggestedUser.getRecommendUserId();
        UserInfo userInfo = suggestedUser.getUserInfo();
        setAudio(userInfo.getAudioDetails());
        UserActivityAnalysis userActivityAnalysis = userInfo.getUserActivityAnalysis();
        if (userActivityAnalysis != null) {
            openTalksText.setText(AppUtils.formatCompactNumber(userActivityAnalysis.getTotalCall()));
            // The talk time is divided by 60 and rounded up, so 61 becomes 2 and 0 stays 0.
            alsaNexMinutesText.setText(AppUtils.formatCompactNumber((long) Math.ceil((userActivityAnalysis.getTotalTalktime() * 1d) / 60D)));
            followerCountText.setText(AppUtils.formatCompactNumber(userActivityAnalysis.getFav_count()));
            talentCountText.setText(AppUtils.formatCompactNumber(userActivityAnalysis.getTalentCount()));
        }
        UserContact userContact = userInfo.getUserContact();

        if (userContact != null) {
            contactCountText.setText(AppUtils.formatCompactNumber(userContact.getTotalCall().intValue()));
            contactMinutesText.setText(AppUtils.formatCompactNumber((long) Math.ceil((userContact.getTotalTalktime() * 1d) / 60D)));
            if (userContact.getLastTalked() != null) {
                lastTalkedText.setText(AppUtils.formatDayMonth(userContact.getLastTalked()));
            } else {
                lastTalkedText.setText("NA");
            }
        }

        AppUtils.loadProfileImageByGender(getContext(), userInfo.getUncompressedProfilePic(),
                userInfo.getGender(), suggestedUser.getRecommendUserId().toString(), avatarView);
        profilePicUrl = userInfo.getUncompressedProfilePic();

        findViewById(R.id.ll_overall_conv).setVisibility(VISIBLE);
        findViewById(R.id.ll_mutual_conv).setVisibility(GONE);

        // Used when the status matches neither the Hi5 group nor the Hi group, and shown with the
        // Daily Picks label.
        String colorHex = "#e95468";
        switch (PickState.fromStatus(suggestedUser.getStatus())) {
            case NEW_FREE_HI5:
            case NEW_PAID_HI5:
            case INACTIVE_FREE_HI5:
            case INACTIVE_PAID_HI5:
                colorHex = "#2ea5fe";
                sourceText.setText("Hi5 Received");
                break;
            case NEW_FREE_HI:
            case NEW_PAID_HI:
            case INACTIVE_FREE_HI:
            case INACTIVE_PAID_HI:
                colorHex = "#35da68";
                sourceText.setText("Buddy Request");
                break;
            default:
                sourceText.setText("Daily Picks");
        }
        sourceCard.setCardBackgroundColor(Color.parseColor(colorHex));
        // Tapping anywhere on the card does the same as tapping "more details". onTouch only
        // triggers this click when the finger did not move.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDetailsText.performClick();
            }
        });
        // Opens the profile with a shared-element transition on the avatar and request code 1112,
        // passing the picture, gender, user id and feed id.
        moreDetailsText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, DailyPickProfileActivity.class);
                intent.putExtra("extra_url", profilePicUrl);
                intent.putExtra("EXTRA_GENDER", userInfo.getGender());
                intent.putExtra("extra_user_id", suggestedUser.getRecommendUserId());
                intent.putExtra("feed_id", suggestedUser.getId());
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, avatarView, ViewCompat.getTransitionName(avatarView));
                activity.startActivityForResult(intent, 1112, options.toBundle());

                // When the talent count shows "0", this returns before the audio check, so any
                // playing intro keeps playing.
                if (talentCountText.getText().toString().equalsIgnoreCase("0")) {
                    return;
                }
                if (audioPlaying) {
                    playButton.performClick();
                }
            }
        });

        nameText.setText(userInfo.getName());
        if (TextUtils.isEmpty(userInfo.getDisplayLocation())) {
            locationText.setVisibility(GONE);
        } else {
            locationText.setVisibility(VISIBLE);
            locationText.setText(userInfo.getDisplayLocation());
        }
    }

    /**
     * playing is the current playing state: true pauses, false starts or resumes. The activity is
     * told the new state either way.
     */
    public void setPlaying(boolean playing) {
        if (playing) {

            pausePlayback();
            ((DailyPickActivity) getContext()).setAudioPlaying(false);
        } else {
            // A null player means nothing has started yet, or stopPlayback has released it, so a
            // new one is built.
            if (audioPlayer == null) {
                startPlayback();
            } else {
                resumePlayback();
            }
            ((DailyPickActivity) getContext()).setAudioPlaying(true);

        }
    }

    /**
     * Only incoming Hi or Hi5 requests, whether new or inactive and free or paid, lead to the
     * match dialog. Every other status does nothing.
     */
    public synchronized void showMatchBuddy() {
        Log.d("TinderCardView", "showMatchBuddy: ");
        if (suggestedUser == null) return;
        if (suggestedUser.getStatus() == PickState.NEW_FREE_HI.getStatus()
                || suggestedUser.getStatus() == PickState.NEW_FREE_HI5.getStatus()
                || suggestedUser.getStatus() == PickState.NEW_PAID_HI.getStatus()
                || suggestedUser.getStatus() == PickState.NEW_PAID_HI5.getStatus()
                || suggestedUser.getStatus() == PickState.INACTIVE_FREE_HI.getStatus()
                || suggestedUser.getStatus() == PickState.INACTIVE_FREE_HI5.getStatus()
                || suggestedUser.getStatus() == PickState.INACTIVE_PAID_HI.getStatus()
                || suggestedUser.getStatus() == PickState.INACTIVE_PAID_HI5.getStatus()) {
            showMatchBuddyDialog();
        }
    }


    // Slides the card off vertically and removes it from its parent
    public void dismissDown(View swipeableView, int direction) {
        // HI5_GIVEN is pushed before the card starts moving. direction is used as the target y.
        this.updatePick.setStatus(PickState.HI5_GIVEN.getStatus());
        new DailyPicksUpdater().pushDailyPicks(updatePick);
        // The card is pinned to x = 0 and slid to y = direction. swipeUp passes -2 × cardHeight so
        // the card leaves past the top edge.
        swipeableView.animate()
                .x(0)
                .y(direction)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(300L)
                .setListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ViewGroup parent = (ViewGroup) swipeableView.getParent();
                        if (parent != null) {
                            parent.removeView(swipeableView);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }
                });
    }

    /**
     * Listens to the current user's own audio are not recorded; an id of 0 skips that check. The
     * local listen flag and count change before the request, whatever its result.
     */
    public void recordListen() {
        if (recommendUserId != 0 && recommendUserId == AppPreferences.getUserIdInt()) {
            return;
        }
        this.audioDetails.setIsListen(true);
        audioDetails.setListenCount(audioDetails.getListenCount() + 1);

        AudioDetails data = new AudioDetails();
        data.setUserId(AppPreferences.getString(AlsaNex.getAppContext(), "user_id", ""));
        data.setId(audioDetails.getId());
        // The player's duration in milliseconds is divided by 1000 to give whole seconds. This
        // uses audioPlayer, so it must run while the player is live, as it does when called from
        // the progress runnable.
        data.setLengthInSec((int) audioPlayer.getDuration() / 1000);

        RequestMain mainRequest = new RequestMain();
        mainRequest.setData(data);
        Call<ResponseMain> call;
        call = ApiClient.createApi().listenAudio(mainRequest);
        call.enqueue(new ApiCallback<ResponseMain>(AlsaNex.getAppContext()) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // The progress dialog is dismissed when the call finishes, whether it succeeded or
                // failed.
                DialogUtils.dismissProgress();
            }

            @Override
            public void onSuccess(Response<ResponseMain> response) {
                autoListenPending = false;
            }

            @Override
            public void onFailure(int code, FailureMessage failureMessage) {
            }
        });
    }

    /**
     * Unhooks touch handling. If a player exists it is stopped and released, and the
     * keep-screen-on flag is cleared, so no progress ticks outlive the card.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.setOnTouchListener(null);
        if (audioPlayer != null) {
            stopPlayback();
        }
    }

    /**
     * Only the top card of a TinderStackLayout, its last child, handles drags. Cards underneath,
     * or a card with no parent, pass the event to the view's own onTouchEvent.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Log.d("TinderCardView", "onTouch: " + isTouchDown);
        TinderStackLayout stack = (TinderStackLayout) view.getParent();
        if (stack != null) {
            DailyPickCardView lastCard = (DailyPickCardView) stack.getChildAt(stack.getChildCount() - 1);
            if (lastCard != null && lastCard.equals(view)) {
            } else {
                return super.onTouchEvent(event);
            }
        } else {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // isTouchDown starts as true and any move clears it, so a press with no movement
                // counts as a tap on release.
                isTouchDown = true;
                touchDownX = event.getX();
                touchDownY = event.getY();
                view.clearAnimation();
                Log.d("TinderCardView", "onTouch ACTION_DOWN: " + isTouchDown);
                return true;
            }

            case MotionEvent.ACTION_MOVE: {
                isTouchDown = false;
                Log.d("TinderCardView", "onTouch ACTION_MOVE: " + isTouchDown);
                touchX = event.getX();
                touchY = event.getY();
                // The event coordinates are relative to the card. Moving the card by the delta
                // brings the finger back to its touch-down point, so each move adds only the
                // latest step.
                deltaX = touchX - touchDownX;
                dragStartY = touchY - touchDownY;
                float clampedX = view.getX() + deltaX;
                float clampedY = view.getY() + dragStartY;
                // The new x is published before the card moves. The overlay methods get the card's
                // new position, not the raw finger delta.
                RxEventBus.create().emit(new WeightValue(clampedX));
                view.setX(view.getX() + deltaX);
                view.setY(view.getY() + dragStartY);
                updateOverlayAlpha(clampedX, clampedY);
                updateRequestAlpha(clampedX, clampedY);
                return true;
            }

            case MotionEvent.ACTION_UP: {
                // Checks run in order left, right, top, so a card that is past both a side and the
                // top is dismissed sideways.
                if (isPastLeftEdge(view)) {
                    RxEventBus.create().emit(new WeightValue(-(cardWidth)));
                    dismissCard(view, -(cardWidth * 2));
                } else if (isPastRightEdge(view)) {
                    RxEventBus.create().emit(new WeightValue(cardWidth));
                    // showMatchBuddy also runs inside dismissCard; matchDialogShown keeps the
                    // dialog to a single showing.
                    dismissCard(view, (cardWidth * 2));
                    Log.d("TinderCardView", "onTouch: ");
                    showMatchBuddy();
                } else if (isPastTopEdge(view)) {
                    swipeUp(view);
                } else {
                    RxEventBus.create().emit(new WeightValue(0f));
                    resetPosition(view);
                }
                Log.d("TinderCardView", "onTouch ACTION_UP: " + isTouchDown);
                // A tap with no move still runs the branches above, normally snapping the card
                // back, before the click opens the profile.
                if (isTouchDown) {
                    view.performClick();
                }
                return true;
            }
            // A cancelled gesture never dismisses the card. It reports an offset of 0 and springs
            // the card back.
            case MotionEvent.ACTION_CANCEL: {
                isTouchDown = false;
                RxEventBus.create().emit(new WeightValue(0f));
                resetPosition(view);
                return true;
            }
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
