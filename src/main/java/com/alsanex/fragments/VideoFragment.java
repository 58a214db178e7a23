/*
 * Shows one side of a video call and keeps its views in step with the conference SDK. While
 * resumed, the fragment is registered on the SDK's EventBus, and nearly every conference, user and
 * stream event, plus participant selection, funnels into refreshUi, which attaches or hides the
 * remote and self video views from the SDK's stream maps. onViewCreated builds the push-up
 * animators, the pinch detector and the camera-switch click, then hides the system UI and fills
 * the partner's details from the arguments bundle. Button clicks go either to the SDK or to the
 * hosting CallActivity, so the fragment must be attached to a CallActivity, or the casts throw
 * ClassCastException.
 */
package com.alsanex.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.alsanex.R;
import com.alsanex.activities.CallActivity;
import com.alsanex.gson_models.firebase.FirebaseUserModel;
import com.alsanex.helpers.HeightProperty;
import com.alsanex.conference.ConferenceManager;
import com.alsanex.conference.CalvofenCallManager;
import com.alsanex.util.AppUtils;
import com.calvofen.android.media.MediaStream;
import com.calvofen.android.media.audio.AudioRoute;
import com.calvofen.toolkit.implementation.CalvofenCurrentSpeakerView;
import com.calvofen.toolkit.implementation.CalvofenParticipantView;
import com.calvofen.toolkit.utils.IParticipantViewListener;
import com.calvofen.toolkit.views.VideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.RendererCommon;

import calvofen.com.sdk.core.CalvofenSdk;
import calvofen.com.sdk.core.impl.ConferenceSdkService;
import calvofen.com.sdk.core.preferences.CalvofenPreferences;
import calvofen.com.sdk.events.error.ConferenceCreatedError;
import calvofen.com.sdk.events.error.ConferenceJoinedError;
import calvofen.com.sdk.events.error.ConferenceLeftError;
import calvofen.com.sdk.events.success.ConferenceCreatingEvent;
import calvofen.com.sdk.events.success.ConferenceCreationSuccess;
import calvofen.com.sdk.events.success.ConferenceEndedEvent;
import calvofen.com.sdk.events.success.ConferenceJoinedSuccessEvent;
import calvofen.com.sdk.events.success.ConferenceLeftSuccessEvent;
import calvofen.com.sdk.events.success.ConferencePreJoinedEvent;
import calvofen.com.sdk.events.success.ConferenceRefreshedEvent;
import calvofen.com.sdk.events.success.ConferenceUserJoinedEvent;
import calvofen.com.sdk.events.success.ConferenceUserLeftEvent;
import calvofen.com.sdk.events.success.ConferenceUserUpdatedEvent;
import calvofen.com.sdk.events.success.ScreenStreamAddedEvent;
import calvofen.com.sdk.events.success.ScreenStreamRemovedEvent;
import calvofen.com.sdk.json.ConferenceDestroyedPush;
import calvofen.com.sdk.models.abs.ConferenceUser;
import calvofen.com.sdk.models.impl.DefaultConferenceUser;

public class VideoFragment extends AbstractFullscreenFragment implements IParticipantViewListener {
    private final static String TAG = "VideoFragment";
    /**
     * Height that the pushUp view is animated to and from; read from a dimension resource in
     * onViewCreated, so it is 0 until then.
     */
    float barHeight;
    /**
     * Binding made in onCreateView; unbinding it in onDestroyView clears the bound view fields,
     * which is why the animator listeners check pushUp for null.
     */
    Unbinder unbinder;
    /**
     * Set only in onResume, so onPause depends on onResume having run first in the lifecycle.
     */
    private EventBus eventBus;
    @BindView(R.id.conferenceState)
    TextView conferenceState;
    @BindView(R.id.txtVideo)
    TextView txtVideo;

    @BindView(R.id.ll_video_inner)
    LinearLayout llVideoInner;

    @BindView(R.id.frameBlur)
    FrameLayout frameBlur;
    @BindView(R.id.contentView)
    FrameLayout contentView;
    @BindView(R.id.currentSpeakerView)
    CalvofenCurrentSpeakerView currentSpeakerView;
    @BindView(R.id.participantView)
    CalvofenParticipantView participantView;
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.selfVideoView)
    VideoView selfVideoView;
    @BindView(R.id.ivPartnerFull)
    ImageView ivPartnerFull;
    /**
     * Records which push-up animator may run next: false lets onHideUi run hidePushUpAnimator,
     * true lets onShowUi run showPushUpAnimator; each run flips it, so the two alternate and a
     * repeated show or hide call does nothing.
     */
    private boolean pushUpVisible;
    @BindView(R.id.ivPartnerProfilePic)
    ImageView ivPartnerProfilePic;
    @BindView(R.id.ib_end_call)
    ImageButton ibEndCall;
    @BindView(R.id.showPushUpAnimator)
    View pushUp;
    private ObjectAnimator showPushUpAnimator;
    private ObjectAnimator hidePushUpAnimator;
    @BindView(R.id.txt_call_duration)
    TextView txtCallDuration;
    @BindView(R.id.llPartnerUser)
    LinearLayout llPartnerUser;
    private Animation slideUpAnimation;
    private Animation slideDownAnimation;
    private ScaleGestureDetector scaleDetector;
    @BindView(R.id.opacityFilter)
    View opacityFilter;
    @BindView(R.id.ll_camera_main)
    LinearLayout llCameraMain;
    @BindView(R.id.rl_duration)
    RelativeLayout rlDuration;
    @BindView(R.id.txt_partner_name)
    TextView txtPartnerName;
    @BindView(R.id.txt_max_call_duration)
    public TextView txtMaxCallDuration;
    @BindView(R.id.ll_mute_inner)
    public LinearLayout llMuteInner;
    @BindView(R.id.iv_mute)
    public ImageView ivMute;
    @BindView(R.id.txt_extend_call)
    public TextView txtExtendCall;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.ll_video_main)
    LinearLayout llVideoMain;
    @BindView(R.id.ll_mute_main)
    public LinearLayout llMuteMain;
    @BindView(R.id.iv_video)
    ImageView ivVideo;

    private FirebaseUserModel partnerUser;
    /**
     * Local record of whether our camera is on; toggleVideo flips it together with the SDK, and
     * onPause and onResume use it to decide whether to stop and restart video.
     */
    private boolean videoEnabled = true;
    /**
     * Cached in onAttach; used for the CallActivity casts and image loading, and a null value
     * makes updateConferenceState return early.
     */
    private Activity activity;

    public VideoFragment() {
        pushUpVisible = false;
    }

    /**
     * The model is stored under the same key that cancelPendingCallbacks reads back, so the two
     * strings must stay equal.
     */
    public static VideoFragment newInstance(FirebaseUserModel firebaseUserModel) {
        Bundle args = new Bundle();
        args.putSerializable("extra_firebase_user_model", firebaseUserModel);
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Skips the local user by comparing each user id with CalvofenPreferences.id(), and considers
     * a stream only if it has at least one video track. refreshVideoViews calls this with the
     * screen-share map first, so a remote screen share is offered to videoView before any camera
     * stream.
     */
    private void attachRemoteVideos(List<DefaultConferenceUser> conferenceUsers, Map<String, MediaStream> streams) {
        // The isAttached check runs once, before the loop, not once per user. Within one call,
        // only the first remote user with a video track is passed to attach.
        if (!videoView.isAttached()) {
            for (ConferenceUser conferenceUser : conferenceUsers) {
                if (conferenceUser.getUserId().equals(CalvofenPreferences.id())) {
                    continue;
                }

                MediaStream mediaStream = streams.get(conferenceUser.getUserId());
                if (null != mediaStream && mediaStream.videoTracks().size() > 0) {
                    videoView.setVisibility(View.VISIBLE);
                    videoView.attach(conferenceUser.getUserId(), mediaStream, true);
                    break;
                }
            }
        }
    }

    /**
     * when the content view is touched
     *
     * @param v     the view being touched
     * @param event the motion event
     * @return true if the even has been consumed, otherwise false
     */
    private boolean onContentTouch(View v, MotionEvent event) {
        // scaleDetector is created in onViewCreated; before that, touches are not consumed.
        if (null != scaleDetector) {
            // The system UI is toggled when the first finger or any extra finger goes down, then
            // every event is still forwarded to the pinch detector.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
                this.toggleSystemUi();
            }

            return scaleDetector.onTouchEvent(event);
        }

        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupContentTouch() {
        contentView.setOnTouchListener((v, event) -> VideoFragment.this.onContentTouch(v, event));
    }

    /**
     * The order matters: a stale peer is unattached first, then screen shares and cameras are
     * offered, then our own view is updated, and only after that is the remote view hidden if it
     * holds nothing.
     */
    private void refreshVideoViews() {
        MediaStream selfStream = null;
        ConferenceSdkService conferenceService = CalvofenSdk.getInstance().getConferenceService();
        Map<String, MediaStream> mediaStreams = conferenceService.getMapOfStreams();
        Map<String, MediaStream> screenStreams = conferenceService.getMapOfScreenShareStreams();
        List<DefaultConferenceUser> conferenceUsers = conferenceService.getConferenceUsers();
        String previousId = videoView.getPeerId();

        // Our own stream is found by the same id that attachRemoteVideos skips; if the map has no
        // entry for it, selfVideoView is left as it is.
        selfStream = mediaStreams.get(CalvofenPreferences.id());

        // The current peer is kept while it has video tracks in the screen-share map or the
        // camera map. If neither has any, the peer is unattached before the views are filled
        // again.
        if (null != previousId) {
            MediaStream mediaStream = mediaStreams.get(previousId);
            MediaStream screenStream = screenStreams.get(previousId);
            if ((null == screenStream || screenStream.videoTracks().size() <= 0)
                    && (null == mediaStream || mediaStream.videoTracks().size() <= 0)
            ) {
                videoView.unAttach();
            }
        }

        attachRemoteVideos(conferenceUsers, screenStreams);
        attachRemoteVideos(conferenceUsers, mediaStreams);

        // A self stream with zero video tracks, such as after our camera was turned off,
        // unattaches and hides the self view.
        if (null != selfStream) {
            if (selfStream.videoTracks().size() > 0) {
                selfVideoView.setVisibility(View.VISIBLE);
                selfVideoView.attach(CalvofenPreferences.id(), selfStream, true);
            } else {
                selfVideoView.unAttach();
                selfVideoView.setVisibility(View.GONE);
            }
        }

        // With participants and an attached remote view, the method returns and videoView stays
        // visible; with participants but nothing attached, it is unattached and hidden; with no
        // participants it is only hidden.
        if (conferenceService.hasParticipants()) {
            if (videoView.isAttached()) {
                return;
            }
            videoView.unAttach();
        }
        videoView.setVisibility(View.GONE);
    }

    private void refreshUi() {
        // Events can arrive after the fragment has left its context; getResources in
        // updateStateTextSize would then throw, so the refresh is skipped.
        if (null == getContext()) {
            Log.d(TAG, "refreshUI: getContext() := null");
            return;
        }

        refreshVideoViews();
        updateStateTextSize();
        // Re-shows the self view while the system UI is visible and it holds a stream.
        if (isUiVisible() && selfVideoView.isAttached()) {
            selfVideoView.setVisibility(View.VISIBLE);
        }
        selfVideoView.requestLayout();
    }

    private void updateStateTextSize() {
        // getDimension returns pixels, which is why the size is set with COMPLEX_UNIT_PX rather
        // than SP.
        float conferenceStateFontSize = getResources().getDimension(R.dimen.calvofen_conference_state_minimized);
        conferenceState.setTextSize(TypedValue.COMPLEX_UNIT_PX, conferenceStateFontSize);
    }

    public void setCallDuration(String duration) {
        if (null != txtCallDuration) {
            txtCallDuration.setText(duration);
        }
    }

    public void updateConferenceState(String conferenceMessage, boolean fade) {

        // Callers may reach this before onAttach or after the fragment is removed; nothing is
        // changed then.
        if (!isAdded() || activity == null) {
            return;
        }
        // With fade true the message is ignored and the label is cleared and hidden.
        if (fade) {
            conferenceState.setVisibility(View.GONE);
            conferenceState.setText("");
        } else {
            conferenceState.setVisibility(View.VISIBLE);
            conferenceState.setText(conferenceMessage);
        }
    }

    @Override
    public void showSystemUi() {
        super.showSystemUi();
        // Both visibility changes rebuild the video views so the self view can be shown again.
        refreshUi();
    }

    @Override
    public void hideSystemUiDelayed() {
        super.hideSystemUiDelayed();
        refreshUi();
    }

    @Override
    protected void onShowUi() {
        // showPushUpAnimator shrinks pushUp from barHeight to 0 and sets it GONE at the end;
        // cancel before start restarts it from the beginning if it was mid-run.
        if (pushUpVisible) {
            showPushUpAnimator.cancel();
            showPushUpAnimator.start();
            pushUpVisible = !pushUpVisible;
        }
    }

    @Override
    protected void onHideUi() {
        // hidePushUpAnimator makes pushUp VISIBLE on start and grows it from 0 to barHeight.
        if (!pushUpVisible) {
            hidePushUpAnimator.cancel();
            hidePushUpAnimator.start();
            pushUpVisible = !pushUpVisible;
        }
    }

    @Override
    protected ViewGroup getRootView() {
        return contentView;
    }

    /**
     * fills the partner's details and the call limit into the views
     */
    public void cancelPendingCallbacks() {
        ((CallActivity) activity).updateMuteUi();
        ((CallActivity) activity).checkExtendLimit();
        // getArguments must hold the bundle set by newInstance, or get throws
        // NullPointerException; a null model just leaves the partner name and pictures untouched.
        partnerUser = (FirebaseUserModel) getArguments().get("extra_firebase_user_model");
        if (partnerUser != null) {
            AppUtils.loadProfileImage(activity, partnerUser.getProfile_pic(), ivPartnerProfilePic);
            txtPartnerName.setText(partnerUser.getName());
        }
        // Copies the limit text currently shown by CallActivity, so it is a snapshot taken when
        // this runs, not a live link.
        txtMaxCallDuration.setText(((CallActivity) activity).txtMaxCallDuration.getText().toString());
        llPartnerUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CallActivity) activity).toggleProfileView(true);
            }
        });
        if (partnerUser != null) {
            AppUtils.loadFullImage(activity, partnerUser.getProfile_pic(), ivPartnerFull);
        }
    }

    /**
     * The flag is flipped before the UI is updated, so the branch describes the new state: true
     * means the camera was just turned back on and the state label is hidden. The SDK toggle runs
     * last and is not checked against the flag, so the two stay in step only if every toggle
     * passes through here.
     */
    protected void toggleVideo() {
        videoEnabled = !videoEnabled;
        if (videoEnabled) {
            txtVideo.setText("Disable");
            llVideoInner.setBackgroundResource(R.drawable.oval_grey);
            ivVideo.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.MULTIPLY);
            conferenceState.setVisibility(View.GONE);
        } else {
            txtVideo.setText("Enable");
            conferenceState.setVisibility(View.VISIBLE);
            conferenceState.setText("You turned off camera");
            llVideoInner.setBackgroundResource(R.drawable.oval_white);
            ivVideo.setColorFilter(ContextCompat.getColor(activity, R.color.black), PorterDuff.Mode.MULTIPLY);
        }
        CalvofenSdk.getInstance().getConferenceService().toggleVideo();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @OnClick({R.id.ib_end_call, R.id.ll_camera_main, R.id.ll_mute_main, R.id.ll_video_main, R.id.txt_extend_call})
    @Optional
    public void onClick(View view) {
        // Actions on the call itself go to the hosting CallActivity; video on or off stays in this
        // fragment.
        switch (view.getId()) {
            case R.id.ib_end_call:
                // Video is stopped in the SDK before the activity handles the end of the call.
                ConferenceManager.getInstance().stopVideo();
                ((CallActivity) activity).onEndCallButton();
                break;
            case R.id.ll_mute_main:
                ((CallActivity) activity).toggleMic();
                break;
            case R.id.ll_video_main:
                toggleVideo();
                break;
            case R.id.txt_extend_call:
                ((CallActivity) activity).requestExtendCall();
                break;
            // The click is passed to selfVideoView, whose listener set in onViewCreated asks the
            // SDK to switch cameras. The button then flips from -180 to -360 degrees around Y
            // while stretching to 1.15 and back, both over 450 ms after a 450 ms delay.
            case R.id.ll_camera_main:
                selfVideoView.performClick();
                ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(llCameraMain, View.ROTATION_Y, -180f, -360f);
                rotationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(llCameraMain, View.SCALE_Y, 1.0f, 1.15f, 1.0f);
                scaleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(450);
                animatorSet.setStartDelay(450);
                animatorSet.playTogether(rotationAnimator, scaleAnimator);
                animatorSet.start();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the views bound in onCreateView; anything that runs after this must not touch
        // them without a null check.
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConferenceCreatedError error) {
        refreshUi();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConferenceJoinedError error) {
        refreshUi();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConferenceLeftError error) {
        refreshUi();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConferenceCreatingEvent event) {
        refreshUi();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConferenceCreationSuccess event) {
        refreshUi();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConferenceEndedEvent event) {
        refreshUi();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConferenceJoinedSuccessEvent event) {
        refreshUi();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConferenceLeftSuccessEvent event) {
        refreshUi();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConferencePreJoinedEvent event) {
        refreshUi();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConferenceRefreshedEvent event) {
        refreshUi();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConferenceUserJoinedEvent event) {
        refreshUi();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConferenceUserLeftEvent event) {
        refreshUi();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConferenceUserUpdatedEvent event) {
        // The video views are refreshed first; the rest only updates the camera-off message and
        // the blur.
        refreshUi();

        // Applies only when the updated user has user info and CalvofenCallManager reports that
        // external id as joined; any other update clears the blur.
        if (event.getUser().getUserInfo() != null && CalvofenCallManager.instance.isUserJoined(event.getUser().getUserInfo().getExternalId())) {
            // A missing stream, a missing track list and an empty track list all count as the
            // partner's camera being off.
            if (null == event.getMediaStream()
                    || null == event.getMediaStream().videoTracks()
                    || 0 == event.getMediaStream().videoTracks().size()) {
                conferenceState.setVisibility(View.VISIBLE);
                // Uses the partner's name read from the arguments in cancelPendingCallbacks.
                conferenceState.setText(partnerUser.getName() + " turned off the camera");
                frameBlur.setVisibility(View.VISIBLE);
            } else {
                // The state label is hidden only while our own camera is on, so our "You turned
                // off camera" message is not cleared by the partner's update.
                if (videoEnabled)
                    conferenceState.setVisibility(View.GONE);
                frameBlur.setVisibility(View.GONE);
            }
        } else {
            if (videoEnabled)
                conferenceState.setVisibility(View.GONE);
            frameBlur.setVisibility(View.GONE);
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScreenStreamAddedEvent event) {
        refreshUi();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScreenStreamRemovedEvent event) {
        refreshUi();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConferenceDestroyedPush event) {
        refreshUi();
    }

    @Override
    public void onParticipantSelected(DefaultConferenceUser defaultConferenceUser, MediaStream mediaStream) {
        refreshUi();
    }

    @Override
    public void onParticipantUnselected(DefaultConferenceUser defaultConferenceUser) {
        refreshUi();
    }

    @Override
    public void onPause() {
        // Unregistered here and registered again in onResume, so events only reach the fragment
        // while it is in the foreground.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }

        // Video is stopped only if the user had it on, so a camera the user turned off is not
        // restarted by onResume.
        if (videoEnabled)
            CalvofenSdk.getInstance().getConferenceService().stopVideo();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The bus is fetched from the SDK on each resume; the isRegistered check keeps a second
        // registration from happening.
        eventBus = CalvofenSdk.getInstance().getEventBus();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

        if (videoEnabled)
            CalvofenSdk.getInstance().getConferenceService().startVideo();

        // Refreshes once on resume because events sent while paused were not received.
        refreshUi();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Requests the Bluetooth audio route each time the view is created.
        CalvofenSdk.getInstance().getAudioService().setAudioRoute(AudioRoute.ROUTE_BLUETOOTH);

        barHeight = view.getContext().getResources().getDimension(R.dimen.conference_bar_view_height_with_margins);

        // Both animators use HeightProperty on pushUp, one from barHeight to 0 and one back, with
        // 250 ms durations set below.
        showPushUpAnimator = ObjectAnimator.ofFloat(pushUp, new HeightProperty(), barHeight, 0);
        hidePushUpAnimator = ObjectAnimator.ofFloat(pushUp, new HeightProperty(), 0, barHeight);

        hidePushUpAnimator.setDuration(250)
                .addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        if (null != pushUp) {
                            pushUp.setVisibility(View.VISIBLE);
                        }
                    }
                });

        showPushUpAnimator.setDuration(250).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (null != pushUp) {
                    pushUp.setVisibility(View.GONE);
                }
            }
        });

        slideUpAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
        slideDownAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);

        // Starting the slide-down animation cancels a running hide animator, and slide-up cancels
        // a running show animator, so a view animation and a height animation do not run at once.
        slideDownAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (null != hidePushUpAnimator) hidePushUpAnimator.cancel();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        slideUpAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (null != showPushUpAnimator) showPushUpAnimator.cancel();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        videoView.setAutoUnAttach(true);
        selfVideoView.setAutoUnAttach(true);

        // The listener keeps the most recent scale factors of one pinch in scaleHistory, which is
        // cleared at each pinch start.
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            List<Float> scaleHistory = new ArrayList<>();

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = detector.getScaleFactor();
                Log.d(TAG, "onScale: " + scale);

                // Trims to at most five before the add, so the list holds at most six factors.
                while (scaleHistory.size() > 5) {
                    scaleHistory.remove(0);
                }

                scaleHistory.add(scale);

                return super.onScale(detector);
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                scaleHistory.clear();

                return super.onScaleBegin(detector);
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // Compares each factor with the next: a rise counts as up, an equal or lower value
                // as down. Example: 1.00, 1.02, 1.05, 1.03 gives up 2 and down 1, so the remote
                // video is switched to fill. An empty or single-entry history gives 0 to 0 and
                // falls to fit.
                int up = 0, down = 0;

                for (int i = 0, j = 1; i < scaleHistory.size() && j < scaleHistory.size(); i++, j++) {
                    if (scaleHistory.get(i) < scaleHistory.get(j)) {
                        ++up;
                    } else {
                        ++down;
                    }
                }

                if (up > down) {
                    // The scaling type is checked so a view already in the target mode is not set
                    // again.
                    if (!RendererCommon.ScalingType.SCALE_ASPECT_FILL.equals(videoView.getScalingType())) {
                        videoView.setVideoFill();
                    }
                } else {
                    if (!RendererCommon.ScalingType.SCALE_ASPECT_FIT.equals(videoView.getScalingType())) {
                        videoView.setVideoFit();
                    }
                }

                // A pinch also toggles the system UI, like a touch down in onContentTouch.
                toggleSystemUi();

                super.onScaleEnd(detector);
            }
        });

        setupContentTouch();

        selfVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // switchCamera returns a promise; the result is cast to Boolean and passed to
                // onCameraSwitched, and a failure prints its stack trace.
                if (null != CalvofenSdk.getInstance()) {
                    CalvofenSdk.getInstance().getConferenceService()
                            .switchCamera()
                            .then(new eu.codlab.simplepromise.solve.PromiseExec() {
                                public void onCameraSwitched(Boolean aBoolean, eu.codlab.simplepromise.solve.Solver<Object> solver) {

                                }

                                @Override
                                public void onCall(Object aBoolean, eu.codlab.simplepromise.solve.Solver promise) {
                                    onCameraSwitched((Boolean) aBoolean, promise);
                                }
                            })
                            .error(new eu.codlab.simplepromise.solve.ErrorPromise() {
                                @Override
                                public void onError(Throwable error) {
                                    error.printStackTrace();
                                }
                            });
                }
            }
        });

        // Reset so that the first onHideUi, reached through hideSystemUiDelayed, runs the hide
        // animator.
        pushUpVisible = false;
        hideSystemUiDelayed();

        // Runs last because it needs the activity from onAttach and the views bound above.
        cancelPendingCallbacks();
    }


}
