/*
 * Fills the three view fields of a GiftReceivedAdapter.ViewHolder from one gift row by id,
 * checking each view's class. unbind nulls the fields, and a second call throws because the target
 * is cleared first.
 */
package com.alsanex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class GiftReceivedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GiftReceivedAdapter.ViewHolder target;

  public GiftReceivedAdapter$ViewHolder_ViewBinding(GiftReceivedAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the layout lacks this id.
    target.ivGiftIcon = Utils.findRequiredViewAsType(source, R.id.iv_gift_icon, "field 'ivGiftIcon'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftReceivedAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGiftIcon = null;
    target.tvCount = null;
    target.tvGift = null;
  }
}
