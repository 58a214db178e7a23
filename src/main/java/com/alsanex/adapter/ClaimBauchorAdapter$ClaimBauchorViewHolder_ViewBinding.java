/*
 * Binds ClaimBauchorViewHolder's vendor image and check box fields to views in its item layout,
 * and releases them again. The constructor looks each view up by id and expected type, and fails
 * if either one is absent. unbind clears both fields.
 */
package com.alsanex.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class ClaimBauchorAdapter$ClaimBauchorViewHolder_ViewBinding implements Unbinder {
  private ClaimBauchorAdapter.ClaimBauchorViewHolder target;

  public ClaimBauchorAdapter$ClaimBauchorViewHolder_ViewBinding(ClaimBauchorAdapter.ClaimBauchorViewHolder target,
      View source) {
    this.target = target;

    target.mVendorImageView = Utils.findRequiredViewAsType(source, R.id.vendor_image_view, "field 'mVendorImageView'", ImageView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ClaimBauchorAdapter.ClaimBauchorViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVendorImageView = null;
    target.checkBox = null;
  }
}
