/*
 * Shows a bottom-anchored dialog that plays one audio item and its details: a talent from a list,
 * a single talent, a hot-topic opinion with its counter opinions, or a voice intro. onCreateView
 * binds the views, then loadArguments picks the source from fields set earlier by setOpinionList
 * or setTalentFeedList, or from the argument bundle, renders it, and posts a sticky PlayEvent on
 * EventBus. Playback state comes back through updatePlaybackState and updateProgress.
 * Previous/next navigation changes position and talentFeed, then re-renders through showTalent and
 * updateAudioStats. Reaching the last talent posts "checkLoadMore", and setTalentFeeds later
 * delivers the longer list. Compliments fetched for the current talent are fed into a four-item
 * list by a chain of one-shot Timer tasks.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.URLUtil;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alsanex.R;
import com.alsanex.activities.TalentsActivity;
import com.alsanex.activities.TalkBuddiesIntroActivity;
import com.alsanex.activities.UserProfileActivity;
import com.alsanex.audioplayer.AudioPlaylistProvider;
import com.alsanex.audioplayer.MediaSeekBar;
import com.alsanex.audioplayer.events.PlayEvent;
import com.alsanex.call.CallEvent;
import com.alsanex.conference.CalvofenLogger;
import com.alsanex.dailypicks.activities.DailyPickProfileActivity;
import com.alsanex.dailypicks.enums.PickSource;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.block.RequestBlockUser;
import com.alsanex.gson_models.hottopic.AudioDetails;
import com.alsanex.gson_models.hottopic.Opinion;
import com.alsanex.gson_models.hottopic.OpinionResponse;
import com.alsanex.gson_models.language.Language;
import com.alsanex.gson_models.profile.Profile;
import com.alsanex.gson_models.talent.TalentFeed;
import com.alsanex.helpers.AudioDetailsListener;
import com.alsanex.helpers.TimeAgoTextView;
import com.alsanex.helpers.api.AudioHelper;
import com.alsanex.helpers.api.ProfileHelper;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.talent.adapters.ComplimentsGiftAdapter;
import com.alsanex.talent.adapters.TalentComplimentAdapter;
import com.alsanex.talent.models.ComplimentGift;
import com.alsanex.talent.models.TalentActivityResponse;
import com.alsanex.talent.models.TalentCompliment;
import com.alsanex.talent.talent_snack_bar.TalentPlaySnackBar;
import com.alsanex.talent.ui.CommentsActivity;
import com.alsanex.talent.ui.LeaderBoardActivity;
import com.alsanex.talent.ui.MyTalentsActivity;
import com.alsanex.talklist.views.AddBuddyUI;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;
import com.alsanex.util.AppConstants.ScreenCode;
import com.alsanex.view.FollowButton;
import com.alsanex.helpers.WrapContentLinearLayoutManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * The view fields are filled by ButterKnife in onCreateView and released by unbinder in
 * onDestroyView, so any method that touches them must run between those two callbacks.
 */
public class PlayAudioDialogFragment extends DialogFragment {

    @BindView(R.id.ic_share_icon)
    ImageView icShareIcon;

    @BindView(R.id.rlPrevNext)
    RelativeLayout rlPrevNext;

    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.txt_full_name)
    TextView txtFullName;
    @BindView(R.id.txt_time)
    TimeAgoTextView txtTime;
    @BindView(R.id.txt_file_length)
    TextView txtFileLength;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.txt_current_progress)
    TextView txtCurrentProgress;
    @BindView(R.id.txt_likes_count)
    TextView txtLikesCount;
    @BindView(R.id.txt_comments_count)
    TextView txtCommentsCount;
    @BindView(R.id.txt_transcribed_text)
    TextView txtTranscribedText;

    @BindView(R.id.iv_edit)
    ImageView ivEdit;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.iv_compliment)
    ImageView ivCompliment;

    @BindView(R.id.mComplimentRecyclerView)
    RecyclerView mComplimentRecyclerView;

    /**
     * Adapter for the rolling compliment list; it is built in onCreateView over complimentItems,
     * and addComplimentToList hands it the list again through setItems before each insert
     * notification.
     */
    TalentComplimentAdapter complimentAdapter;

    @BindView(R.id.recyclerViewTalentCompliment)
    RecyclerView recyclerViewTalentCompliment;
    /**
     * Gift picker adapter keyed to the current talent id; it stays null until
     * setupTalentComplimentAdapter finds an attached fragment and a talent, which is why
     * showTalent null-checks it.
     */
    ComplimentsGiftAdapter talentComplimentAdapter;

    @BindView(R.id.txt_credit)
    TextView txtCredit;

    @BindView(R.id.ib_play)
    public ImageButton ibPlay;
    /**
     * Set in onAttach by casting the attach Context; it serves as the Context for image loading,
     * dialogs, preferences and API callbacks throughout the class.
     */
    private Activity hostActivity;

    @BindView(R.id.ll_compliments)
    ConstraintLayout constraintLayoutSendCompliment;

    @BindView(R.id.rl_talent_compliment)
    ConstraintLayout rlTalentCompliment;
    @BindView(R.id.rl_times)
    RelativeLayout rlTimes;


    private String hotTopicTitle;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.txt_play_count)
    TextView txtPlayCount;

    @BindView(R.id.txt_listen)
    TextView txtListen;

    @BindView(R.id.mediaseekbar)
    public MediaSeekBar mediaseekbar;

    @BindView(R.id.txt_go_to_profile)
    TextView txtGoToProfile;

    @BindView(R.id.optionsLayout)
    LinearLayout optionsLayout;

    @BindView(R.id.txt_abusive)
    RadioButton txtAbusive;

    @BindView(R.id.txt_interested)
    RadioButton txtInterested;

    @BindView(R.id.txt_irrelevant)
    RadioButton txtIrrelevant;

    @BindView(R.id.txt_annoying)
    RadioButton txtAnnoying;

    @BindView(R.id.txt_block)
    TextView txtBlock;

    @BindView(R.id.txt_report)
    TextView txtReport;

    @BindView(R.id.blockUserLayout)
    RadioGroup blockUserLayout;

    @BindView(R.id.blockTalentLayout)
    RadioGroup blockTalentLayout;

    @BindView(R.id.cancel_back_text_view)
    TextView cancelBackTextView;

    @BindView(R.id.txt_cancel)
    TextView txtCancel;

    @BindView(R.id.txt_back_block)
    TextView txt_back_block;

    @BindView(R.id.txt_title_report)
    TextView txtTitleReport;

    @BindView(R.id.reportTalentView)
    View reportTalentView;

    @BindView(R.id.trendingTextView)
    TextView trendingTextView;

    /**
     * Both slide animations are created lazily on first use and then reused, so their travel
     * distance is fixed by the panel height measured at that first use.
     */
    private TranslateAnimation showAnimation;
    private TranslateAnimation hideAnimation;


    /**
     * Static, so one map is shared by every instance of this dialog; onDestroyView of any instance
     * empties it.
     */
    public static HashMap<Integer, Boolean> selectionStates = new HashMap<>();
    /**
     * Written by newInstance rather than stored per fragment, so the listener from the most recent
     * newInstance call is the one every instance notifies in onDismiss.
     */
    private static AudioDetailsListener dismissListener;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.txt_next)
    TextView txtNext;

    @BindView(R.id.txt_previous)
    TextView txtPrevious;

    @BindView(R.id.talent_view)
    View talentView;

    @BindView(R.id.ll_talent)
    LinearLayout llTalent;

    /**
     * The opinion currently on screen: taken from opinionList at position, from the
     * "EXTRA_OPINION" argument, or from the top of counterOpinionStack while counter opinions are
     * being browsed.
     */
    private Opinion opinion;

    /**
     * Counter opinions that findCounterOpinion searches by audio id; opinionUploaded appends to
     * it, and it starts as an empty list.
     */
    private List<Opinion> opinions = new ArrayList<>();
    /**
     * Read from the "COUNTER_OPINION_ID" argument; a missing key makes Bundle.getInt return 0, and
     * findCounterOpinion treats any value of 0 or below as "no counter opinion to open".
     */
    private int counterOpinionId;
    private int audioId;
    /**
     * Audio details of whatever is displayed; the like/listen counts, transcript, follow button in
     * non-talent modes, reporting and sharing all read from it.
     */
    private AudioDetails audioDetails;

    /**
     * Stack of counter opinions so one could navigate from counter opinion to counter counter opinion!
     */

    private ArrayList<Opinion> counterOpinionStack = new ArrayList<>();
    /**
     * True while a counter opinion is shown; showOpinion uses it to choose between the "counter
     * opinion" and "Opinion" title wording.
     */
    private boolean counterOpinionMode;

    private Unbinder unbinder;
    private List<Opinion> opinionList;
    /**
     * Index into whichever list is active, opinionList or talentFeeds; navigation, load-more and
     * PlayEvent all read it.
     */
    private int position;

    /**
     * Held by reference from setTalentFeedList or setTalentFeeds; the fragment reads it but never
     * adds to it itself.
     */
    private List<TalentFeed> talentFeeds;

    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * constructs the fragment; progress ticks from the executor are marshalled through it.
     */
    private final Handler handler = new Handler();


    /**
     * Period in milliseconds between progress ticks scheduled by startProgressUpdates.
     */
    private static final int PROGRESS_UPDATE_INTERNAL = 1000;

    /**
     * Handle to the one repeating tick task; startProgressUpdates cancels the previous handle
     * before storing a new one, so that method never leaves two running.
     */
    private ScheduledFuture<?> progressFuture;

    private boolean autoPlay = false;

    /**
     * The fragment's own view of whether audio should play. It is flipped before postPlayEvent,
     * sent inside the PlayEvent, and also selects the play or pause icon.
     */
    private boolean playing = false;


    @BindView(R.id.progressBarLoadMore)
    ProgressBar progressBarLoadMore;

    @BindView(R.id.txt_back_compliment)
    TextView txtBack;

    @BindView(R.id.ll_back)
    LinearLayout llBack;

    /**
     * Last non-null state passed to updatePlaybackState; null states are ignored and do not
     * overwrite it.
     */
    private PlaybackStateCompat playbackState;
    /**
     * Cleared only by the end-call button so that its dismiss does not invoke dismissListener in
     * onDismiss.
     */
    private boolean dismissCallbackEnabled = true;
    /**
     * The talent on screen; it is null in opinion and voice-intro modes, and many branches (share,
     * follow state, PlayEvent posting) test it to tell the modes apart.
     */
    private TalentFeed talentFeed;

    @BindView(R.id.txt_title)
    TextView txt_title;

    @BindView(R.id.llProfile)
    LinearLayout llProfile;

    @BindView(R.id.followButton)
    FollowButton followButton;

    @BindView(R.id.iv_more_option)
    ImageView ivMoreOption;


    private String profilePicUrl;
    /**
     * Display name used for the voice-intro title and as a fallback user name when sharing.
     */
    private String extraName;

    /**
     * Captured in onStart; the txt_cancel click cancels through this reference, so it relies on
     * onStart having run.
     */
    private Dialog dialog;

    /**
     * Posted to handler on every tick of the scheduled progress task.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };


    @BindView(R.id.txt_location)
    TextView txtLocation;

    @BindView(R.id.addBuddyUI)
    AddBuddyUI addBuddyUI;

    /**
     * Single-thread scheduler that only produces ticks; onDestroy shuts it down, after which
     * startProgressUpdates schedules nothing because of its isShutdown check.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Compliments currently visible, capped at four entries by addComplimentToList.
     */
    ArrayList<TalentCompliment> complimentItems = new ArrayList<>();
    /**
     * Index in pendingCompliments of the next entry the timer chain will show; it also advances
     * for locally added entries, which are inserted at this same index.
     */
    int complimentIndex = 0;
    /**
     * Queue of compliments to reveal: the server list from loadTalentCompliments plus likes and
     * gifts the user adds locally.
     */
    List<TalentCompliment> pendingCompliments = new ArrayList<>();
    /**
     * Timer driving the compliment chain; clearComplimentState cancels it and sets it to null, and
     * scheduleComplimentDisplay creates a fresh one when it finds null.
     */
    public Timer complimentTimer = new Timer();
    /**
     * Id of the talent whose compliments are loaded; a change of talent triggers a reload in
     * showTalent, and scheduleComplimentDisplay stops the chain once it no longer matches
     * talentFeed.
     */
    String currentTalentId = "";
    // Guards against advancing twice while a completion event is being handled
    boolean autoNextPending = false;

    /**
     * Returns a fragment with no arguments; callers attach data afterwards through setArguments or
     * the list setters before the view is created.
     */
    public static PlayAudioDialogFragment newInstance(AudioDetailsListener audioDetailsListener) {
        PlayAudioDialogFragment f = new PlayAudioDialogFragment();
        dismissListener = audioDetailsListener;
        return f;
    }

    /**
     * Chooses between the talent's picture URL and an empty URL, passing gender and user id either
     * way so the loader can fall back. The last path segment is checked: for a URL ending "/null"
     * the segment is "null", and for one ending "/" it is empty; both take the empty-URL path. Any
     * exception is printed and the image is left as it was.
     */
    private void loadProfilePicture(TalentFeed talentFeed) {
        try {
            if (TextUtils.isEmpty(talentFeed.getProfilePicture())) {
                AppUtils.loadProfileImageDecoded(hostActivity, "", talentFeed.getGender(), talentFeed.getUserId() + "", ivUser);

            } else {
                String name = talentFeed.getProfilePicture().substring(talentFeed.getProfilePicture().lastIndexOf("/") + 1);
                if (!TextUtils.isEmpty(name) && !name.equalsIgnoreCase("null")) {
                    AppUtils.loadProfileImageDecoded(hostActivity, talentFeed.getProfilePicture(), talentFeed.getGender(), talentFeed.getUserId() + "", ivUser);
                } else {
                    AppUtils.loadProfileImageDecoded(hostActivity, "", talentFeed.getGender(), talentFeed.getUserId() + "", ivUser);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Appends one compliment while keeping at most four visible: with items a, b, c, d, adding e
     * first removes a at index 0 and notifies the removal, then appends e, leaving b, c, d, e.
     * Each call advances complimentIndex by one.
     */
    private void addComplimentToList(TalentCompliment talentCompliment) {
        try {
            if (complimentItems.size() >= 4) {
                complimentItems.remove(0);
                complimentAdapter.notifyItemRemoved(0);
            }
            Log.i("PlayAudioDialogFragment", "run: " + complimentIndex);
            complimentItems.add(talentCompliment);
            complimentAdapter.setItems(complimentItems);
            complimentAdapter.notifyItemInserted(complimentItems.size() - 1);
            complimentIndex++;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps back one talent only when a list exists and position is above 0. It leaves
     * counter-opinion mode, hides the back row, re-renders, and posts a PlayEvent only when
     * postEvent is true; navigateToTalent passes false so following an externally chosen talent
     * posts no further play request.
     */
    private void moveToPrevious(boolean postEvent) {
        try {
            if (talentFeeds != null && position > 0) {
                position -= 1;
                counterOpinionMode = false;
                llBack.setVisibility(View.GONE);
                talentFeed = talentFeeds.get(position);
                showTalent();
                updateAudioStats();
                if (postEvent)
                    postPlayEvent();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps forward when position is before the last index, resets counter-opinion mode,
     * re-renders, and optionally posts a PlayEvent. loadMoreIfLast runs whether or not a step
     * happened: with five talents and position 3, the step to 4 reaches the end and asks for more
     * at once; at position 4 no step happens but the request still goes out unless one is pending.
     */
    private void moveToNext(boolean postEvent) {
        if (talentFeeds != null && position < talentFeeds.size() - 1) {
            position += 1;
            llBack.setVisibility(View.GONE);
            counterOpinionMode = false;
            if (talentFeeds != null && position < talentFeeds.size() && position >= 0) {
                talentFeed = talentFeeds.get(position);
                showTalent();
                updateAudioStats();

            }
            if (postEvent) {
                postPlayEvent();
            }

        }
        loadMoreIfLast();


    }


    /**
     * An empty URL hides the image. Otherwise the URL is percent-decoded as UTF-8 only to test it
     * with URLUtil.isValidUrl; a valid result loads the undecoded URL, and an invalid one shows
     * the placeholder.
     */
    private void loadProfileImage(String profileUrl) {

        try {
            if (TextUtils.isEmpty(profileUrl)) {
                ivUser.setVisibility(View.GONE);
            } else {
                ivUser.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(profileUrl) && URLUtil.isValidUrl(URLDecoder.decode("" + profileUrl, "UTF-8"))) {
                    AppUtils.loadDecodedProfileImage(hostActivity, profileUrl, ivUser);
                } else {
                    ivUser.setImageResource(R.drawable.placeholder_profile);
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Without network it only shows the internet error. Otherwise it builds a block request from
     * the stored "user_id", the displayed talent's owner id, the reason and the current time,
     * wraps it in RequestMain, shows a progress dialog and sends it asynchronously. It needs
     * talentFeed set; the caller catches anything thrown.
     */
    private void blockUser(String reason) throws Exception {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(hostActivity.getString(R.string.error_internet), hostActivity);
        } else {
            RequestBlockUser requestBlockUser = new RequestBlockUser();
            requestBlockUser.setUserId(AppPreferences.getString(hostActivity, "user_id", ""));
            requestBlockUser.setBlock(true);
            requestBlockUser.setBlockUserId(talentFeed.getUserId() + "");
            requestBlockUser.setReason(reason);
            requestBlockUser.setTimestamp(System.currentTimeMillis());

            RequestMain requestMain = new RequestMain();
            requestMain.setData(requestBlockUser);

            DialogUtils.showProgressWithMessage(hostActivity, hostActivity.getString(R.string.blocking_user));


            // On success the block is logged to analytics, the seek bar is reset, the talent view
            // is restored from the report screen, and playback moves to the next talent; onFinish
            // is where the progress dialog is dismissed.
            ApiClient.createApi().blockUserRequest(requestMain).enqueue(new ApiCallback<ResponseMain>(hostActivity) {

                @Override
                public void onSuccess(Response<ResponseMain> response) {
                    AnalyticsHelper.logEvent(hostActivity.getApplicationContext(), "block_user", null);
                    mediaseekbar.setProgress(0);
                    showTalentView();
                    moveToNext(true);

                }

                @Override
                public void onFailure(int status, FailureMessage failureMessage) {

                }


                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {
                    DialogUtils.dismissProgress();

                }
            });
        }
    }


    /**
     * Builds a fresh gift adapter for the current talent and installs it, replacing any earlier
     * one. It does nothing until the host activity is set, the fragment is added and a talent is
     * shown.
     */
    private void setupTalentComplimentAdapter() {
        if (hostActivity != null && isAdded() && talentFeed != null) {
            talentComplimentAdapter = new ComplimentsGiftAdapter(hostActivity, talentFeed.getId());
            recyclerViewTalentCompliment.setAdapter(talentComplimentAdapter);
        }
    }

    /**
     * Schedules a single task 1200 ms ahead that shows the next pending compliment on the UI
     * thread and then calls this method again, forming a chain. With three pending entries they
     * appear at about 1.2, 2.4 and 3.6 seconds; the task at 4.8 seconds finds complimentIndex
     * equal to the queue size, adds nothing and schedules nothing. The chain also stops when the
     * fragment detaches or the talent id no longer matches.
     */
    private void scheduleComplimentDisplay() {
        if (getActivity() != null && !isDetached() && talentFeed != null && mComplimentRecyclerView != null && currentTalentId.equalsIgnoreCase(talentFeed.getId() + "")) {

            synchronized (this) {
                // clearComplimentState cancels the timer and sets it to null, and a cancelled
                // java.util.Timer cannot accept new tasks, so a new Timer is created here.
                if (complimentTimer == null) {
                    complimentTimer = new Timer();
                }
                complimentTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {

                        // The task runs on the Timer's own thread, so the fragment's state is
                        // rechecked before switching to the UI thread, where RecyclerView changes
                        // must happen.
                        if (hostActivity != null && isAdded()) {

                            if (mComplimentRecyclerView != null) {

                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        synchronized (this) {
                                            try {
                                                // Entries are taken by index, so compliments
                                                // inserted at complimentIndex by a like or gift
                                                // shift the server entries back by one instead of
                                                // being skipped.
                                                if (pendingCompliments != null && complimentIndex < pendingCompliments.size()) {

                                                    addComplimentToList(pendingCompliments.get(complimentIndex));
                                                    if (hostActivity != null && isAdded()) {
                                                        if (getActivity() == null || isDetached()) {
                                                            return;
                                                        }

                                                        if (mComplimentRecyclerView != null) {
                                                            scheduleComplimentDisplay();
                                                        }
                                                    }

                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }


                                    }
                                });

                            }

                        }

                    }
                }, 1200);
            }
        }
    }

    /**
     * Renders the current talent: navigation buttons, the more-options icon (hidden on the user's
     * own talent), name, location with follower count, comment count, audio details, compliments,
     * trending badge, follow state, picture and title. Compliments are reloaded only when the
     * talent id differs from currentTalentId, so re-rendering the same talent keeps its running
     * chain.
     */
    private void showTalent() {

        updateNavButtons();

        if (talentFeed != null) {
            if (talentFeed.getUserId() == AppPreferences.getUserIdInt()) {
                ivMoreOption.setVisibility(View.GONE);
            } else {
                ivMoreOption.setVisibility(View.VISIBLE);
            }
            txtFullName.setText(talentFeed.getUserName());
            // Html.fromHtml renders the "<br>", putting the follower count on a second line under
            // the location; an empty location leaves the first line blank.
            txtLocation.setText(Html.fromHtml((talentFeed != null ? (TextUtils.isEmpty(talentFeed.getUserLocation()) ? "" : talentFeed.getUserLocation()) : "") + "<br>" + talentFeed.getFav_count() + " Followers"));
            txtCommentsCount.setText(AppUtils.formatCompactNumber(talentFeed.getComments()));
            audioDetails = talentFeed.getAudioDetails();
            // audioId and audioDetails follow the talent so later stats, likes and reports act on
            // this talent's audio.
            audioId = audioDetails.getId();
            if (talentComplimentAdapter != null) {
                talentComplimentAdapter.setTalentUserId(talentFeed.getId());
            }

            String talentId = talentFeed.getId() + "";
            // A talent change wipes the old compliments, cancels the old chain and hides the list
            // before fetching the new talent's compliments.
            if (!currentTalentId.equalsIgnoreCase(talentId)) {
                currentTalentId = talentId;
                clearComplimentState();
                mComplimentRecyclerView.setVisibility(View.GONE);
                loadTalentCompliments(talentFeed.getId());
            }

            if (talentFeed.getLeader_board_rank() != null) {
                trendingTextView.setVisibility(View.VISIBLE);
                // For example, a rank of 3 in a language named Hindi gives "Trending #3 in Hindi";
                // tapping opens the leaderboard filtered to that language.
                trendingTextView.setText("Trending #" + talentFeed.getLeader_board_rank() + " in " + talentFeed.getLanguageName());
                trendingTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(hostActivity, LeaderBoardActivity.class);
                        Language extras = new Language(talentFeed.getLanguage() + "", talentFeed.getLanguageName());
                        intent.putExtra("LANGUAGE", extras);
                        startActivity(intent);
                    }
                });
            } else {
                trendingTextView.setVisibility(View.GONE);

            }

            updateFollowState();

            try {
                loadProfilePicture(talentFeed);
                // Bold title followed by category and language as hashtags; exceptions from
                // loading the picture or building the title are ignored so the rest of the render
                // stands.
                txt_title.setText(Html.fromHtml("<b>" + talentFeed.getTitle() + "</b>"
                        + " " + "#" + talentFeed.getCategoryName() +
                        " #" + talentFeed.getLanguageName()));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Does nothing unless counterOpinionId is positive and the list is non-empty; otherwise it
     * scans opinions in order and opens the first one whose audio id equals counterOpinionId
     * through setCounterOpinion, which pushes it onto the stack.
     */
    private void findCounterOpinion() {
        try {
            if (counterOpinionId <= 0) return;
            if (opinions == null || opinions.size() <= 0) return;
            for (int i = 0; i < opinions.size(); i++) {
                Opinion counterOpinion = opinions.get(i);
                if (counterOpinion != null) {
                    if (counterOpinion.getAudioId() == counterOpinionId) {
                        // Match, now let's show this opinion!
                        setCounterOpinion(counterOpinion);
                        return;
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Renders an opinion rather than a talent. The title uses "Your" for the user's own opinion,
     * otherwise the first word of the user name plus "'s", followed by " counter opinion" or "
     * Opinion" depending on counterOpinionMode. A failure while building the title is ignored so
     * the location, follow state and picture still load.
     */
    private void showOpinion() {
        try {
            audioId = opinion.getAudioId();
            try {
                txt_title.setText(counterOpinionMode ? (
                                opinion.getUserId() == AppPreferences.getUserIdInt() ?
                                        "Your" : opinion.getUserName().split(" ")[0] + "'s") + " counter opinion" :
                        (
                                opinion.getUserId() == AppPreferences.getUserIdInt() ?
                                        "Your" : opinion.getUserName().split(" ")[0] + "'s") + " Opinion"
                );

                txtFullName.setText(opinion.getUserName());

            } catch (Exception e) {
            }
            audioDetails = opinion.getAudioDetails();

            // The location is shown as plain text here, unlike the talent path, which adds a
            // follower line through HTML.
            txtLocation.setText((opinion != null ? (TextUtils.isEmpty(opinion.getUserLocation()) ? "" : opinion.getUserLocation()) : ""));
            updateFollowState();

            loadProfileImage(opinion.getProfilePicture());
            checkOwnCounterOpinion();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * In talent mode the buddy control and follow button are bound to the talent's owner; in other
     * modes the follow button is bound to audioDetails instead.
     */
    private void updateFollowState() {
        if (talentFeed != null) {
            addBuddyUI.bindUserRelationship(hostActivity, talentFeed.getUserId(), talentFeed.isTalkBuddy(), talentFeed.getRelationships(), PickSource.TALENT.getSource());
            followButton.setFavoirate(talentFeed);
        } else {
            followButton.setFavoirate(audioDetails);
        }
    }

    /**
     * Hides Previous at index 0 and Next at the last index, so a one-item list hides both; with no
     * talent list it leaves the buttons as they are.
     */
    private void updateNavButtons() {
        if (talentFeeds != null) {
            if (position == 0) {
                txtPrevious.setVisibility(View.GONE);
            } else {
                txtPrevious.setVisibility(View.VISIBLE);

            }


            if (position == talentFeeds.size() - 1) {
                txtNext.setVisibility(View.GONE);
            } else {
                txtNext.setVisibility(View.VISIBLE);
            }
        }
    }

    private void checkOwnCounterOpinion() {
        for (Opinion counterOpinion : opinions) {
            if (counterOpinion == null) continue;
            if (audioId == counterOpinion.getAudioDetails().getParentId()) {
                if (counterOpinion.getUserId() == AppPreferences.getUserIdInt()) {
                    break;
                }
            }
        }


    }


    /**
     * Skips the user's own audio. For anyone else it fetches the profile asynchronously, marks it
     * as opened from a talent, starts the profile screen and returns this dialog to the talent
     * view.
     */
    private void openUserProfile() {
        if (audioDetails != null) {
            if (!audioDetails.getUserId().equalsIgnoreCase(AppPreferences.getUserId())) {
                ProfileHelper.fetchUserProfile(hostActivity, audioDetails.getUserId(), "", new ProfileHelper.ProfileCallback() {
                    @Override
                    public void onSuccess(Profile profile) {
                        profile.setFromTalent(true);
                        UserProfileActivity.startWithTransition(hostActivity, profile, audioDetails.getUserId(), "" + null, null);
                        showTalentView();
                    }
                });
            }
        }
    }

    /**
     * Slides the send panel down and hides its container only when the animation ends, so the
     * panel is visible while it moves.
     */
    private void hideComplimentPanel() {
        TranslateAnimation hideAnimation = slideDown(constraintLayoutSendCompliment);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlTalentCompliment.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Swaps the talent view for the first step of the report flow: the options list with block and
     * report choices. Playback is paused first when playing, and Previous, Next and the back label
     * are hidden so the user cannot navigate in the middle of a report.
     */
    private void showReportOptions() {
        talentView.setVisibility(View.GONE);
        reportTalentView.setVisibility(View.VISIBLE);
        txtTitleReport.setText("Are you sure you would like to");


        if (playing) {
            playing = !playing;
            postPlayEvent();
        }
        optionsLayout.setVisibility(View.VISIBLE);
        blockTalentLayout.setVisibility(View.GONE);
        blockUserLayout.setVisibility(View.GONE);
        txtBack.setVisibility(View.GONE);
        txtPrevious.setVisibility(View.GONE);
        txtNext.setVisibility(View.GONE);

        if (talentFeed != null && !TextUtils.isEmpty(talentFeed.getUserName())) {
            txtBlock.setText("Block " + talentFeed.getUserName());
        }

        cancelBackTextView.setText("Back");
        txt_back_block.setVisibility(View.GONE);
        // The same button is reassigned by the report and block steps, so it is reset here to
        // leave the flow on the first step.
        cancelBackTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTalentView();
            }
        });
    }

    /**
     * Leaves the report flow; Previous and Next are made visible here without consulting the
     * current position.
     */
    private void showTalentView() {
        talentView.setVisibility(View.VISIBLE);
        reportTalentView.setVisibility(View.GONE);
        txtBack.setVisibility(View.VISIBLE);
        txtPrevious.setVisibility(View.VISIBLE);
        txtNext.setVisibility(View.VISIBLE);

    }

    /**
     * True from the moment a load-more request is posted until setTalentFeeds delivers the list,
     * so repeated moveToNext calls at the end send one request.
     */
    boolean loadingMore = false;

    private void loadMoreIfLast() {
        if (talentFeeds != null && position == talentFeeds.size() - 1) {
            if (!loadingMore) {
                progressBarLoadMore.setVisibility(View.VISIBLE);
                Log.i("PlayAudioDialogFragment", "Load More Item");
                loadingMore = true;
                // Posted as a sticky String event; this fragment's own String subscriber,
                // onPlayingCompletion, explicitly ignores this value so the request is not
                // mistaken for a playback completion.
                EventBus.getDefault().postSticky("checkLoadMore");
            }
        }
    }

    /**
     * Pops the top counter opinion. When the stack becomes empty the root opinion is restored from
     * opinionList at position or from the "EXTRA_OPINION" argument; otherwise the new top is shown
     * and the back row stays. For a stack of A and B, one pop shows A and a second pop returns to
     * the root opinion.
     */
    private void popCounterOpinion() {
        if (counterOpinionStack != null && counterOpinionStack.size() > 0) {
            counterOpinionStack.remove(counterOpinionStack.size() - 1);
            if (counterOpinionStack.isEmpty()) {
                counterOpinionMode = false;
                llBack.setVisibility(View.GONE);
                if (opinionList != null) {
                    opinion = opinionList.get(position);
                } else if (getArguments() != null) {
                    opinion = (Opinion) getArguments().getSerializable("EXTRA_OPINION");
                }

                if (opinion == null) {
                    return;
                }

            } else {
                llBack.setVisibility(View.VISIBLE);
                updateBackText();
                counterOpinionMode = true;
                opinion = counterOpinionStack.get(counterOpinionStack.size() - 1);
                if (opinion == null) {
                    return;
                }
            }

            showOpinion();
            updateAudioStats();
        }
    }

    /**
     * Back label text: "Your opinion" for the user's own, otherwise the first word of the name
     * followed by "'s opinion". It reads the opinion field at the moment it is called.
     */
    private void updateBackText() {
        if (opinion != null) {
            String user = opinion.getUserName().split(" ")[0];
            txtBack.setText(
                    (opinion.getUserId() == AppPreferences.getUserIdInt() ?
                            "Your" : user + "'s") + " opinion");

        }

    }


    /**
     * Replaces any running tick task with one that fires first after 100 ms and then every 1000
     * ms. The executor thread only posts progressRunnable to handler, so the work itself runs on
     * the handler's thread.
     */
    private void startProgressUpdates() {
        stopProgressUpdates();
        if (!executor.isShutdown()) {
            progressFuture = executor.scheduleAtFixedRate(
                    new Runnable() {
                        @Override
                        public void run() {
                            handler.post(progressRunnable);
                        }
                    }, 100, PROGRESS_UPDATE_INTERNAL, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Cancels without interrupting, so a tick already being delivered finishes.
     */
    private void stopProgressUpdates() {
        if (progressFuture != null) {
            progressFuture.cancel(false);
        }
    }

    /**
     * Resets compliments for a new talent: clears the visible and pending lists and the index,
     * hides the gift panel, and cancels the timer so any scheduled task of the old chain never
     * runs. Exceptions, such as views already unbound, are printed and swallowed.
     */
    private void clearComplimentState() {
        try {
            complimentItems.clear();
            mComplimentRecyclerView.setVisibility(View.VISIBLE);
            complimentIndex = 0;
            pendingCompliments.clear();
            rlTalentCompliment.setVisibility(View.GONE);

            if (complimentTimer != null) {
                complimentTimer.cancel();
            }
            complimentTimer = null;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public int getPosition() {
        return position;
    }

    /**
     * The animation is built inside a posted Runnable so view.getHeight() is read after layout;
     * starting at that height and ending at 0 makes the view slide up into place.
     */
    public TranslateAnimation slideUp(View view) {
        view.post(new Runnable() {
            @Override
            public void run() {
                if (showAnimation == null) {
                    showAnimation = new TranslateAnimation(0, 0, view.getHeight(),
                            0);
                    showAnimation.setDuration(200);
                    showAnimation.setFillAfter(true);
                }
                view.startAnimation(showAnimation);
            }
        });

        return showAnimation;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    /**
     * Both values are in milliseconds. The seek bar receives them as int, and the labels are
     * formatted from whole seconds: 75000 ms gives "01:15" and a duration of 125000 ms gives
     * "02:05". A negative duration is shown as "00:00".
     */
    public void updateProgress(long duration, long currentPosition) {
        mediaseekbar.setProgress((int) currentPosition);
        mediaseekbar.setMax((int) duration);
        txtCurrentProgress.setText(android.text.format.DateUtils.formatElapsedTime(currentPosition / 1000));
        if (duration <= 0) {
            duration = 0;
        }
        txtTime.setText(android.text.format.DateUtils.formatElapsedTime(duration / 1000));
    }

    /**
     * Maps player states to the controls: playing shows pause and starts ticks, buffering swaps
     * the button for a spinner and stops ticks, and none, stopped or paused show play and stop
     * ticks. Any other state is recorded but changes nothing on screen.
     */
    public void updatePlaybackState(PlaybackStateCompat playbackStateCompat) {
        if (playbackStateCompat == null) {
            return;
        }
        playbackState = playbackStateCompat;
        switch (playbackStateCompat.getState()) {

            case PlaybackStateCompat.STATE_PLAYING:
                progressBar.setVisibility(View.GONE);
                ibPlay.setVisibility(View.VISIBLE);
                ibPlay.setImageResource(R.drawable.ic_pause_flat_white);
                startProgressUpdates();
                break;
            case PlaybackStateCompat.STATE_BUFFERING:
                ibPlay.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                stopProgressUpdates();
                break;
            case PlaybackStateCompat.STATE_NONE:
            case PlaybackStateCompat.STATE_STOPPED:
            case PlaybackStateCompat.STATE_PAUSED:
                progressBar.setVisibility(View.GONE);
                ibPlay.setVisibility(View.VISIBLE);
                ibPlay.setImageResource(R.drawable.ic_play_flat_white);
                stopProgressUpdates();
                break;
        }


    }


    /**
     * Follows a talent chosen elsewhere. An adjacent match is handled through moveToNext or
     * moveToPrevious without posting a PlayEvent, so the usual reset and load-more logic applies;
     * the next item is checked only while position is below size minus 2 (for example, position 7
     * of 10). Otherwise the id is resolved through AudioPlaylistProvider's index map.
     */
    public void navigateToTalent(String talentId) {

        if (talentFeeds != null) {
            if (position < talentFeeds.size() - 2) {
                String nextPlayableTalentId = talentFeeds.get(position + 1).getId() + "";
                if (talentId.equalsIgnoreCase(nextPlayableTalentId)) {
                    moveToNext(false);
                    return;
                }

            }

            if (talentFeeds != null && talentFeeds.size() > position && position > 0) {
                String nextPlayableTalentId = talentFeeds.get(position - 1).getId() + "";
                if (talentId.equalsIgnoreCase(nextPlayableTalentId)) {
                    moveToPrevious(false);
                    return;
                }

            }
        }

        selectTalentById(talentId);

    }

    /**
     * Receives the longer list after a load-more request, clears the pending flag and spinner, and
     * steps forward with a PlayEvent. Position is kept, so with an old size of 5 at position 4 and
     * a new size of 10 the dialog moves to position 5.
     */
    public void setTalentFeeds(List<TalentFeed> talentFeeds) {
        this.talentFeeds = talentFeeds;
        progressBarLoadMore.setVisibility(View.GONE);
        loadingMore = false;
        moveToNext(true);
    }

    /**
     * Must be called before onCreateView, because loadArguments reads opinionList and position
     * there to choose the opinion to show.
     */
    public void setOpinionList(List<Opinion> opinionList, int position) {
        try {
            this.opinionList = opinionList;
            this.position = position;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same ordering rule as setOpinionList: loadArguments reads the list and position when the
     * view is created.
     */
    public void setTalentFeedList(List<TalentFeed> talentFeedList, int position, String extraName) {
        try {
            this.talentFeeds = talentFeedList;
            this.position = position;
            this.extraName = extraName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TranslateAnimation slideDown(View view) {
        if (hideAnimation == null) {
            hideAnimation = new TranslateAnimation(0, 0, 0, view.getHeight());
            hideAnimation.setDuration(200);
            hideAnimation.setFillAfter(true);
        }
        view.startAnimation(hideAnimation);
        return hideAnimation;
    }

    /**
     * Chooses one source in this order: opinion list, single opinion, talent list, single talent,
     * and finally the voice intro built from audioDetails. It then refreshes stats, copies
     * playback state and the media controller from one of three known host activity types, and
     * posts a PlayEvent.
     */
    public void loadArguments() {
        try {
            if (getArguments() != null) {
                opinion = (Opinion) getArguments().getSerializable("EXTRA_OPINION");
                talentFeed = (TalentFeed) getArguments().getSerializable("EXTRA_TALENT_FEED");

                counterOpinionId = getArguments().getInt("COUNTER_OPINION_ID");
                audioDetails = (AudioDetails) getArguments().getSerializable("EXTRA_AUDIO_DETAILS");
                profilePicUrl = getArguments().getString("extra_profile_pic");
                extraName = getArguments().getString("extra_name");
                // Defaults to true when the key is absent.
                autoPlay = getArguments().getBoolean("is_auto_play", true);

            }
            if (opinionList != null) {
                rlPrevNext.setVisibility(View.VISIBLE);
                // Both the opinion-list path and the single-opinion path also look up
                // counterOpinionId, so the dialog can open directly on a counter opinion that is
                // already in opinions.
                opinion = opinionList.get(position);
                hotTopicTitle = opinion.getHotTopicTitle();
                showOpinion();
                findCounterOpinion();
            } else if (opinion != null) {
                hotTopicTitle = opinion.getHotTopicTitle();
                showOpinion();
                findCounterOpinion();
            } else if (talentFeeds != null) {
                rlPrevNext.setVisibility(View.VISIBLE);
                talentFeed = talentFeeds.get(position);
                txtFullName.setText(talentFeed.getUserName());
                showTalent();
            } else if (talentFeed != null) {
                showTalent();
            } else {
                // The voice-intro path requires audioDetails; without it the exception reaches the
                // outer catch and the rest of loadArguments is skipped.
                audioId = audioDetails.getId();
                try {
                    loadProfileImage(profilePicUrl);
                    txtLocation.setText(Html.fromHtml((TextUtils.isEmpty(audioDetails.getUserLocationForIntro()) ? "" : audioDetails.getUserLocationForIntro()) + "<br>" + " Followers"));
                    updateFollowState();
                    // Title is the first word of extraName followed by "'s Voice Intro".
                    txt_title.setText(extraName.split(" ")[0] + "'s Voice Intro");
                    txtFullName.setText(extraName);
                } catch (Exception e) {
                }
            }

            updateAudioStats();

            // Each supported host exposes its current playback state and controller; binding the
            // controller to the seek bar lets dragging it seek the shared player. Other hosts get
            // neither.
            try {
                if (getActivity() != null && !getActivity().isDestroyed()) {
                    if (getActivity() instanceof TalentsActivity) {
                        updatePlaybackState(((TalentsActivity) getActivity()).getFeedsFragment().getPlaybackState());
                        if (((TalentsActivity) getActivity()).getFeedsFragment().getMediaController() != null) {
                            mediaseekbar.setMediaController(((TalentsActivity) getActivity()).getFeedsFragment().getMediaController());
                        }
                    } else if (getActivity() instanceof MyTalentsActivity) {
                        updatePlaybackState(((MyTalentsActivity) getActivity()).getFeedsFragment().getPlaybackState());
                        if (((MyTalentsActivity) getActivity()).getFeedsFragment().getMediaController() != null) {
                            mediaseekbar.setMediaController(((MyTalentsActivity) getActivity()).getFeedsFragment().getMediaController());
                        }
                    } else if (getActivity() instanceof DailyPickProfileActivity) {
                        updatePlaybackState(((DailyPickProfileActivity) getActivity()).getPlaybackState());
                        if (((DailyPickProfileActivity) getActivity()).getMediaController() != null) {
                            mediaseekbar.setMediaController(((DailyPickProfileActivity) getActivity()).getMediaController());
                        }
                    }
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            // playing starts as false, so the first load flips it to true and the posted PlayEvent
            // asks for playback to start.
            playing = !playing;
            postPlayEvent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the compliments for a talent asynchronously. The reply is applied only if the shown
     * talent still has the requested id, so a slow reply for a talent the user has moved past is
     * dropped; an accepted reply clears the old state, becomes the pending queue, and starts the
     * reveal chain.
     */
    public void loadTalentCompliments(int talentUserId) {
        complimentItems.clear();
        ApiClient.createApi().getTalentActivities(talentUserId).enqueue(new ApiCallback<ResponseMain<TalentActivityResponse>>(hostActivity) {
            @Override
            public void onSuccess(Response<ResponseMain<TalentActivityResponse>> response) {
                synchronized (this) {
                    if (response != null && response.body().getData()
                            .getTalentCompliments() != null && talentFeed != null && response.body().getData()
                            .getTalentCompliments().size() > 0) {
                        if (talentUserId == talentFeed.getId()) {
                            clearComplimentState();
                            pendingCompliments = response.body().getData().getTalentCompliments();
                            scheduleComplimentDisplay();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int status, FailureMessage failureMessage) {
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Jumps to a talent by id using AudioPlaylistProvider's id-to-index map. It applies only when
     * the index is inside talentFeeds, and it neither posts a PlayEvent nor checks for load-more.
     */
    public void selectTalentById(String talentId) {
        if (AudioPlaylistProvider.getInstance().getFeedIndexMap().containsKey(talentId)) {
            int index = AudioPlaylistProvider.getInstance().getFeedIndexMap().get(talentId);
            if (talentFeeds != null && talentFeeds.size() > index) {
                position = index;
                talentFeed = talentFeeds.get(position);
                showTalent();
                updateAudioStats();
            }
        }
    }

    /**
     * Refreshes likes, listens and transcript from audioDetails: the like icon reflects isIsLike,
     * counts are compactly formatted, and a non-empty transcript becomes visible and scrollable
     * while an empty one is hidden.
     */
    public void updateAudioStats() {
        try {
            if (audioDetails != null) {
                txtLikesCount.setCompoundDrawablesWithIntrinsicBounds(audioDetails.isIsLike() ? getResources()
                                .getDrawable(R.drawable.ic_like_b_feed_selected) : getResources().getDrawable(R.drawable.ic_like_b_feed),
                        null, null, null);
                txtLikesCount.setText(AppUtils.formatCompactNumber(audioDetails.getLikeCount()));

                audioDetails.getListenCount();
                txtPlayCount.setText(AppUtils.formatCompactNumber(audioDetails.getListenCount()));
                if (TextUtils.isEmpty(audioDetails.getTranscribedText())) {
                    txtTranscribedText.setVisibility(View.GONE);
                } else {
                    txtTranscribedText.setVisibility(View.VISIBLE);
                    txtTranscribedText.setText(audioDetails.getTranscribedText());
                    txtTranscribedText.setMovementMethod(new ScrollingMovementMethod());

                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only talent mode with audio details posts. The event carries the talent id as the media id,
     * the list position and the playing flag, and the icon is switched to match first. Posting
     * sticky keeps the latest event held in EventBus for later sticky subscribers.
     */
    public void postPlayEvent() {
        if (talentFeed != null && talentFeed.getAudioDetails() != null) {
            PlayEvent playEvent = new PlayEvent();
            playEvent.setMediaId(talentFeed.getId() + "");
            playEvent.setPosition(position);
            updatePlayButtonIcon();
            playEvent.setPlaying(playing);
            EventBus.getDefault().postSticky(playEvent);
        }
    }

    public void updatePlayButtonIcon() {
        ibPlay.setImageResource(playing ? R.drawable.ic_pause_flat_white : R.drawable.ic_play_flat_white);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = (Activity) context;
    }

    /**
     * A connected call closes the dialog; other call events are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEvent(CallEvent event) {
        CalvofenLogger.logEventDetail("PlayAudioDialogFragment", "Event Received " + event.name());
        switch (event) {
            case CALL_CONNECTED:
                dismiss();
                break;
        }
    }

    /**
     * Handles a gift sent from the picker: a "sent" entry of type 3 is placed at complimentIndex
     * in the queue and shown at once, and its cost is subtracted from the stored "TOTAL_GEMS"
     * string. With "120" stored and a cost of 15, "105" is saved and shown; an empty or
     * non-numeric stored value throws NumberFormatException, which is caught, leaving the credit
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComplimentSendSuccess(ComplimentGift complimentGift) {
        Log.i("PlayAudioDialogFragment", "onComplimentSendSuccess: " + complimentGift);
        if (complimentGift != null) {
            if (pendingCompliments != null) {
                TalentCompliment talentCompliment = new TalentCompliment();
                talentCompliment.setType(3);
                talentCompliment.setCompliment_id(complimentGift.getId());
                talentCompliment.setComment("sent " + complimentGift.getName());
                talentCompliment.setName(AppPreferences.getUserName());
                // Inserting at complimentIndex and then adding, which advances the index, places
                // the entry just behind the index, so the timer chain continues with the same
                // server entry it would have shown next.
                pendingCompliments.add(complimentIndex, talentCompliment);
                addComplimentToList(talentCompliment);
            }
            try {
                int credit = Integer.parseInt(AppPreferences.getString(hostActivity, "TOTAL_GEMS", ""));
                credit -= complimentGift.getCredit();
                AppPreferences.setString(hostActivity, "TOTAL_GEMS", credit + "");
                txtCredit.setText(credit + "");
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A title-less, cancellable dialog stretched to full width, wrapping its height, pinned to the
     * bottom of the screen, with a transparent window so only the layout's own background is
     * drawn.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }

    /**
     * ButterKnife must bind before loadArguments, which writes into the bound views. The "IS_SHOW"
     * argument replaces the title with "extra_title" and removes the profile click.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_play_audio, container, false);
        unbinder = ButterKnife.bind(this, view);
        loadArguments();
        seekbar.setVisibility(View.GONE);
        mediaseekbar.setVisibility(View.VISIBLE);
        if (getArguments() != null) {
            if (getArguments().getBoolean("IS_SHOW")) {
                txt_title.setText(getArguments().getString("extra_title"));
                llProfile.setOnClickListener(null);
            }
        }
        // The transcript asks its parent not to intercept touches so it can scroll its own text
        // inside the ScrollView; touches on the ScrollView itself allow interception again.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                (txtTranscribedText.getParent()).requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        txtTranscribedText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                (txtTranscribedText.getParent()).requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // The close button sends a broadcast with play state 1, dismisses the talent snack bar and
        // closes the dialog with the dismiss callback disabled, so onDismiss does not call
        // dismissListener.
        view.findViewById(R.id.end_call_image_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissCallbackEnabled = false;
                Intent intent = new Intent();
                intent.setAction(getString(R.string.broadcast_new_media_play_state));
                int actionState = 1;
                intent.putExtra(getString(R.string.broadcast_new_media_play_state), actionState);
                getActivity().sendBroadcast(intent);
                if (TalentPlaySnackBar.Companion.getInstance() != null) {
                    TalentPlaySnackBar.Companion.dismiss();
                }
                dismiss();
            }
        });
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(hostActivity, RecyclerView.VERTICAL, true);
        mComplimentRecyclerView.setLayoutManager(layoutManager);
        complimentAdapter = new TalentComplimentAdapter(hostActivity, complimentItems);
        mComplimentRecyclerView.setAdapter(complimentAdapter);
        setupTalentComplimentAdapter();
        // Shows the stored gem balance as text; onComplimentSendSuccess keeps it current after
        // each gift.
        txtCredit.setText(AppPreferences.getString(hostActivity, "TOTAL_GEMS", "") + "");

        // When TalentsActivity was opened for the comments screen, a simulated tap on the comment
        // count goes through onViewClicked and opens the comments screen immediately.
        if (hostActivity instanceof TalentsActivity) {
            if (ScreenCode.fromCode(hostActivity.getIntent().getIntExtra("SCREEN_TYPE", ScreenCode.TALENT_SCREEN.getScreenCode()))
                    == ScreenCode.COMMENTS_SCREEN) {
                txtCommentsCount.performClick();
            }
        }


        return view;
    }


    /**
     * Stops the ticks and shuts the executor down once the fragment is finished for good; the
     * executor cannot be restarted afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopProgressUpdates();

        executor.shutdown();
    }

    /**
     * Unbinding releases the view fields, so any callback that arrives after this point must not
     * touch views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        selectionStates.clear();
    }

    /**
     * Tells the listener, with null, that the dialog has closed, unless the close button disabled
     * the callback.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null && dismissCallbackEnabled) {
            dismissListener.onAudioDetails(null);
        }
    }

    /**
     * Paired with registration in onResume, so the subscriber methods receive events only while
     * the dialog is resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Interprets String events: "IsChangeSuccess" rebuilds the gift adapter, "checkLoadMore" is
     * this fragment's own load-more request and is ignored, and any other string is taken as
     * "playback finished" and advances to the next talent. autoNextPending stays true for 2000 ms,
     * so completion strings arriving at 0 s and 0.5 s advance once, while one at 2.5 s advances
     * again.
     */
    @Subscribe
    public void onPlayingCompletion(String isChange) {
        try {
            if (isChange.equalsIgnoreCase("IsChangeSuccess")) {
                setupTalentComplimentAdapter();
            } else if (!isChange.equalsIgnoreCase("checkLoadMore")) {
                // Play the next talent
                if (hostActivity != null && isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (talentFeeds != null && talentFeeds.size() > 0 && !autoNextPending) {
                                autoNextPending = true;
                                moveToNext(true);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        autoNextPending = false;
                                    }
                                }, 2000);
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // About one second after resuming, the talent snack bar is dismissed if the dialog is
        // still added and visible.
        talentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && isVisible()) {
                    if (TalentPlaySnackBar.Companion.getInstance() != null) {
                        TalentPlaySnackBar.Companion.dismiss();
                    }
                }
            }
        }, 1000);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Reapplies full width, wrap-content height and the transparent background once the dialog
     * exists, and keeps the dialog reference for the cancel button.
     */
    @Override
    public void onStart() {
        super.onStart();
        dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * ButterKnife routes clicks from every listed view id to this single handler, which branches
     * on the clicked view's id.
     */
    @OnClick({R.id.ib_play, R.id.ic_share_icon, R.id.iv_compliment, R.id.iv_more_option, R.id.llProfile,
            R.id.txt_go_to_profile, R.id.ll_back, R.id.ll_compliments, R.id.rl_talent_compliment, R.id.txt_block,
            R.id.txt_cancel, R.id.txt_comments_count, R.id.txt_likes_count, R.id.txt_next, R.id.txt_previous,
            R.id.txt_report
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_share_icon:
                // Sharing prefers the talent, filling a missing user name from extraName;
                // otherwise the opinion or intro is shared when audio details exist.
                if (talentFeed != null) {
                    if (TextUtils.isEmpty(talentFeed.getUserName())) {
                        talentFeed.setUserName(extraName);
                    }
                    new AudioHelper().shareTalentFeed(hostActivity, talentFeed);
                } else {
                    if (audioDetails != null) {
                        new AudioHelper().shareOpinion(hostActivity, opinion, audioDetails, extraName);
                    }
                }
                break;
            case R.id.llProfile:
                openUserProfile();
                break;
            // Toggles the local playing flag; postPlayEvent then updates the icon and tells the
            // player.
            case R.id.ib_play:
                playing = !playing;
                postPlayEvent();
                break;
            case R.id.iv_more_option:
                showReportOptions();
                break;
            // Opens the gift panel with a slide-up, and shows the compliments intro screen while
            // the "INTRO_TYPE_TALENT_COMPLIMENTS" preference is unset.
            case R.id.iv_compliment:
                rlTalentCompliment.setVisibility(View.VISIBLE);
                slideUp(constraintLayoutSendCompliment);
                if (!AppPreferences.getBooleanPref("INTRO_TYPE_TALENT_COMPLIMENTS")) {
                    startActivity(new Intent(hostActivity, TalkBuddiesIntroActivity.class)
                            .putExtra("INTRO_TYPE", 8));
                }
                break;
            case R.id.txt_go_to_profile:
                openUserProfile();
                break;
            case R.id.txt_cancel:
                // Cancelling the dialog also dismisses it, so onDismiss runs and notifies the
                // listener.
                dialog.cancel();
                break;
            case R.id.ll_back:
                popCounterOpinion();
                break;
            // Second step of the report flow: a choice of report reasons. Cancel goes back to the
            // options list while that list is hidden and leaves the flow otherwise, and Report
            // needs a selected reason.
            case R.id.txt_report:
                optionsLayout.setVisibility(View.GONE);
                blockTalentLayout.setVisibility(View.VISIBLE);
                blockUserLayout.setVisibility(View.GONE);
                txtTitleReport.setText("Why do you want to report this talent?");
                cancelBackTextView.setText("Cancel");
                txt_back_block.setText("Report");
                txt_back_block.setVisibility(View.VISIBLE);

                cancelBackTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (optionsLayout.getVisibility() == View.GONE) {
                            optionsLayout.setVisibility(View.VISIBLE);
                            blockTalentLayout.setVisibility(View.GONE);
                            blockUserLayout.setVisibility(View.GONE);
                            cancelBackTextView.setText("Back");
                            txt_back_block.setVisibility(View.GONE);

                        } else {
                            showTalentView();
                        }
                    }
                });
                txt_back_block.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (blockTalentLayout.getCheckedRadioButtonId() != -1) {
                            new AudioHelper().reportAudio(hostActivity, audioDetails,
                                    blockTalentLayout.getCheckedRadioButtonId() == R.id.txt_abusive ? "Abusive/Inappropriate" : "Irrelevant");
                            mediaseekbar.setProgress(0);
                            showTalentView();
                            moveToNext(true);
                        } else {
                            AppUtils.showToastLong(hostActivity, "Please select reporting reason and try again.");
                        }
                    }
                });
                break;
            // Block step, reached from the options list; it reads talentFeed's user name, so it
            // assumes talent mode. Its Cancel and Block handlers mirror the report step.
            case R.id.txt_block:
                txtTitleReport.setText(Html.fromHtml("Why do you want to block <strong>" + talentFeed.getUserName() + "?</strong><br><small>You wont be able to see each other talents and profile.</small>"));
                optionsLayout.setVisibility(View.GONE);
                blockTalentLayout.setVisibility(View.GONE);
                blockUserLayout.setVisibility(View.VISIBLE);
                txt_back_block.setText("Block");
                cancelBackTextView.setText("Cancel");
                txt_back_block.setVisibility(View.VISIBLE);
                cancelBackTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (optionsLayout.getVisibility() == View.GONE) {
                            optionsLayout.setVisibility(View.VISIBLE);
                            blockTalentLayout.setVisibility(View.GONE);
                            blockUserLayout.setVisibility(View.GONE);
                            cancelBackTextView.setText("Back");
                            txt_back_block.setVisibility(View.GONE);

                        } else {
                            showTalentView();
                        }
                    }
                });
                txt_back_block.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (blockUserLayout.getCheckedRadioButtonId() != -1) {
                            try {
                                // The annoying button sends "This person is annoying"; any other
                                // checked button sends "Not interested in talking further".
                                blockUser(blockUserLayout.getCheckedRadioButtonId() == R.id.txt_annoying ? "This person is annoying" : "Not interested in talking further");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            AppUtils.showToastLong(hostActivity, hostActivity.getResources().getString(R.string.please_select_reason));
                        }
                    }
                });
                break;

            // A tap on the panel or its backdrop closes the gift panel with the slide-down.
            case R.id.ll_compliments:
            case R.id.rl_talent_compliment:
                hideComplimentPanel();
                break;

            case R.id.txt_comments_count:
                hostActivity.startActivity(new Intent(hostActivity, CommentsActivity.class)
                        .putExtra("EXTRA_TALENT_FEED", talentFeed));
                break;

            // Next forces playing to true before moving so the PlayEvent asks for playback;
            // Previous keeps the current flag.
            case R.id.txt_next:
                playing = true;
                moveToNext(true);
                break;
            case R.id.txt_previous:
                moveToPrevious(true);
                break;
            // Each tap adds a "Liked" entry of type 1 to the compliment feed, using the same
            // insert-at-index step as gifts, and then toggleLike updates the like through
            // AudioHelper with the counter view.
            case R.id.txt_likes_count:
                if (pendingCompliments != null) {
                    TalentCompliment talentCompliment = new TalentCompliment();
                    talentCompliment.setType(1);
                    talentCompliment.setCompliment_id(1);
                    talentCompliment.setComment("Liked");
                    talentCompliment.setName(AppPreferences.getUserName());
                    pendingCompliments.add(complimentIndex, talentCompliment);
                    addComplimentToList(talentCompliment);
                }


                if (audioDetails != null) {
                    new AudioHelper().toggleLike(hostActivity, audioDetails, txtLikesCount);
                }

                break;


        }
    }

    /**
     * Only responses that carry a counter opinion are kept: the mode switches to counter opinions
     * and the new one is appended to opinions.
     */
    @Subscribe
    public void opinionUploaded(OpinionResponse response) {
        try {
            Log.d("PlayAudioDialogFragment", "opinionUploaded: ");
            if (response.getCounterOpinion() == null) {
                return;
            }
            counterOpinionMode = true;
            if (opinions == null) {
                opinions = new ArrayList<>();
            }
            opinions.add(response.getCounterOpinion());
            checkOwnCounterOpinion();
        } catch (Exception ignored) {
        }
    }

    /**
     * Receives Opinion events from EventBus and is also called directly by findCounterOpinion.
     * updateBackText runs before the field changes, so the back label names the opinion being
     * left; the new one is pushed so ll_back can pop back to it.
     */
    @Subscribe
    public void setCounterOpinion(Opinion opinion) {
        try {
            llBack.setVisibility(View.VISIBLE);
            updateBackText();

            counterOpinionMode = true;
            this.opinion = opinion;
            if (counterOpinionStack != null) {
                counterOpinionStack.add(opinion);
            }
            showOpinion();
            updateAudioStats();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    /**
     * Adds the dialog in a transaction of its own, as the overridden method would. An
     * IllegalStateException, such as a commit after the host has saved its state, means the dialog
     * is simply not shown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            // A failure of this transaction is logged, not rethrown.
            ft.commit();
        } catch (IllegalStateException e) {
            Log.d("some", "Exception", e);
        }
    }
}
