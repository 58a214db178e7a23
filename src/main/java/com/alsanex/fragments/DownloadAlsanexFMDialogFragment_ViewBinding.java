/*
 * Fills the six view fields of DownloadAlsanexFMDialogFragment from its inflated layout by id and
 * type, with no click wiring. unbind sets those fields back to null; because target is cleared on
 * the first call, a second call throws IllegalStateException.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.alsanex.R;

public class DownloadAlsanexFMDialogFragment_ViewBinding implements Unbinder {
  private DownloadAlsanexFMDialogFragment target;

  public DownloadAlsanexFMDialogFragment_ViewBinding(DownloadAlsanexFMDialogFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the named type, and the error
    // message names the quoted field.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.cardUser = Utils.findRequiredViewAsType(source, R.id.card_user, "field 'cardUser'", MaterialCardView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtAction = Utils.findRequiredViewAsType(source, R.id.txt_action, "field 'txtAction'", TextView.class);
    target.cardAction = Utils.findRequiredViewAsType(source, R.id.card_action, "field 'cardAction'", MaterialCardView.class);
    target.ibClose = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'ibClose'", ImageButton.class);
  }

  @Override
  public void unbind() {
    DownloadAlsanexFMDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUser = null;
    target.cardUser = null;
    target.txtName = null;
    target.txtAction = null;
    target.cardAction = null;
    target.ibClose = null;
  }
}
