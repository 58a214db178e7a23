/*
 * Plays one audio clip through a bound media service and shows its play state, a progress ring and
 * a volume control. onCreate reads the audio details and the auto-play flag from the arguments.
 * onCreateView binds the service, whose connection callback starts playback of audioUrl, and
 * registers local receivers for progress, preparation and completion broadcasts. The prepared
 * receiver stores the duration that updateProgress divides by, and setPlaying both drives the
 * player and swaps the play or pause icon. The volume seek bar and the mute and unmute icons
 * change the system music stream volume directly.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.ExoPlayer;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsanex.R;
import com.alsanex.gson_models.hottopic.AudioDetails;
import com.alsanex.services.MediaPlaybackService;

public class IntroAudioAudioPlaybackServiceFragment extends Fragment {

    @BindView(R.id.ib_play)
    ImageButton ibPlay;

    @BindView(R.id.iv_mute)
    ImageView ivMute;

    @BindView(R.id.sb_volume_control)
    SeekBar seekBarVolueControl;

    @BindView(R.id.iv_un_mute)
    ImageView ivUnMute;

    @BindView(R.id.fl_play_and_volume_control)
    FrameLayout flPlayAndVolumeControl;

    @BindView(R.id.ll_intro_audio)
    LinearLayout llIntroAudio;

    @BindView(R.id.circular_progress_bar)
    CircularProgressBar circularProgressBar;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private AudioDetails audioDetails;
    /**
     * Defaults to true when the argument is absent; it also sets the initial isPlaying and the
     * initial play or pause icon.
     */
    private boolean autoPlay;
    int userId;

    String audioUrl;

    private boolean isPlaying;

    private Activity activity;

    /**
     * Player duration in milliseconds; it stays 0 until the prepared broadcast arrives, and
     * updateProgress draws nothing while it is 0.
     */
    private float duration;

    // Media Service
    public MediaPlaybackService mediaService;
    /**
     * Set by the connection callbacks; onDestroy unbinds only while it is true.
     */
    boolean isBound = false;
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast requires the service's local binder, so the service must run in this
            // process; playback starts as soon as the connection arrives, using audioUrl and
            // autoPlay as onCreate set them.
            mediaService = ((MediaPlaybackService.LocalBinder) iBinder).getService();
            isBound = true;
            mediaService.play(audioUrl, autoPlay);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            isBound = false;
        }
    };
    BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each progress broadcast from the service redraws the progress ring.
            updateProgress(intent.getIntExtra("com.alsanex.services.MediaPlaynackService.MESSAGE", 0));
        }
    };
    BroadcastReceiver preparedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Once the player is prepared, its duration is stored and the loading spinner gives
            // way to the play button.
            duration = mediaService.player.getDuration();
            progressBar.setVisibility(View.GONE);
            ibPlay.setVisibility(View.VISIBLE);
        }
    };
    BroadcastReceiver completedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // After completion the button shows play again and the player is moved back to the
            // start, so the next tap plays from the beginning.
            setPlaying(false);
            mediaService.seekTo(0);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intro_audio, container, false);
        ButterKnife.bind(this, view);

        ColorFilter colorFilter = new LightingColorFilter(getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorPrimary
                ));

        ibPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPlaying(!isPlaying);
            }
        });

        // BIND_AUTO_CREATE starts the service if it is not running; the connection callback
        // arrives later, on the main thread.
        getActivity().bindService(new Intent(getActivity(), MediaPlaybackService.class), serviceConnection, Context.BIND_AUTO_CREATE);

        // The spinner stays up and the play button hidden until the prepared broadcast arrives.
        progressBar.setVisibility(View.VISIBLE);
        ibPlay.setVisibility(View.GONE);
        ibPlay.setBackgroundResource(autoPlay ? R.drawable.ic_pause_blue : R.drawable.ic_play_blue);

        // These action strings must match, character for character, the ones the service
        // broadcasts with, or the receivers never fire.
        IntentFilter filter = new IntentFilter("com.alsanex.services.MediaPlaynackService.RESULT");

        LocalBroadcastManager.getInstance(getContext()).registerReceiver(resultReceiver, filter);

        IntentFilter completedFilter = new IntentFilter("com.alsanex.services.MediaPlaynackService.COMPLETED");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(completedReceiver, completedFilter);

        IntentFilter preparedFilter = new IntentFilter("com.alsanex.services.MediaPlaynackService.PREP_COMPLETED");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(preparedReceiver, preparedFilter);


        final AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // The bar ranges over the stream's volume steps, so a maximum of 15 gives 16 positions, 0
        // to 15, and it starts at the current volume.
        seekBarVolueControl.setMax(maxVolume);

        seekBarVolueControl.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        // seek bar change listener
        seekBarVolueControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for programmatic setProgress calls as well as for drags, so the mute and
                // unmute handlers also change the volume through here; flags 0 show no system
                // volume panel.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        ivMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                // Setting the bar to 0 passes through the listener and sets volume 0 a second
                // time.
                seekBarVolueControl.setProgress(0);
            }
        });

        ivUnMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The later setProgress to the maximum also passes through the listener, so the
                // stream ends at its highest volume whatever the bar showed before.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, seekBarVolueControl.getProgress(), 0);
                seekBarVolueControl.setProgress(seekBarVolueControl.getMax());
            }
        });


        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be present; when EXTRA_AUDIO_DETAILS is missing the method returns
        // early and audioUrl stays null when the service connection starts playback.
        this.audioDetails = (AudioDetails) getArguments().getSerializable("EXTRA_AUDIO_DETAILS");
        this.autoPlay = getArguments().getBoolean("is_auto_play", true);
        this.isPlaying = autoPlay;
        this.userId = getArguments().getInt("extra_user_id");
        if(audioDetails ==  null)
            return;

        this.audioUrl = audioDetails.getAudioUrl();

        Log.d("AudioPlaybackService", "listenAudio: onCreate" + audioDetails.getId() );
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        activity = (Activity) context;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receivers registered in onCreateView are removed here.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(resultReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(completedReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(preparedReceiver);

        // Playback is paused before the service is released and unbound.
        if (mediaService != null)
            mediaService.pause();

        releaseService();
        if (isBound && serviceConnection != null) {
            getActivity().unbindService(serviceConnection);
            isBound = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseService();
    }

    /**
     * Stops playback and calls the service's onDestroy; without a connected service it does
     * nothing.
     */
    private void releaseService() {
        if (mediaService != null) {
            mediaService.stopPlayback();
            mediaService.onDestroy();
        }
    }

    /**
     * Without a service the ring resets to 0. The percentage is player.getCurrentPosition() over the float duration
     * times 100, so 30000 over 60000 gives 50. It is skipped while duration is 0.
     */
    private void updateProgress(int progressPos) {
        if (mediaService == null) {
            resetProgress();
            return;
        }

        ExoPlayer player = mediaService.player;
        // Nothing is drawn while paused or before the player exists, so the ring keeps its last
        // value.
        if (player == null || !isPlaying)
            return;

        int time = (int) player.getCurrentPosition() / 1000;
        if (duration != 0)
            circularProgressBar.setProgress((player.getCurrentPosition() / duration) * 100);
    }

    private void resetProgress() {
        // After the views are unbound the bar is null, and the reset is skipped.
        if (circularProgressBar == null)
            return;

        circularProgressBar.setProgress(0);
    }

    public void setPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
        // isPlaying is already changed before this call, so if no service is connected the
        // exception is printed and swallowed, and the icon stays as it was.
        try {
            mediaService.player.setPlayWhenReady(isPlaying);

            if (!this.isPlaying) {
                ibPlay.setBackgroundResource(R.drawable.ic_play_blue);
            } else {
                // On resume the ring is redrawn at once instead of waiting for the next progress
                // broadcast.
                updateProgress((int) mediaService.player.getCurrentPosition());
                ibPlay.setBackgroundResource(R.drawable.ic_pause_blue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
