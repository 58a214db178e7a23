/*
 * Fills the seek bar field of a TestingActivity from its view tree, and nulls that field again on
 * unbind.
 */
package com.alsanex.activities;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class TestingActivity_ViewBinding implements Unbinder {
  private TestingActivity target;

  public TestingActivity_ViewBinding(TestingActivity target, View source) {
    this.target = target;

    target.seekBarProficiency = Utils.findRequiredViewAsType(source, R.id.seek_bar_proficiency, "field 'seekBarProficiency'", SeekBar.class);
  }

  @Override
  public void unbind() {
    TestingActivity target = this.target;
    // A second unbind call fails here instead of clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBarProficiency = null;
  }
}
