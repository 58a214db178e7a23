/*
 * Binds five views of AudioPlayExoFragment's layout into its fields, each looked up by id as a
 * required view of a fixed type. No listeners are set, so unbind only nulls the fields. unbind can
 * run once, and a second call throws.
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

public class AudioPlayExoFragment_ViewBinding implements Unbinder {
  private AudioPlayExoFragment target;

  public AudioPlayExoFragment_ViewBinding(AudioPlayExoFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has another type.
    target.ibPlay = Utils.findRequiredViewAsType(source, R.id.ib_play, "field 'ibPlay'", ImageButton.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.txtCurrentProgress = Utils.findRequiredViewAsType(source, R.id.txt_current_progress, "field 'txtCurrentProgress'", TextView.class);
    target.txtFileLength = Utils.findRequiredViewAsType(source, R.id.txt_file_length, "field 'txtFileLength'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AudioPlayExoFragment target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibPlay = null;
    target.seekbar = null;
    target.txtCurrentProgress = null;
    target.txtFileLength = null;
    target.progressBar = null;
  }
}
