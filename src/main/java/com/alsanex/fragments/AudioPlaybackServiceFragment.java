/*
 * Plays one audio item through a bound MediaPlaybackService and mirrors playback on a seekbar, a
 * play/pause button and time labels. onCreate reads the AudioDetails and the autoplay flag from
 * the arguments. onCreateView binds the service, whose connection callback starts playback, and
 * registers three local broadcast receivers. From then on the service drives the UI:
 * PREP_COMPLETED sets the duration and may report a listen to the server, RESULT refreshes
 * progress, and COMPLETED pauses and rewinds. User taps and seekbar drags go back to the service's
 * ExoPlayer, and onDestroy unregisters the receivers, then pauses, releases and unbinds the
 * service.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.hottopic.AudioDetails;
import com.alsanex.helpers.TimeAgoTextView;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.services.MediaPlaybackService;
import com.alsanex.speechanalyzer.tips.SpeechAnalysisPracticeActivity;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import java.util.concurrent.TimeUnit;

import retrofit2.Response;

public class AudioPlaybackServiceFragment extends Fragment {


    @BindView(R.id.ib_play)
    public ImageButton ibPlay;
    @BindView(R.id.txt_file_length)
    TextView txtFileLength;
    @BindView(R.id.txt_current_progress)
    TextView txtCurrentProgress;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Stays empty when the arguments hold no AudioDetails; otherwise onCreate sets it, and it is
     * handed to the service when the service connects.
     */
    String audioUrl = "";
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.txt_time)
    TimeAgoTextView txtTime;
    /**
     * Hidden when the host is a SpeechAnalysisPracticeActivity.
     */
    @BindView(R.id.rl_times)
    RelativeLayout rlTimes;
    /**
     * Read from the arguments in onCreate, defaulting to true, and passed to the service's play
     * call.
     */
    private boolean autoPlay;
    /**
     * Read from the "extra_user_id" argument, which newInstance never puts, so it stays 0 unless
     * the caller adds that key; a value of 0 never counts as the viewer's own audio in
     * listenAudio.
     */
    int userId;
    /**
     * Set only after the listen request succeeds, so later PREP_COMPLETED broadcasts skip the
     * report.
     */
    private boolean listenRecorded;

    /**
     * Null until onServiceConnected runs; several methods below dereference it without a null
     * check, so they rely on the connection having happened.
     */
    public MediaPlaybackService mediaService;
    private AudioDetails audioDetails;
    /**
     * Captured in onAttach; used as the ApiCallback context and for the host-type check in
     * onCreateView.
     */
    private Activity activity;
    /**
     * Packs the audio details and autoplay flag under the keys that onCreate reads back.
     */
    public static AudioPlaybackServiceFragment newInstance(AudioDetails audioDetails, boolean isAutoPlay) {
        AudioPlaybackServiceFragment fragment = new AudioPlaybackServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_AUDIO_DETAILS", audioDetails);
        bundle.putBoolean("is_auto_play", isAutoPlay);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * UI-side play state; onCreate overwrites this default with the autoplay flag, and
     * updateProgress refreshes only while it is true.
     */
    private boolean isPlaying = true;

    /**
     * Turns milliseconds into minutes and seconds: 125000 ms gives 125 s, then 2 min and 5 s,
     * printed as " 2:05" with the minutes padded to two characters by a space.
     */
    private String formatTime(int duration) {
        int s = duration / 1000;
        int m = s / 60;
        s %= 60;

        return String.format("%2d:%02d", m, s);

    }

    /**
     * The argument only gates on null, and its content is not read. The length label takes the
     * duration in milliseconds and the seekbar max takes it in whole seconds.
     */
    private void initDuration(String data) {
        if (data != null) {
            int duration = (int) mediaService.player.getDuration();
            Log.i("AudioPlaybackService", "Audio DUration :" + duration);
            txtFileLength.setText(this.formatTime(duration));
            // For 125000 ms the label reads " 2:05" and the seekbar runs from 0 to 125.
            seekbar.setMax(duration / 1000);
            seekbar.setEnabled(true);
        }
    }

    /**
     * True from onServiceConnected until onServiceDisconnected or onDestroy; onDestroy unbinds
     * only while it is set.
     */
    boolean isBound = false;


    /**
     * Stops playback and calls the service's onDestroy directly. It runs from onDestroyView,
     * onDetach and onDestroy with only the null check as a guard, so during teardown it can run
     * more than once against the same service.
     */
    private void releaseService() {
        if (mediaService != null) {
            mediaService.stopPlayback();
            mediaService.onDestroy();
        }
    }

    /**
     * Last state value received on the RESULT broadcast, or 0 when the extra is absent.
     */
    int playState = 0;
    /**
     * Called back asynchronously after bindService in onCreateView; playback starts only here,
     * once the service instance is known.
     */
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            //binding the activity and the service

            MediaPlaybackService.LocalBinder lBinder = (MediaPlaybackService.LocalBinder) iBinder;
            mediaService = lBinder.getService();
            isBound = true;
            // Hands the URL read in onCreate to the service together with the autoplay flag.
            mediaService.play(audioUrl, autoPlay);

        }

        //disconnecting them
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // mediaService is kept, so later calls still reach the old instance.
            isBound = false;
        }
    };

    /**
     * Fires on each RESULT broadcast from the service and refreshes the seekbar and labels.
     */
    BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //getting status from Media Service

            playState = intent.getIntExtra("com.alsanex.services.MediaPlaynackService.MESSAGE", 0);
            updateProgress(playState);
        }
    };


    /**
     * Reads position and duration from the player, not from the broadcast value. Seekbar values
     * are whole seconds, and the labels pass milliseconds to AppUtils.formatDuration; a position
     * of 61500 ms sets progress 61. Nothing updates while isPlaying is false.
     */
    private void updateProgress(int playState) {
        if (mediaService == null) {
            // Without a service, the bar and both labels fall back to zero.
            resetSeekBar();
            return;
        }
        ExoPlayer player = mediaService.player;
        if (player != null && isPlaying) {
            int max = (int) player.getDuration() / 1000;
            seekbar.setMax(max);
            int progress = (int) player.getCurrentPosition() / 1000;
            seekbar.setProgress(progress);
            txtCurrentProgress.setText(AppUtils.formatDuration((int) player.getCurrentPosition()));
            txtFileLength.setText(AppUtils.formatDuration((int) player.getDuration()));
        }
    }

    private void resetSeekBar() {
        // Returns early when the views are not bound.
        if (seekbar == null) {
            return;
        }
        seekbar.setProgress(0);
        txtCurrentProgress.setText(AppUtils.formatDuration(0));
        txtFileLength.setText(AppUtils.formatDuration(0));
    }

    /**
     * Switches the button to the play icon, turns off playWhenReady and rewinds, so the next tap
     * starts again from the beginning.
     */
    private void onPlaybackCompleted() {
        setPlaying(false);
        mediaService.seekTo(0);
    }

    /**
     * Triggered by the COMPLETED broadcast.
     */
    BroadcastReceiver completedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            onPlaybackCompleted();
        }
    };


    /**
     * Runs when the service reports the player prepared: fills in the duration, swaps the spinner
     * for the play button and may report a listen.
     */
    BroadcastReceiver prepCompletedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            initDuration(audioUrl);
            progressBar.setVisibility(View.GONE);
            ibPlay.setVisibility(View.VISIBLE);
            // Only a position under one second counts as a fresh listen, and listenRecorded stops
            // repeats after a successful report.
            if (mediaService.player.getCurrentPosition() < 1000 && !listenRecorded) {
                Log.d("AudioPlaybackService", "listenAudio: " + audioDetails.getId());
                listenAudio();
            }

        }
    };


    /**
     * Counts at most one listen per audio id while the static map holds it. The id goes into
     * PlayAudioDialogFragment's static selectionStates map before the request is sent, so even a
     * failed request blocks a retry. The local AudioDetails count rises at once, whatever the
     * server replies.
     */
    public void listenAudio() {

        // Own audio needs a non-zero userId equal to the stored user id.
        if ((userId != 0 && userId == AppPreferences.getUserIdInt()) || PlayAudioDialogFragment.selectionStates.containsKey(audioDetails.getId())) {
            // own audio, or already listened
            return;
        }

        PlayAudioDialogFragment.selectionStates.put(audioDetails.getId(), true);
        Log.d("AudioPlaybackService", "listenAudio: " + audioDetails.getId());

        audioDetails.setIsListen(true);
        audioDetails.setListenCount(audioDetails.getListenCount() + 1);

        // The request carries only the user id string from preferences, the audio id and, when a
        // player exists, the length in whole seconds (125000 ms becomes 125).
        AudioDetails data = new AudioDetails();
        data.setUserId(AppPreferences.getString(AlsaNex.getAppContext(), "user_id", ""));
        data.setId(audioDetails.getId());

        if (mediaService != null && mediaService.player != null) {
            data.setLengthInSec((int) (mediaService.player.getDuration() / 1000));
        }
        RequestMain requestMain = new RequestMain();
        requestMain.setData(data);

        ApiCallback<ResponseMain> message = new ApiCallback<ResponseMain>(activity) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // Closes the shared progress dialog once the call finishes.
                DialogUtils.dismissProgress();
            }

            @Override
            public void onSuccess(Response<ResponseMain> response) {
                // Only success sets this flag; a failure leaves it false, yet the selectionStates
                // entry still blocks a second attempt.
                listenRecorded = true;
            }

            @Override
            public void onFailure(int errorCode, FailureMessage failureDetails) {


            }


        };


        ApiClient.createApi()
                .listenAudio(requestMain).enqueue(message);
    }

    /**
     * Applies a speed multiplier through ExoPlayer's PlaybackParameters, so 1.5f plays at one and
     * a half times normal speed. It resets only the seekbar's displayed progress, not the player
     * position, and it needs a connected service.
     */
    public void setPlaybackSpeed(float playbackSpeed) {
        PlaybackParameters param = new PlaybackParameters(playbackSpeed);
        mediaService.player.setPlaybackParameters(param);
        seekbar.setProgress(0);
    }

    /**
     * Drives both the player's playWhenReady and the button icon. Any exception, such as a
     * NullPointerException when no service has connected yet, is caught and printed, and the flag
     * stays changed.
     */
    public void setPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
        try {
            mediaService.player.setPlayWhenReady(isPlaying);
            if (!this.isPlaying) {
                ibPlay.setImageResource(R.drawable.ic_play_flat_white);
            } else {
                // Refreshes the bar at once instead of waiting for the next RESULT broadcast,
                // because updateProgress only updates while isPlaying is true.
                updateProgress((int) mediaService.player.getCurrentPosition());
                ibPlay.setImageResource(R.drawable.ic_pause_flat_white);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on getArguments() being non-null, which newInstance ensures.
        audioDetails = (AudioDetails) getArguments().getSerializable("EXTRA_AUDIO_DETAILS");
        autoPlay = getArguments().getBoolean("is_auto_play", true);
        isPlaying = autoPlay;
        userId = getArguments().getInt("extra_user_id");
        if (audioDetails == null) return;

        audioUrl = audioDetails.getAudioUrl();
        Log.d("AudioPlaybackService", "listenAudio: onCreate" + audioDetails.getId());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_audio_playback, container, false);
        ButterKnife.bind(this, rootView);
        // Multiplies and adds the primary color, which tints both the track and the thumb.
        LightingColorFilter lightingColorFilter = new LightingColorFilter(getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorPrimary));

        seekbar.getProgressDrawable().setColorFilter(lightingColorFilter);
        seekbar.getThumb().setColorFilter(lightingColorFilter);

        // Seekbar units are seconds, so a drag to 30 seeks to 30000 ms.
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic setProgress calls from updateProgress also arrive here; skipping
                // them keeps a refresh from seeking the player.
                if (!fromUser) return;

                mediaService.player.seekTo(progress * 1000);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        ibPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends a global (not local) broadcast with the value 2 under the play-state
                // action, then toggles playback here.
                Intent broadcastVideoState = new Intent();
                broadcastVideoState.setAction(getString(R.string.broadcast_new_media_play_state));
                broadcastVideoState.putExtra(getString(R.string.broadcast_new_media_play_state), 2);
                getActivity().sendBroadcast(broadcastVideoState);
                setPlaying(!isPlaying);
            }
        });


        // BIND_AUTO_CREATE creates the service if it is not running; the connection callback then
        // starts playback.
        Intent playerIntent = new Intent(getActivity(), MediaPlaybackService.class);
        getActivity().bindService(playerIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        // The spinner stands in for the button until PREP_COMPLETED arrives, and the icon is
        // preset to match autoplay.
        progressBar.setVisibility(View.VISIBLE);
        ibPlay.setVisibility(View.GONE);
        ibPlay.setImageResource(autoPlay ? R.drawable.ic_pause_flat_white : R.drawable.ic_play_flat_white);
        // Registered on the local broadcast manager, so only broadcasts sent through it reach
        // these receivers; they stay registered until onDestroy, past the end of the view's life.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(resultReceiver,
                new IntentFilter("com.alsanex.services.MediaPlaynackService.RESULT"));

        LocalBroadcastManager.getInstance(getContext()).registerReceiver(completedReceiver,
                new IntentFilter("com.alsanex.services.MediaPlaynackService.COMPLETED"));

        LocalBroadcastManager.getInstance(getContext()).registerReceiver(prepCompletedReceiver,
                new IntentFilter("com.alsanex.services.MediaPlaynackService.PREP_COMPLETED"));
        // The value is treated as seconds: 125 gives 2 minutes and 125 - 120 = 5 seconds, shown as
        // "02:05" in the current-progress label until the first progress update overwrites it.
        long millis = audioDetails.getLength();
        String hms = String.format("%02d:%02d", TimeUnit.SECONDS.toMinutes(millis),
                TimeUnit.SECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(millis)));
        txtCurrentProgress.setText(hms);

        // A createdAt of 0 means there is no reference time, so the relative-time label is hidden.
        if (audioDetails.getCreatedAt() != 0){
            txtTime.setReferenceTime(audioDetails.getCreatedAt());
            txtTime.setVisibility(View.VISIBLE);
        }else {
            txtTime.setVisibility(View.GONE);
        }
        // INVISIBLE hides the time row but keeps its space in the layout.
        if (activity != null && activity instanceof SpeechAnalysisPracticeActivity){
            rlTimes.setVisibility(View.INVISIBLE);
        }
        return rootView;
    }

    /**
     * Unregisters the receivers first so later broadcasts no longer reach this fragment, then
     * pauses, releases and unbinds the service.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(resultReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(completedReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(prepCompletedReceiver);
        if (mediaService != null) {
            mediaService.pause();
        }
        releaseService();
        // Unbinding only while bound avoids the IllegalArgumentException that unbindService throws
        // for a connection that is not registered.
        if (isBound && serviceConnection != null) {
            getActivity().unbindService(serviceConnection);
            isBound = false;
        }
    }


    /**
     * Also releases the service when only the view is torn down, though the binding itself lasts
     * until onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseService();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        releaseService();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
