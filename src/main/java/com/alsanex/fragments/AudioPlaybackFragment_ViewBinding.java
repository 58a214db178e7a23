/*
 * Looks up six views of an inflated layout and stores them in an AudioPlaybackFragment's fields,
 * then clears them on unbind. The constructor finds each id in the source view and casts it to the
 * field's type. ButterKnife's findRequiredViewAsType throws if a view is missing or has another
 * type, so binding fails at once instead of leaving a null field. unbind is meant to run once
 * after the constructor.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.helpers.TimeAgoTextView;

public class AudioPlaybackFragment_ViewBinding implements Unbinder {
  private AudioPlaybackFragment target;

  public AudioPlaybackFragment_ViewBinding(AudioPlaybackFragment target, View source) {
    this.target = target;

    target.ibPlay = Utils.findRequiredViewAsType(source, R.id.ib_play, "field 'ibPlay'", ImageButton.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.txtCurrentProgress = Utils.findRequiredViewAsType(source, R.id.txt_current_progress, "field 'txtCurrentProgress'", TextView.class);
    target.txtFileLength = Utils.findRequiredViewAsType(source, R.id.txt_file_length, "field 'txtFileLength'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TimeAgoTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AudioPlaybackFragment target = this.target;
    // A second unbind call finds target already null and throws, so a repeated teardown is
    // reported instead of ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the view fields are cleared, so this binding no longer holds the fragment.
    this.target = null;

    target.ibPlay = null;
    target.seekbar = null;
    target.txtCurrentProgress = null;
    target.txtFileLength = null;
    target.txtTime = null;
    target.progressBar = null;
  }
}
