/*
 * Plays the audio named by the EXTRA_AUDIO_DETAILS argument through an ExoPlayer taken from a
 * VideoPlayer helper, with a play/pause button, a seekbar in whole seconds and position and length
 * labels. onCreate reads the arguments; onCreateView binds views, starts loading the URL and shows
 * a spinner until the player reports the ready state. Once ready, a Handler loop refreshes the
 * seekbar and labels every second, and the first ready state also reports a listen to the server.
 * The `playing` flag is shared: setPlaying sets it together with play-when-ready, and the loop
 * ends itself when it is false. onDestroyView clears the flag and pending callbacks, and onDestroy
 * releases the helper's player.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.LightingColorFilter;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.hottopic.AudioDetails;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;
import com.alsanex.util.VideoPlayer;

import retrofit2.Response;

public class AudioPlayExoFragment extends Fragment {
  /**
   * Read from "extra_user_id", and 0 when that argument is absent; recordListen skips the report
   * when it matches the signed-in user.
   */
  int userId;
  @BindView(R.id.ib_play)
  public ImageButton ibPlay;
  /**
   * Stays null when audioUrl is empty; setPlaying then returns without doing anything.
   */
  public SimpleExoPlayer player;
  @BindView(R.id.progress_bar)
  ProgressBar progressBar;
  @BindView(R.id.seekbar)
  SeekBar seekbar;
  @BindView(R.id.txt_current_progress)
  TextView txtCurrentProgress;
  @BindView(R.id.txt_file_length)
  TextView txtFileLength;
  String audioUrl;
  Handler handler;
  VideoPlayer playerHelper;
  private Activity activity;
  private AudioDetails audioDetails;
  /**
   * Starts false, so the setPlaying(!playing) call in onCreateView starts playback.
   */
  private boolean playing;
  /**
   * Guards the ready-state handler so only one listen is reported per created view.
   */
  private boolean listenRecorded;

  private void startProgressUpdates() {
    // The seekbar works in whole seconds: its max is player.getDuration() divided by 1000, so 95500 gives
    // 95.
    seekbar.setMax((int) player.getDuration() / 1000);
    // formatDuration receives milliseconds here, as the player reports them.
    txtCurrentProgress.setText(AppUtils.formatDuration((int) player.getCurrentPosition()));
    txtFileLength.setText(AppUtils.formatDuration((int) player.getDuration()));

    // Created once and reused, so onDestroyView can remove every callback this loop posted.
    if (handler == null) {
      handler = new Handler();
    }

    handler.post(new Runnable() {
      @Override
      public void run() {
        // The loop stops itself when paused or without a player; setPlaying(true) and the ready
        // state restart it through startProgressUpdates.
        if (player == null || !playing) {
          return;
        }

        seekbar.setMax((int) player.getDuration() / 1000);
        // Progress is in seconds to match the max, so a position of 61800 ms shows as 61.
        int position = ((int) player.getCurrentPosition()) / 1000;
        seekbar.setProgress(position);
        txtCurrentProgress.setText(AppUtils.formatDuration((int) player.getCurrentPosition()));
        txtFileLength.setText(AppUtils.formatDuration((int) player.getDuration()));
        // Reschedules itself, giving one refresh per second while playing.
        handler.postDelayed(this, 1000);
      }
    });
  }

  private void initSeekBar() {
    seekbar.requestFocus();

    seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setProgress calls from the update loop arrive with fromUser false; skipping them keeps
        // the loop from seeking the player back to the whole second it just displayed.
        if (!fromUser) {
          return;
        }

        // Seekbar units are seconds, so a drag to 61 seeks to 61000 ms; the long literal makes the
        // multiplication long.
        player.seekTo(progress * 1000L);
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
      }
    });

    seekbar.setMax(0);
    // The ready-state handler sets the max again through startProgressUpdates once the duration is
    // known.
    seekbar.setMax((int) player.getDuration() / 1000);
  }

  private void keepScreenOn() {
    if (getActivity() != null) {
      getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
  }

  public void recordListen() {
    // The owner's own plays are not counted: when userId is nonzero and equals the signed-in
    // user's id, nothing is changed or sent.
    if (userId != 0 && userId == AppPreferences.getUserIdInt()) {
      return;
    }
    // Updates the shared AudioDetails object first, so its listen flag and count show the play
    // without waiting for the server.
    audioDetails.setIsListen(true);
    audioDetails.setListenCount(audioDetails.getListenCount() + 1);
    // A fresh AudioDetails serves as the request payload and carries only the user id, audio id
    // and length.
    AudioDetails ad = new AudioDetails();
    ad.setUserId(
        AppPreferences.getString(AlsaNex.getAppContext(), "user_id", ""));
    ad.setId(audioDetails.getId());
    // The length is sent in whole seconds, so player.getDuration() of 95500 sends 95.
    ad.setLengthInSec((int) (player.getDuration() / 1000));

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

  protected void setPlaying(boolean playing) {
    if (player == null) {
      return;
    }

    // The flag is set before the player is told, so the update loop started below sees it as true.
    this.playing = playing;
    player.setPlayWhenReady(playing);

    // Pausing only swaps the icon; the loop sees playing as false on its next tick and stops.
    if (!this.playing) {
      ibPlay.setImageResource(R.drawable.ic_play_blue);
    } else {
      startProgressUpdates();
      ibPlay.setImageResource(R.drawable.ic_pause_blue);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Kept for the ApiCallback built in recordListen.
    activity = (Activity) context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Arguments must be present; a null AudioDetails leaves audioUrl null, and onCreateView then
    // shows the layout without a player.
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

    // change the seekbar progress color to match our theme
    LightingColorFilter cf = new LightingColorFilter(getResources().getColor(R.color.colorPrimary),
        getResources().getColor(R.color.colorPrimary));
    seekbar.getProgressDrawable().setColorFilter(cf);
    seekbar.getThumb().setColorFilter(cf);

    // Created before the URL check, so onDestroy can always release it.
    playerHelper = new VideoPlayer(getContext());

    // Without a URL no player, listeners or click handler are set up.
    if (TextUtils.isEmpty(audioUrl)) {
      return rootView;
    }

    playerHelper.play(getContext(), audioUrl);

    player = playerHelper.getPlayer();
    // The button stays hidden behind the spinner until the player reaches STATE_READY.
    ibPlay.setVisibility(View.GONE);
    progressBar.setVisibility(View.VISIBLE);

    player.addListener(new Player.EventListener() {
      @Override
      public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

      }

      @Override
      public void onRepeatModeChanged(int repeatMode) {

      }

      @Override
      public void onLoadingChanged(boolean isLoading) {

      }

      @Override
      public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Only READY and ENDED change the UI; IDLE and BUFFERING are just logged.
        switch (playbackState) {
          case Player.STATE_IDLE:
            Log.i("AudioPlaybackFragment", "ExoPlayer idle!");
            break;
          case Player.STATE_BUFFERING:
            Log.i("AudioPlaybackFragment", "Playback buffering!");
            break;
          case Player.STATE_READY:
            ibPlay.setVisibility(View.VISIBLE);

            // At this point the player reports the correct duration
            Log.i("AudioPlaybackFragment", "ExoPlayer ready! pos: " + player.getCurrentPosition() + " max: "
                + AppUtils.formatDuration((int) player.getDuration()));

            progressBar.setVisibility(View.GONE);
            startProgressUpdates();
            // The listen is recorded once per view, when the duration is known.
            if (!listenRecorded) {
              listenRecorded = true;
              recordListen();
            }
            break;
          case Player.STATE_ENDED:
            Log.i("AudioPlaybackFragment", "Playback ended!");
            // At the end of the stream the flag goes false and the play icon returns, which also
            // ends the update loop.
            setPlaying(false);
            break;
          default:
            break;
        }
      }

      @Override
      public void onSeekProcessed() {

      }

      @Override
      public void onPlayerError(ExoPlaybackException e) {

      }

      @Override
      public void onPlaybackParametersChanged(PlaybackParameters playbackParams) {

      }

      @Override
      public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

      }
    });

    initSeekBar();
    // playing is still false here, so this turns play-when-ready on; sound begins once the player
    // is ready.
    setPlaying(!playing);
    // The listen is recorded once the player first reports the ready state for this view.
    listenRecorded = false;
    // The keep-screen-on flag set here is not cleared anywhere in this class.
    keepScreenOn();

    ibPlay.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Each press flips between pause and play.
        setPlaying(!playing);
      }
    });

    return rootView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases the player only when the fragment is destroyed, not when its view is.
    playerHelper.release();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing the flag and the pending callbacks stops the update loop from touching views after
    // they are gone.
    playing = false;
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
    }
  }
}
