/*
 * Points AlsanexToBuddytalkDialogFragment's txtContiue at the TextView with id txt_contiue under
 * the given root, and sets it back to null on unbind. The lookup is required, so a missing id or a
 * view of another class throws while binding.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class AlsanexToBuddytalkDialogFragment_ViewBinding implements Unbinder {
  private AlsanexToBuddytalkDialogFragment target;

  public AlsanexToBuddytalkDialogFragment_ViewBinding(AlsanexToBuddytalkDialogFragment target,
      View source) {
    this.target = target;

    target.txtContiue = Utils.findRequiredViewAsType(source, R.id.txt_contiue, "field 'txtContiue'", TextView.class);
  }

  @Override
  public void unbind() {
    AlsanexToBuddytalkDialogFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of quietly passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtContiue = null;
  }
}
