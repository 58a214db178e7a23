/*
 * Binds the eight view fields of IntroAudioAudioPlaybackServiceFragment to views found by id in
 * the inflated layout, and clears them on unbind. Each lookup throws when its view is missing or
 * has another type, and names the field in the message, so the layout must hold all eight ids with
 * these types. unbind may run only once: it drops the target reference before clearing the fields,
 * so a second call throws IllegalStateException.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsanex.R;

public class IntroAudioAudioPlaybackServiceFragment_ViewBinding implements Unbinder {
  private IntroAudioAudioPlaybackServiceFragment target;

  @UiThread
  public IntroAudioAudioPlaybackServiceFragment_ViewBinding(
      IntroAudioAudioPlaybackServiceFragment target, View source) {
    this.target = target;

    // The field names given here appear only in the error message when a lookup fails.
    target.ibPlay = Utils.findRequiredViewAsType(source, R.id.ib_play, "field 'ibPlay'", ImageButton.class);
    target.ivMute = Utils.findRequiredViewAsType(source, R.id.iv_mute, "field 'ivMute'", ImageView.class);
    target.seekBarVolueControl = Utils.findRequiredViewAsType(source, R.id.sb_volume_control, "field 'seekBarVolueControl'", SeekBar.class);
    target.ivUnMute = Utils.findRequiredViewAsType(source, R.id.iv_un_mute, "field 'ivUnMute'", ImageView.class);
    target.flPlayAndVolumeControl = Utils.findRequiredViewAsType(source, R.id.fl_play_and_volume_control, "field 'flPlayAndVolumeControl'", FrameLayout.class);
    target.llIntroAudio = Utils.findRequiredViewAsType(source, R.id.ll_intro_audio, "field 'llIntroAudio'", LinearLayout.class);
    target.circularProgressBar = Utils.findRequiredViewAsType(source, R.id.circular_progress_bar, "field 'circularProgressBar'", CircularProgressBar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroAudioAudioPlaybackServiceFragment target = this.target;
    // This throw is what makes a second unbind fail instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibPlay = null;
    target.ivMute = null;
    target.seekBarVolueControl = null;
    target.ivUnMute = null;
    target.flPlayAndVolumeControl = null;
    target.llIntroAudio = null;
    // Once this is null, resetProgress in the fragment returns without drawing.
    target.circularProgressBar = null;
    target.progressBar = null;
  }
}
