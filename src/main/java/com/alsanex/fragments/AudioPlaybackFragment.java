/*
 * Plays audio from AudioDetails with the platform MediaPlayer, using a seekbar measured in
 * milliseconds and a once-a-second loop that updates the position label and broadcasts the
 * position locally under the action "progress". newInstance builds the arguments; onCreateView
 * wires the seekbar and play button, and after 200 ms either clicks play or just shows the button.
 * isPlaying flips on each button press and on stop, and setPlaying receives its current value, so
 * false prepares or resumes and true pauses. mediaPlayer is created lazily by prepareAndPlay or by
 * a seekbar drag through prepareMedia, and stopPlayback releases it on completion or destroy.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.hottopic.AudioDetails;
import com.alsanex.helpers.TimeAgoTextView;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.DialogUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

public class AudioPlaybackFragment extends Fragment {
  int userId;
  @BindView(R.id.ib_play)
  public ImageButton ibPlay;
  @BindView(R.id.progress_bar)
  ProgressBar progressBar;
  @BindView(R.id.seekbar)
  SeekBar seekbar;
  @BindView(R.id.txt_current_progress)
  TextView txtCurrentProgress;
  @BindView(R.id.txt_file_length)
  TextView txtFileLength;
  @BindView(R.id.txt_time)
  TimeAgoTextView txtTime;
  /**
   * Empty by default, so prepareAndPlay returns without a player when the details carry no URL.
   */
  String audioUrl = "";
  /**
   * The track length split into minutes and seconds, filled in once the player is prepared.
   */
  long minutes = 0, seconds = 0;
  private Handler handler = new Handler();
  private MediaPlayer mediaPlayer = null;
  private Activity activity;
  private AudioDetails audioDetails;
  private boolean isPlaying = false;
  /**
   * Does nothing once the player is gone; otherwise each run schedules the next, so callers remove
   * pending runs before scheduling again to keep a single loop.
   */
  private Runnable progressRunnable = new Runnable() {
    @Override
    public void run() {
      if (mediaPlayer != null) {
        int currentPosition = mediaPlayer.getCurrentPosition();
        seekbar.setProgress(currentPosition);
        // Splits milliseconds into minutes and leftover seconds: 125000 ms gives 2 and 125 minus
        // 120 = 5, shown as "02:05".
        long min = TimeUnit.MILLISECONDS.toMinutes(currentPosition);
        long sec = TimeUnit.MILLISECONDS.toSeconds(currentPosition) - TimeUnit.MINUTES.toSeconds(min);
        txtCurrentProgress.setText(String.format("%02d:%02d",
            min,
            sec));
        scheduleProgressUpdate();

        // Sends the position in milliseconds to local receivers on every tick.
        Intent intent = new Intent("progress");
        intent.putExtra("progress", currentPosition);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
      }
    }
  };

  /**
   * No "extra_user_id" is put here, so userId reads 0 and recordListen never skips; shouldPlay
   * false makes the delayed startup only reveal the button.
   */
  public static AudioPlaybackFragment newInstance(AudioDetails ad, boolean shouldPlay) {
    AudioPlaybackFragment apf = new AudioPlaybackFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("EXTRA_AUDIO_DETAILS", ad);
    bundle.putBoolean("is_auto_play", shouldPlay);
    apf.setArguments(bundle);
    return apf;
  }

  /**
   * Builds a player for a drag made while none exists, at the dragged position in ms. Its prepared
   * listener only sets the seekbar max and seeks, so it does not start by itself.
   */
  private void prepareMedia(final int progress) {
    // Assigned before preparation finishes, so later drags take the branch that seeks this player
    // directly.
    mediaPlayer = new MediaPlayer();
    try {
      mediaPlayer.setDataSource(audioUrl);
      mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
          seekbar.setMax(mp.getDuration());
          mp.seekTo(progress);
        }
      });
      mediaPlayer.prepareAsync();
      mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
          // Completion stops and releases this player like one created by prepareAndPlay.
          stopPlayback();
        }
      });
    }
    catch (IOException e) {
      Log.e("AudioPlaybackFragment", "prepare() failed");
    }
    keepScreenOn();
  }

  private void prepareAndPlay() {
    if (TextUtils.isEmpty(audioUrl)) {
      return;
    }

    mediaPlayer = new MediaPlayer();
    // While preparing, the seekbar is disabled and the button is hidden behind the spinner.
    progressBar.setVisibility(View.VISIBLE);
    seekbar.setEnabled(false);
    ibPlay.setVisibility(View.GONE);

    try {
      mediaPlayer.setDataSource(audioUrl);
      mediaPlayer.prepareAsync();
      mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
          // Once prepared, this starts playback, sets the seekbar max to the duration in ms, shows
          // the length, restores the controls with the pause icon and records a listen; a replay
          // after completion prepares a new player and records again.
          mediaPlayer.start();
          seekbar.setMax(mediaPlayer.getDuration());
          long duration = mediaPlayer.getDuration();
          // Same split as the progress label: 95000 ms gives 1 minute and 35 seconds, "01:35".
          minutes = TimeUnit.MILLISECONDS.toMinutes(duration);
          seconds = TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(minutes);
          txtFileLength.setText(String.format("%02d:%02d",
              minutes,
              seconds));
          progressBar.setVisibility(View.GONE);
          seekbar.setEnabled(true);
          ibPlay.setVisibility(View.VISIBLE);
          ibPlay.setImageResource(R.drawable.ic_pause_flat_white);
          recordListen();
        }
      });
    }
    catch (IOException e) {
      Log.e("AudioPlaybackFragment", "prepare() failed");
      mediaPlayer.release();
      mediaPlayer = null;
      progressBar.setVisibility(View.GONE);
      seekbar.setEnabled(true);
      ibPlay.setVisibility(View.VISIBLE);
      ibPlay.setImageResource(R.drawable.ic_play_flat_white);
      // The click handler flips isPlaying again after setPlaying returns, so this flip leaves it
      // false, matching the play icon.
      isPlaying = !isPlaying;
      return;
    }

    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
      @Override
      public void onCompletion(MediaPlayer mp) {
        stopPlayback();
      }
    });

    // The loop starts while preparation is still running and waits one second before its first
    // update.
    scheduleProgressUpdate();
    keepScreenOn();
  }

  private void keepScreenOn() {
    if (getActivity() != null) {
      getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
  }

  /**
   * Pausing keeps the player and its position; only the loop is cancelled.
   */
  private void pausePlayback() {
    ibPlay.setImageResource(R.drawable.ic_play_flat_white);
    handler.removeCallbacks(progressRunnable);
    if (mediaPlayer != null) {
      mediaPlayer.pause();
    }
  }

  private void resumePlayback() {
    ibPlay.setImageResource(R.drawable.ic_pause_flat_white);
    // Removing before scheduling keeps a single running loop.
    handler.removeCallbacks(progressRunnable);
    if (mediaPlayer != null) {
      mediaPlayer.start();
    }
    scheduleProgressUpdate();
  }

  /**
   * Stopping releases the player, so the next play prepares a new one from the start.
   */
  private void stopPlayback() {
    ibPlay.setImageResource(R.drawable.ic_play_flat_white);
    handler.removeCallbacks(progressRunnable);
    if (mediaPlayer != null) {
      mediaPlayer.stop();
      mediaPlayer.reset();
      mediaPlayer.release();
      mediaPlayer = null;
    }
    seekbar.setProgress(0);
    // Flips the state so that after playback completes, isPlaying is false again and the next
    // press starts playback.
    isPlaying = !isPlaying;
    // Shows the full length as the current position once playback is over.
    txtCurrentProgress.setText(txtFileLength.getText());

    if (getActivity() != null) {
      // Clears the flag set by keepScreenOn so the screen may sleep again.
      getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
  }

  private void scheduleProgressUpdate() {
    // The first update arrives one second after scheduling.
    handler.postDelayed(progressRunnable, 1000);
  }

  public void recordListen() {
    // The owner's own plays are skipped when userId is nonzero and equals the signed-in user's id.
    if (userId != 0 && userId == AppPreferences.getUserIdInt()) {
      return;
    }
    audioDetails.setIsListen(true);
    audioDetails.setListenCount(audioDetails.getListenCount() + 1);
    AudioDetails ad = new AudioDetails();
    ad.setUserId(
        AppPreferences.getString(AlsaNex.getAppContext(), "user_id", ""));
    ad.setId(audioDetails.getId());
    // Converts milliseconds to whole seconds, so 95500 ms sends 95; it needs a player, which
    // onPrepared guarantees.
    ad.setLengthInSec(mediaPlayer.getDuration() / 1000);

    RequestMain requestMain = new RequestMain();
    requestMain.setData(ad);

    ApiClient.createApi()
        .listenAudio(requestMain)
        .enqueue(new ApiCallback<ResponseMain>(activity) {
          @Override
          public void onFailure(int errorCode, FailureMessage message) {
          }

          @Override
          public void onFinish() {
            DialogUtils.dismissProgress();
          }

          @Override
          public void onStart() {
          }

          @Override
          public void onSuccess(Response<ResponseMain> response) {
          }
        });
  }

  /**
   * Receives the current isPlaying value: false starts playback, preparing a player if none exists
   * and resuming otherwise, while true pauses.
   */
  public void setPlaying(boolean playDeep) {
    if (!playDeep) {
      if (mediaPlayer == null) {
        prepareAndPlay();
      } else {
        resumePlayback();
      }
    } else {
      pausePlayback();
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    activity = (Activity) context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Arguments must be present; without AudioDetails, audioUrl keeps its empty default.
    audioDetails =
        (AudioDetails) getArguments().getSerializable("EXTRA_AUDIO_DETAILS");
    userId = getArguments().getInt("extra_user_id");

    if (audioDetails == null) {
      return;
    }

    audioUrl = audioDetails.getAudioUrl();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_audio_playback, container, false);
    ButterKnife.bind(this, rootView);

    seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With a player, a drag seeks in milliseconds and updates the label; without one,
        // prepareMedia builds a player positioned at the dragged point.
        if (mediaPlayer != null && fromUser) {
          mediaPlayer.seekTo(progress);
          handler.removeCallbacks(progressRunnable);
          long min =
              TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getCurrentPosition());
          long sec =
              TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(
                  min);
          txtCurrentProgress.setText(String.format("%02d:%02d",
              min,
              sec));
        } else if (mediaPlayer == null && fromUser) {
          prepareMedia(progress);
        } else {
          return;
        }
        // Both drag branches restart the loop that was cancelled while seeking.
        scheduleProgressUpdate();
      }

      @Override public void onStartTrackingTouch(SeekBar seekBar) {
        // Touch start suspends updates so the loop does not move the thumb under the finger.
        if (mediaPlayer != null) {
          handler.removeCallbacks(progressRunnable);
        }
      }

      @Override public void onStopTrackingTouch(SeekBar seekBar) {
        if (mediaPlayer != null) {
          handler.removeCallbacks(progressRunnable);
          // On release, the player seeks to the final thumb position and the loop restarts.
          mediaPlayer.seekTo(seekBar.getProgress());
          long min = TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getCurrentPosition());
          long sec =
              TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(
                  min);
          txtCurrentProgress.setText(String.format("%02d:%02d", min, sec));
          scheduleProgressUpdate();
        }
      }
    });

    // The stored length is in seconds: 125 gives 2 minutes and 5 seconds, shown as "02:05" in the
    // position label until playback replaces it.
    long lengthMinutes = TimeUnit.SECONDS.toMinutes(audioDetails.getLength());
    long lengthSeconds = TimeUnit.SECONDS.toSeconds(audioDetails.getLength()) - TimeUnit.MINUTES.toSeconds(lengthMinutes);
    txtCurrentProgress.setText(String.format("%02d:%02d",
        lengthMinutes,
        lengthSeconds));
    ibPlay.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Sends a system-wide broadcast with the action and extra both named by the
        // broadcast_new_media_play_state string, and the value 2.
        Intent intent = new Intent();
        intent.setAction(getString(R.string.broadcast_new_media_play_state));
        intent.putExtra(getString(R.string.broadcast_new_media_play_state),
            2);
        getActivity().sendBroadcast(intent);
        // Passes the current state and then flips it, so press one plays and press two pauses.
        setPlaying(isPlaying);
        isPlaying = !isPlaying;
      }
    });

    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        // Auto play defaults to true when the argument is absent, and the start is delayed by 200
        // ms.
        if (getArguments().getBoolean("is_auto_play", true)) {
          ibPlay.performClick();
        } else {
          progressBar.setVisibility(View.GONE);
          ibPlay.setVisibility(View.VISIBLE);
        }
      }
    }, 200);

    // A creation time of 0 hides the time label.
    txtTime.setVisibility(audioDetails.getCreatedAt() != 0 ? View.VISIBLE : View.GONE);
    if (audioDetails.getCreatedAt() != 0) {
      txtTime.setReferenceTime(audioDetails.getCreatedAt());
    }
    return rootView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Only a live player is stopped; stopPlayback releases it and clears the keep-screen flag.
    if (mediaPlayer != null) {
      stopPlayback();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }
}
