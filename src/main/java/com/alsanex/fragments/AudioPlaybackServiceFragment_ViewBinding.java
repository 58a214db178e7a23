/*
 * Fills the seven @BindView fields of AudioPlaybackServiceFragment when that fragment calls
 * ButterKnife.bind(this, rootView), and clears them again on unbind. Each id is looked up in the
 * inflated view and cast to the field's type. A missing or mistyped view makes
 * findRequiredViewAsType throw, so onCreateView never carries on with a null field.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.helpers.TimeAgoTextView;

public class AudioPlaybackServiceFragment_ViewBinding implements Unbinder {
  private AudioPlaybackServiceFragment target;

  public AudioPlaybackServiceFragment_ViewBinding(AudioPlaybackServiceFragment target,
      View source) {
    this.target = target;

    target.ibPlay = Utils.findRequiredViewAsType(source, R.id.ib_play, "field 'ibPlay'", ImageButton.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.txtCurrentProgress = Utils.findRequiredViewAsType(source, R.id.txt_current_progress, "field 'txtCurrentProgress'", TextView.class);
    target.txtFileLength = Utils.findRequiredViewAsType(source, R.id.txt_file_length, "field 'txtFileLength'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TimeAgoTextView.class);
    target.rlTimes = Utils.findRequiredViewAsType(source, R.id.rl_times, "field 'rlTimes'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AudioPlaybackServiceFragment target = this.target;
    // A second unbind finds target already null and throws, so a repeated teardown is reported
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so this binder stops referencing the fragment.
    this.target = null;

    target.ibPlay = null;
    target.seekbar = null;
    target.txtCurrentProgress = null;
    target.txtFileLength = null;
    target.progressBar = null;
    target.txtTime = null;
    target.rlTimes = null;
  }
}
