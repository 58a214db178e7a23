/*
 * Records one audio take from the microphone into a fixed file on external storage, lets the user
 * play it back, and uploads it as a multipart request whose endpoint depends on the integer audio
 * type in the arguments. Clicks on the record button alternate between starting and stopping a
 * take. A nested countdown drives the on-screen timer and stops the take when the maximum length
 * runs out. The static fields maxDuration, minDuration, elapsedMillis and countdownTimer are
 * shared with RecordingCountdown and persist across instances. Stopping a take swaps the recording
 * controls for playback controls, and the Next card then either uploads or restarts when the take
 * was too short.
 */
package com.alsanex.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.AddAudioActivity;
import com.alsanex.activities.MainActivity;
import com.alsanex.events.AnalyticsEvent;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.hottopic.OpinionResponse;
import com.alsanex.gson_models.language.Language;
import com.alsanex.gson_models.talent.Category;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppConstants;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;
import com.alsanex.util.FormDataFactory;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Fragment that shows the UI for
 * recording counter opinion,voice intro and  opinion.
 */

public class AddAudioFragment extends DefaultFragment {
    /**
     * The countdown timing the current take, or null when none is running. The stop branch of
     * setRecording calls getElapsedMillis on it, so a stop expects a countdown to exist.
     */
    public static CountdownTimer countdownTimer;
    /**
     * Countdown length in milliseconds. Talent screens overwrite this from the category in
     * onViewCreated, and other screens restore the default there.
     */
    static long maxDuration = 60000;
    /**
     * On Android N and later, stopping a type 0 or type 3 take before this many milliseconds
     * pauses it and asks the user instead. updateLengthUi also marks any take shorter than this as
     * Retake unless the type is 1 or 2.
     */
    private static long minDuration = 20000; // 20 sec default min limit
    /**
     * Requested with request code 1; onRequestPermissionsResult handles that code.
     */
    protected static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    // bottom controls
    @BindView(R.id.txt_start_recording)
    TextView txtStartRecording;
    @BindView(R.id.txt_audio_bite)
    TextView txtAudioBite;
    @BindView(R.id.txt_timer)
    TextView txtTimer;
    @BindView(R.id.ib_record_audio)
    ImageButton ibRecordAudio;
    @BindView(R.id.card_next)
    CardView cardNext;
    @BindView(R.id.txt_retake)
    TextView txtRetake;
    // playback Ui
    @BindView(R.id.txt_current_progress)
    TextView txtCurrentProgress;
    @BindView(R.id.txt_file_length)
    TextView txtFileLength;
    @BindView(R.id.audioSeekbar)
    SeekBar audioSeekbar;
    @BindView(R.id.ll_play_audio_ui)
    LinearLayout llPlayAudioUi;
    @BindView(R.id.ib_play_audio)
    ImageButton ibPlayAudio;
    @BindView(R.id.txt_next)
    TextView txtNext;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_talent_title)
    EditText edtTalentTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.edt_audio_text)
    EditText edtAudioText;
    @BindView(R.id.ll_help_talent)
    LinearLayout llHelpTalent;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    /**
     * Length of the current take in milliseconds, written by RecordingCountdown.onTick as
     * maxDuration minus the remaining time. resetRecording sets it to 0, and uploadAudio sends it
     * in whole seconds.
     */
    static long elapsedMillis = 60000;
    long savedProgress = 0;
    /**
     * Minutes and leftover seconds of a length for the mm:ss labels, e.g. 75000 ms gives 1 and 15.
     */
    long lengthMinutes = 0;
    long lengthSeconds = 0;
    private MediaRecorder recorder;
    private String fileName = null;
    private String filePath = null;
    private Activity activity;
    /**
     * Read from the arguments in onViewCreated. It picks the upload endpoint: 0 uploadAudio, 1
     * uploadAudioOpinion, 2 uploadCounterOpinion, 3 uploadTalent. It also picks the length rules
     * and the texts shown.
     */
    private int audioType;
    private Category category;
    private Language language;
    Unbinder unbinder;
    /**
     * When non-empty, playback streams from this URL instead of filePath, and updateLengthUi
     * leaves the length label for the prepared callback to fill.
     */
    private String sourceUrl = "";

    /**
     * hot_topic_id goes into type 1 uploads and into the result intent. audio_id becomes
     * parent_audio_id for type 2. is_retake is echoed back in the result intent.
     */
    public static AddAudioFragment newOpinionInstance(int audioType,int hotTopicId,int audioId,String opinionTitle,String opinionDescription,boolean isRetake) {
        Bundle args = new Bundle();
        AddAudioFragment fragment = new AddAudioFragment();
        args.putInt("EXTRA_UPLOAD_AUDIO_TYPE", audioType);
        args.putInt("hot_topic_id", hotTopicId);
        args.putInt("audio_id", audioId);
        args.putBoolean("is_retake", isRetake);
        args.putString("OPINION_TITLE", opinionTitle);
        args.putString("OPINION_DESCRIPTION", opinionDescription);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The category supplies the length limits in seconds, the text for the screen and the category
     * field of the upload; the language supplies the language id. The opinion keys are absent, so
     * Bundle.getInt on them yields 0.
     */
    public static AddAudioFragment newTalentInstance(int audioType, Category category, Language language) {
        Bundle args = new Bundle();
        AddAudioFragment fragment = new AddAudioFragment();
        args.putInt("EXTRA_UPLOAD_AUDIO_TYPE", audioType);
        args.putSerializable("CATEGORY_TALENT", category);
        args.putSerializable("LANGUAGE", language);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * True means the next record click starts a take. onViewClicked passes it to setRecording and
     * then flips it, so it is false during a take. That lets RecordingCountdown.onFinish pass it
     * through as a stop.
     */
    boolean recordingActive = true;
    /**
     * Passed to togglePlayback as isPlaying. False makes the next play click start or resume, true
     * makes it pause. stopPlayer resets it to false.
     */
    private boolean paused;
    private boolean readyFlag = true;

    /**
     * With no player, a new one is created and prepared. An existing player, left there by
     * pausePlayer, is resumed.
     */
    private void togglePlayback(boolean isPlaying) {
        if (!isPlaying) {
            if (mediaPlayer == null) {
                startPlayer();
            } else {
                resumePlayer();
            }
        } else {
            pausePlayer();
        }
    }

    /**
     * Returns to the ready-to-record state. Clearing elapsedMillis and recordingActive means the
     * next record click starts a fresh take. Talent screens show the subtitle again in place of
     * the title field.
     */
    private void resetRecording() {
        try {

            if (audioType == 3) {
                tvSubtitle.setVisibility(View.VISIBLE);
            }
            edtTalentTitle.setVisibility(View.GONE);
            sourceUrl = "";
            stopPlayer();
            cancelCountdown();

            recordingActive = true;
            elapsedMillis = 0;
            audioSeekbar.setProgress(0);
            mediaPlayer = null;
            showRecordingUi();

            txtTimer.setVisibility(View.GONE);
            txtStartRecording.setVisibility(View.VISIBLE);
            ibRecordAudio.setImageResource(R.drawable.ic_mic);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the write permission is checked. When it is missing, both permissions are requested and
     * false is returned, so the click does nothing now and is replayed from
     * onRequestPermissionsResult once granted.
     */
    private boolean checkPermissions() {
        if (hasWriteStoragePermission(activity)) {
            return true;
        } else {
            requestPermissions(storagePermissions, 1);
            return false;
        }
    }

    final void setRecording(boolean shouldStartRecording) {
        try {
            if (shouldStartRecording) {
                showRecordingUi();
                ibRecordAudio.setImageResource(R.drawable.ic_pause_blue);
                // Folder named after the app under the external storage root; prepareOutputFile
                // puts record.mp3 inside it. mkdir creates only this last folder level.
                File f = new File(Environment.getExternalStorageDirectory() +
                        "/" + AlsaNex.getAppContext().getString(R.string.app_name));

                if (!f.exists()) {
                    f.mkdir();
                }

                startRecording();
                // startRecording sets recorder to null when prepare or start throws, so no
                // countdown or screen flag is set for a failed take.
                if (recorder == null) {
                    resetRecording();
                    // onViewClicked flips it back, so the next click starts a take again.
                    recordingActive = false;
                    return;
                }
                // Keeps the screen on for the whole take. Every stop path, and resetAndFinish,
                // clears the flag.
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                // The countdown starts only after the recorder runs, so the timer and
                // elapsedMillis follow the audio actually captured.
                startCountdown();
                recordCount++;
            } else {
                // Early-stop guard, which needs Android N for recorder.pause(). Types 1 and 2 skip
                // it. Example: an intro stopped at 12000 ms elapsed, under the 20000 minimum, is
                // paused and the dialog is shown. recordingActive is flipped here because
                // onViewClicked flips it back afterwards, so it stays false and the next click is
                // still a stop. Below N a short take is stopped normally and updateLengthUi offers
                // Retake.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                        audioType != 2 && audioType != 1
                        && countdownTimer.getElapsedMillis() < minDuration) {
                    recordingActive = !recordingActive;
                    countdownTimer.pause();
                    recorder.pause();
                    showResumeDialog();
                } else {
                    // Talent takes show the title field, which uploadAudio requires to be
                    // non-empty.
                    if (audioType == 3) {
                        edtTalentTitle.setVisibility(View.VISIBLE);
                        tvSubtitle.setVisibility(View.GONE);
                    }
                    savedProgress = 0;
                    // The countdown is cancelled before the recorder is released, so no late tick
                    // or onFinish calls setRecording on a released recorder.
                    cancelCountdown();
                    showPlaybackUi();
                    releaseRecorder();
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so
     * progressUpdater runs there and can touch views.
     */
    private Handler handler = new Handler();
    private MediaPlayer mediaPlayer = null;
    /**
     * Moves the seek bar to the player position once a second and reschedules itself while a
     * player exists. Example: a position of 83500 ms shows 01:23. Callers remove pending copies
     * before scheduling so only one chain runs.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                int progress = mediaPlayer.getCurrentPosition();
                audioSeekbar.setProgress(progress);
                long minutes = TimeUnit.MILLISECONDS.toMinutes(progress);
                long seconds = TimeUnit.MILLISECONDS.toSeconds(progress) - TimeUnit.MINUTES.toSeconds(minutes);
                txtCurrentProgress.setText(String.format("%02d:%02d", minutes, seconds));
                scheduleProgressUpdate();
            }
        }
    };

    /**
     * cancel() drops pending tick messages, so neither onTick nor onFinish fires afterwards.
     * Nulling the field lets the next take create a fresh timer.
     */
    private void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = null;
    }

    /**
     * One-second ticks. startImmediately makes start() call resume(), which posts the first tick
     * at once.
     */
    private void startCountdown() {
        countdownTimer = new RecordingCountdown(this, maxDuration, 1000, true);
        countdownTimer.start();
    }

    /**
     * Returns without changing anything when the fragment is not attached or onAttach has not set
     * the activity.
     */
    private void showRecordingUi() {
        try {
            if (!isAdded() || activity == null) return;
            txtTimer.setVisibility(View.VISIBLE);
            llPlayAudioUi.setVisibility(View.GONE);
            txtStartRecording.setVisibility(View.GONE);

            txtAudioBite.setVisibility(View.VISIBLE);
            // Undoes the red colour that updateLengthUi sets on the hint for a short take.
            txtAudioBite.setTextColor(Color.BLACK);
            ibRecordAudio.setVisibility(View.VISIBLE);
            ibPlayAudio.setVisibility(View.GONE);
            cardNext.setVisibility(View.GONE);
            txtRetake.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Has the same attachment guard as showRecordingUi. updateLengthUi then decides between
     * Save/Next and Retake.
     */
    private void showPlaybackUi() {
        try {
            if (!isAdded() || activity == null) return;
            txtTimer.setVisibility(View.GONE);
            llPlayAudioUi.setVisibility(View.VISIBLE);
            txtStartRecording.setVisibility(View.GONE);
            txtAudioBite.setVisibility(View.GONE);
            ibRecordAudio.setVisibility(View.GONE);
            ibPlayAudio.setVisibility(View.VISIBLE);
            cardNext.setVisibility(View.VISIBLE);
            updateLengthUi();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The length comes from elapsedMillis, which changes only on countdown ticks, so it is the
     * last whole tick. Example: a talent minimum of 30 s and 25000 ms elapsed give 00:25, a red
     * hint and a Next card reading Retake, which onViewClicked treats as a reset.
     */
    private void updateLengthUi() {
        try {
            long mElapsedMillis = elapsedMillis;
            lengthMinutes = TimeUnit.MILLISECONDS.toMinutes(mElapsedMillis);
            lengthSeconds = TimeUnit.MILLISECONDS.toSeconds(mElapsedMillis) - TimeUnit.MINUTES.toSeconds(lengthMinutes);

            if (TextUtils.isEmpty(sourceUrl))
                txtFileLength.setText(String.format("%02d:%02d", lengthMinutes, lengthSeconds));

            if (audioType == 2 || audioType == 1 ||
                    mElapsedMillis >= minDuration) {

                    updateNextLabel();

                txtRetake.setVisibility(View.VISIBLE);
            } else {
                txtAudioBite.setTextColor(Color.parseColor("#ff3851"));
                txtAudioBite.setVisibility(View.VISIBLE);
                txtNext.setText("Retake");
                txtRetake.setVisibility(View.GONE);
            }
            txtCurrentProgress.setText("00:00");
            // Replaces any earlier listener each time the playback controls are shown.
            audioSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags act. A drag with a player seeks and shows the new position,
                    // while programmatic changes such as those from progressUpdater return early
                    // without scheduling another update.
                    if (mediaPlayer != null && fromUser) {
                        mediaPlayer.seekTo(progress);
                        handler.removeCallbacks(progressUpdater);
                        long minutes = TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getCurrentPosition());
                        long seconds = TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(minutes);
                        txtCurrentProgress.setText(String.format("%02d:%02d", minutes, seconds));
                    } else if (mediaPlayer == null && fromUser) {
                        playFrom(progress);
                    } else {
                        return;
                    }

                    scheduleProgressUpdate();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    if (mediaPlayer != null) {
                        handler.removeCallbacks(progressUpdater);
                    }
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (mediaPlayer != null) {
                        handler.removeCallbacks(progressUpdater);
                        mediaPlayer.seekTo(seekBar.getProgress());
                        long minutes = TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getCurrentPosition());
                        long seconds = TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(minutes);
                        txtCurrentProgress.setText(String.format("%02d:%02d", minutes, seconds));
                        scheduleProgressUpdate();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startPlayer() {
        try {
            ibPlayAudio.setImageResource(R.drawable.ic_pause_blue);
            mediaPlayer = new MediaPlayer();
            try {
                // A non-empty sourceUrl is streamed; otherwise the recorded local file is played.
                if (!TextUtils.isEmpty(sourceUrl)) {
                    mediaPlayer.setDataSource(sourceUrl);
                } else {
                    mediaPlayer.setDataSource(filePath);
                }
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(final MediaPlayer mp) {
                        // Once prepared, the seek bar range and length label take the player's
                        // real duration in milliseconds, and only then does playback start.
                        audioSeekbar.setMax(mediaPlayer.getDuration());
                        long duration = mediaPlayer.getDuration();
                        lengthMinutes = TimeUnit.MILLISECONDS.toMinutes(duration);
                        lengthSeconds = TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(lengthMinutes);
                        txtFileLength.setText(String.format("%02d:%02d", lengthMinutes, lengthSeconds));

                        mediaPlayer.start();
                    }
                });
            } catch (IOException e) {
                Log.e(LOG_TAG, "prepare() failed");
            }

            // On completion stopPlayer releases the player and resets paused, so the next click
            // builds a new player from the start.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayer();
                }
            });
            scheduleProgressUpdate();
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Keeps the player so resumePlayer can continue from the same position.
     */
    private void pausePlayer() {
        ibPlayAudio.setImageResource(R.drawable.ic_play_blue);
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /**
     * Needs a non-null player; togglePlayback only calls it in that case.
     */
    private void resumePlayer() {
        ibPlayAudio.setImageResource(R.drawable.ic_pause_blue);
        handler.removeCallbacks(progressUpdater);
        mediaPlayer.start();
        scheduleProgressUpdate();
    }

    /**
     * Releases the player and sets the seek bar to its end. It also copies the length label into
     * the position label, so the controls read as finished.
     */
    private void stopPlayer() {
        try {
            ibPlayAudio.setImageResource(R.drawable.ic_play_blue);
            handler.removeCallbacks(progressUpdater);
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            audioSeekbar.setProgress(audioSeekbar.getMax());
            paused = false;
            txtCurrentProgress.setText(txtFileLength.getText());
            audioSeekbar.setProgress(audioSeekbar.getMax());
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts a single run one second later; progressUpdater keeps the chain going on its own.
     */
    private void scheduleProgressUpdate() {
        handler.postDelayed(progressUpdater, 1000);
    }


    private void playFrom(final int progress) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.seekTo(progress);
                }
            });
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                    // The seek bar range is set from the duration only on completion here, because
                    // this path's prepared listener only seeks.
                    audioSeekbar.setMax(mediaPlayer.getDuration());
                    stopPlayer();
                }
            });
        } catch (IOException e) {
            Log.e(LOG_TAG, "prepare() failed");
        }
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    private static final String LOG_TAG = "AddAudioFragment";


    /**
     * MediaRecorder.stop throws a RuntimeException when no valid data was recorded. The recorder
     * is released in either case, and it must be non-null on entry.
     */
    private void releaseRecorder() {
        try {
            recorder.stop();
            recorder.release();
        } catch (RuntimeException e) {
            recorder.release();
        }
    }

    /**
     * A pausable countdown driven by Handler messages with what = 1, each computing the time left
     * from a fixed deadline. It is an inner class, so subclasses need an enclosing fragment
     * instance. A positive pausedRemaining means paused; zero means running, not yet resumed, or
     * cancelled.
     */
    public abstract class CountdownTimer {

        /**
         * The full length, kept so getElapsedMillis can subtract the time left.
         */
        private final long totalMillis;
        private long millisInFuture;
        private final long interval;
        /**
         * Deadline in SystemClock.elapsedRealtime terms. Deep sleep counts, and paused spans do
         * not because resume recomputes it.
         */
        private long endTime;
        /**
         * Both the time left while paused and the paused flag itself. resume sets it back to 0.
         */
        private long pausedRemaining;
        private boolean startImmediately;

        public CountdownTimer(long millisInFuture, long countDownInterval, boolean startImmediately) {
            this.millisInFuture = millisInFuture;
            totalMillis = millisInFuture;
            this.interval = countDownInterval;
            this.startImmediately = startImmediately;
        }

        public abstract void onFinish();

        public abstract void onTick(long millisUntilFinished);

        /**
         * Drops pending ticks but leaves pausedRemaining at 0. After a cancel the timer still
         * reports running, and the time left keeps falling from endTime.
         */
        public final void cancel() {
            tickHandler.removeMessages(1);
        }

        /**
         * A non-positive length calls onFinish at once and leaves pausedRemaining at 0, so the
         * following resume does nothing. Any other length is armed as paused so resume can begin.
         */
        public final synchronized CountdownTimer start() {
            if (millisInFuture <= 0) {
                onFinish();
            } else {
                pausedRemaining = millisInFuture;
            }
            if (startImmediately) {
                resume();
            }
            return this;
        }

        /**
         * Example: 60000 total, paused 45 s in, stores about 15000 and stops ticking. When nothing
         * is left, 0 is stored and the timer still reads as running.
         */
        public void pause() {
            if (isRunning()) {
                pausedRemaining = getRemainingMillis();
                cancel();
            }
        }

        /**
         * Rebuilds the deadline from now, so time spent paused is not counted. The first tick is
         * posted at once.
         */
        public void resume() {
            if (isPaused()) {
                millisInFuture = pausedRemaining;
                endTime = SystemClock.elapsedRealtime() + millisInFuture;
                tickHandler.sendMessage(tickHandler.obtainMessage(1));
                pausedRemaining = 0;
            }
        }


        public boolean isPaused() {
            return pausedRemaining > 0;
        }

        /**
         * Also true before the first resume and after cancel, since only pausedRemaining is
         * checked.
         */
        public boolean isRunning() {
            return !isPaused();
        }

        public long getRemainingMillis() {
            if (isPaused()) {
                return pausedRemaining;
            }
            long millisLeft = endTime - SystemClock.elapsedRealtime();
            return millisLeft >= 0 ? millisLeft : 0;
        }

        /**
         * Example: 60000 total with 15000 left gives 45000. Paused time is excluded because the
         * deadline moves on resume.
         */
        public long getElapsedMillis() {
            return totalMillis - getRemainingMillis();
        }

        /**
         * The no-argument Handler uses the looper of the thread that builds the timer. For
         * startCountdown that is the fragment's thread, so onTick and onFinish run there.
         */
        private Handler tickHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                synchronized (CountdownTimer.this) {
                    final long millisLeft = getRemainingMillis();

                    // On expiry, pending ticks are removed before onFinish, so no tick follows the
                    // finish.
                    if (millisLeft <= 0) {
                        CountdownTimer.this.cancel();
                        CountdownTimer.this.onFinish();
                    } else {
                        // Example: with a 1000 ms interval and 400 ms left, no tick fires; one
                        // message 400 ms later reaches the expiry branch.
                        if (millisLeft < interval) {
                            // no tick, just delay until done
                            sendMessageDelayed(obtainMessage(1), millisLeft);

                        } else {
                            // The next delay is measured from before onTick runs. Example: an
                            // onTick taking 1300 ms gives -300, raised by one interval to 700, so
                            // ticks stay on the one-second grid.
                            long lastTickStart = SystemClock.elapsedRealtime();
                            CountdownTimer.this.onTick(millisLeft);

                            // take into account user's onTick taking time to execute
                            long delay = lastTickStart + interval - SystemClock.elapsedRealtime();

                            // special case: user's onTick took more than interval to
                            // complete, skip to next interval
                            while (delay < 0) delay += interval;

                            sendMessageDelayed(obtainMessage(1), delay);
                        }
                    }
                }
            }
        };

    }

    /**
     * Builds two multipart parts: the file at filePath under the name file, and post_data holding
     * JSON with data and user_id. Example for type 2 with a 45999 ms take: data is
     * {"length_in_sec":45,"parent_audio_id":id}, the seconds coming from integer division. JSON
     * errors propagate as exceptions to onViewClicked.
     */
    private void uploadAudio() throws Exception {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), activity);
            return;
        }

        File file = new File(filePath);

// create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("audio/mp3"), file);

// MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        final long time = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        // With a length of 0, after a reset with no new tick, the length field is left out.
        if (elapsedMillis != 0) {
            data.put("length_in_sec", elapsedMillis / 1000);
        }
        String authStr =
                AppUtils.hmacSha256Base64("YOUR_AUTH_KEY", data.toString()).trim();

        if (audioType == 1) {
            data.put("hot_topic_id", getArguments().getInt("hot_topic_id"));
        } else if (audioType == 2) {
            data.put("parent_audio_id", getArguments().getInt("audio_id"));
        } else if (audioType == 3) {
            // An empty talent title stops here, before any request is sent and before the activity
            // finishes.
            if (TextUtils.isEmpty(edtTalentTitle.getText().toString())) {
                edtTalentTitle.setError("Cannot be empty");
                return;
            }
            data.put("text", edtAudioText.getText().toString());
            data.put("title", edtTalentTitle.getText().toString());
            data.put("language", language.getLanguageId());
            data.put("category", category.getCategory());
        }

        Log.d(LOG_TAG, "uploadImageToApi: "+authStr);

        JSONObject params = new JSONObject();
        params.put("data", data);
        params.put("user_id", AppPreferences.getUserIdInt());

        HashMap<String, RequestBody> map = new HashMap<>();

        map.put("post_data", FormDataFactory.toMultipartBody(params.toString()));

        Log.d(LOG_TAG, "uploadImageToApi: "+map.toString());
        // Each type enqueues on a different endpoint. Every callback's onFinish dismisses the
        // progress dialog, and failures show the same toast.
        switch (audioType) {
            case 0:
                // On success a type 0 upload finishes the activity and posts true on the EventBus.
                ApiClient.createLongWriteApi().uploadAudio(map, body).enqueue(new ApiCallback<ResponseMain<Data>>(activity, true) {
                    @Override
                    public void onSuccess(retrofit2.Response<ResponseMain<Data>> response) {
                        finishActivity();
                        EventBus.getDefault().post(true);
                    }


                    @Override
                    public void onFailure(int errorCode, FailureMessage failureMessage) {
                        AppUtils.showToast(getActivity(), "Audio Upload Failed! Try Again");
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {
                        DialogUtils.dismissProgress();
                    }
                });
                break;

            case 2:
                // On success a counter opinion posts the response data on the EventBus.
                ApiClient.createLongWriteApi().uploadCounterOpinion(map, body).enqueue(new ApiCallback<ResponseMain<OpinionResponse>>(activity, true) {
                    @Override
                    public void onSuccess(retrofit2.Response<ResponseMain<OpinionResponse>> response) {
                        EventBus.getDefault().post(response.body().getData());
                    }


                    @Override
                    public void onFailure(int errorCode, FailureMessage failureMessage) {
                        AppUtils.showToast(getActivity(), "Audio Upload Failed! Try Again");
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {
                        DialogUtils.dismissProgress();

                    }
                });
                break;

            case 1:
                // Type 1 is the one type whose activity stays open after enqueueing. Its success
                // posts the data and the opinion, puts the opinion into the result as AUDIO_URL,
                // and finishes the activity if it is still alive.
                ApiClient.createLongWriteApi().uploadAudioOpinion(map, body).enqueue(new ApiCallback<ResponseMain<OpinionResponse>>(activity, true) {
                    @Override
                    public void onSuccess(retrofit2.Response<ResponseMain<OpinionResponse>> response) {
                        EventBus.getDefault().post(response.body().getData());
                        if (activity != null && !activity.isFinishing()) {
                            EventBus.getDefault().post(response.body().getData().getOpinion());
                            final Intent res = new Intent();
                            res.putExtra("AUDIO_URL", response.body().getData().getOpinion());
                            res.putExtra("is_retake", getArguments().getBoolean("is_retake"));
                            res.putExtra("hot_topic_id", getArguments().getInt("hot_topic_id"));
                            getActivity().setResult(Activity.RESULT_OK, res);
                            getActivity().finish();
                        }

                    }


                    @Override
                    public void onFailure(int errorCode, FailureMessage failureMessage) {
                        AppUtils.showToast(getActivity(), "Audio Upload Failed! Try Again");
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {
                        DialogUtils.dismissProgress();

                    }
                });
                break;

            case 3:
                // Logs the Talent_Save analytics event before the talent request is sent.
                AnalyticsHelper.logEvent(getContext(),AnalyticsEvent.Talent_Save.toString(),null);
                ApiClient.createLongWriteApi().uploadTalent(map, body).enqueue(new ApiCallback<ResponseMain<Data>>(activity,true) {
                    @Override
                    public void onSuccess(retrofit2.Response<ResponseMain<Data>> response) {
                        AppUtils.showToast(AlsaNex.getAppContext(), response.body().getSuccess_message());
                    }

                    @Override
                    public void onFailure(int errorCode, FailureMessage failureMessage) {
                        AppUtils.showToast(getActivity(), "Audio Upload Failed! Try Again");

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {
                        DialogUtils.dismissProgress();

                    }
                });
                break;
        }
        // This runs right after enqueueing, without waiting for a response. Talent restarts
        // MainActivity on the talent screen and clears the task. The other types set RESULT_OK
        // without AUDIO_URL, which the type 1 callback later overwrites.
        if (audioType == 3) {
            activity.startActivity(new Intent(activity, MainActivity.class)
                    .putExtra("SCREEN_TYPE", AppConstants.ScreenCode.TALENT_SCREEN.getScreenCode())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else {
            AppUtils.showToastLong(AlsaNex.getAppContext(), "Uploading audio...");
            final Intent res = new Intent();
            res.putExtra("is_retake", getArguments().getBoolean("is_retake"));
            res.putExtra("hot_topic_id", getArguments().getInt("hot_topic_id"));
            getActivity().setResult(Activity.RESULT_OK, res);
        }
        // An opinion is finished by its callback once the response arrives.
        if (audioType != 1) {
            activity.finish();
        }

    }

    private void finishActivity() {
        activity.finish();
    }

    /**
     * The label reads Save when the host is AddAudioActivity and Next otherwise.
     */
    private void updateNextLabel() {
        if (activity instanceof AddAudioActivity)
            txtNext.setText("Save");
        else
            txtNext.setText("Next");
    }

    /**
     * Records mono AAC at 44.1 kHz and 192 kbps into an MPEG-4 container at the path from
     * prepareOutputFile. The output format is set before the encoder, as MediaRecorder requires.
     */
    public void startRecording() {
        prepareOutputFile();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setOutputFile(filePath);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setAudioChannels(1);
        recorder.setAudioSamplingRate(44100);
        recorder.setAudioEncodingBitRate(192000);

        try {
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Log.d(LOG_TAG, "startRecording: ");
            recorder.release();
            recorder = null;
        }

    }

    private int recordCount = 0;


    /**
     * Used by the dialog's Discard button with shouldFinish false. It stops the countdown,
     * releases the recorder and clears the keep-screen-on flag. resetRecording then returns the UI
     * to the recording state right after showPlaybackUi.
     */
    public void resetAndFinish(boolean shouldFinish) {
        savedProgress = 0;
        cancelCountdown();
        showPlaybackUi();
        releaseRecorder();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        resetRecording();
        if (shouldFinish) {
            activity.finish();
        }
    }

    boolean hasWriteStoragePermission(Activity activity) {
        return ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Every take goes to the same record.mp3 path, and any earlier file is deleted first, so only
     * the latest take exists.
     */
    public void prepareOutputFile() {
        fileName = "record.mp3";
        filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        filePath += "/" + AlsaNex.getAppContext().getString(R.string.app_name) + "/" + fileName;
        try {
            File file = new File(filePath);
            if (file.exists())
                file.delete();
        } catch (Exception ignored) {
        }

    }

    /**
     * The dialog is not cancelable, so the take stays paused until the user picks Resume or
     * Discard. Example: a talent category with minimum 30 and maximum 90 reads "between 30-90
     * seconds."
     */
    public void showResumeDialog() {
        if (activity.isFinishing()) return;

        String message = "Voice opinion should be less than 60 seconds. What do you want to do with the recording?";
        if (audioType == 1 || audioType == 2) {
            message = "Voice opinion should be less than 60 seconds. What do you want to do with the recording?";
        } else if (audioType == 3) {
            message = category.getMinLength() == 0
                    ? "Voice talent should be less than " + category.getMaxLength() + " seconds."
                    : "Voice talent should be in between " + category.getMinLength() + "-" + category.getMaxLength() + " seconds.";
        } else {
            message = "Voice intro should be in between 20-60 seconds. What do you want to do with the recording?";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
        builder.setMessage(message).setCancelable(false)
                .setPositiveButton("Resume", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // The dialog is reached only from the Android N branch of setRecording,
                        // where the recorder and countdown were paused.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            recorder.resume();
                            countdownTimer.resume();
                        }

                    }
                })
                .setNegativeButton("Discard", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        resetAndFinish(false);
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Keeps the host activity for dialogs, permission checks and finishing.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_add_audio, container, false);
        // Kept so onDestroyView can unbind the views.
        unbinder = ButterKnife.bind(this, rootView);

        updateNextLabel();

        return rootView;
    }

    /**
     * The countdown is cancelled first so no tick or onFinish touches views or the recorder after
     * this point. Views are unbound only after stopPlayer has used them.
     */
    @Override
    public void onDestroyView() {
        cancelCountdown();
        if (recorder != null) {
            releaseRecorder();
            recorder = null;
        }
        stopPlayer();
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Setting paused to true makes the simulated click pause playback, and the click then flips
     * paused back to false. The next play click resumes an existing player or starts a new one.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        ibPlayAudio.performClick();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Once granted, the record click is replayed; recordingActive was not flipped, so
                // it starts a take.
                if (hasWriteStoragePermission(activity)) {
                    ibRecordAudio.performClick();
                } else {
                    // A denial with "don't ask again" cannot be requested again, so the app
                    // settings are opened instead.
                    if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED &&
                            !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        AppUtils.showToastLong(activity, getString(R.string.provide_storage_permission));
                        AppUtils.openAppSettings(activity);
                    }
                }
                break;
        }
    }

    @OnClick({R.id.ib_record_audio, R.id.ib_play_audio, R.id.card_next, R.id.txt_retake})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ib_record_audio:
                // The flip follows setRecording, so setRecording receives the value from before
                // the click.
                if (checkPermissions()) {
                    setRecording(recordingActive);
                    recordingActive = !recordingActive;
                }
                break;
            case R.id.ib_play_audio:
                togglePlayback(paused);
                paused = !paused;
                break;
            case R.id.card_next:
                // updateLengthUi sets the text Retake for takes under the minimum, so the Next
                // card then resets instead of uploading.
                if (txtNext.getText().toString().equalsIgnoreCase("retake")) {
                    resetRecording();
                    break;
                }
                try {
                // With filePath null no take was ever prepared, so Next only closes the screen.
                if (filePath == null) {
                    finishActivity();
                    return;
                }

                    uploadAudio();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.txt_retake:
                resetRecording();
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // The limits are reset to 20 s and 60 s on every view creation. Example: a talent category
        // with minimum 10 and maximum 120 then gives 10000 and 120000.
        audioType = getArguments().getInt("EXTRA_UPLOAD_AUDIO_TYPE");
        minDuration = 20000;
        maxDuration = 60000;

        if (audioType == 1) {
            txtAudioBite.setText("Voice opinion should be less than 60 seconds");
            tvTitle.setText(getArguments().getString("OPINION_TITLE"));
            tvSubtitle.setText(!TextUtils.isEmpty(getArguments().getString("OPINION_DESCRIPTION")) ?
                    getArguments().getString("OPINION_DESCRIPTION") : "Please voice your opinion in less than 60 seconds. Your opinion will be posted in the topic.");
        } else if (audioType == 2) {
            txtAudioBite.setText("Counter opinion should be less than 60 seconds");
            tvTitle.setText(getArguments().getString("OPINION_TITLE"));
            tvSubtitle.setVisibility(View.GONE);
        } else if (audioType == 3) {

            category = (Category) getArguments().getSerializable("CATEGORY_TALENT");
            language = (Language) getArguments().getSerializable("LANGUAGE");
            txtAudioBite.setText(category.getMinLength() == 0
                    ? "Voice talent should be less than " + category.getMaxLength() + " seconds."
                    : "Voice talent should be in between " + category.getMinLength() + "-" + category.getMaxLength() + " seconds.");
            // A scroller and movement method let the talent text field scroll within its five
            // lines.
            edtAudioText.setScroller(new Scroller(activity));
            edtAudioText.setMaxLines(5);
            edtAudioText.setVerticalScrollBarEnabled(true);
            edtAudioText.setMovementMethod(new ScrollingMovementMethod());

            tvTitle.setVisibility(View.GONE);
            tvSubtitle.setVisibility(View.VISIBLE);
            tvSubtitle.setTextSize(20f);
            tvSubtitle.setText(language != null ? "Add " + category.getName() + " in " + language.getLanguage() : "Add " + category.getName());
            minDuration = category.getMinLength() * 1000;
            maxDuration = category.getMaxLength() * 1000;

            // Touching outside the text field lets the ScrollView intercept touches again.
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    edtAudioText.getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
            });
            // Touching the text field stops its parent from intercepting, so drags scroll the
            // field instead of the page.
            edtAudioText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    edtAudioText.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });

        }
    }
}
