/*
 * Ties the gift icon, count badge and gem text of a gift row to its holder, then releases them.
 * Each view is looked up by id and cast, and a missing view throws. Unbind throws
 * IllegalStateException if it is called a second time.
 */
package com.alsanex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class RequestGiftSendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RequestGiftSendAdapter.ViewHolder target;

  public RequestGiftSendAdapter$ViewHolder_ViewBinding(RequestGiftSendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivGiftIcon = Utils.findRequiredViewAsType(source, R.id.iv_gift_icon, "field 'ivGiftIcon'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
  }

  @Override
  public void unbind() {
    RequestGiftSendAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGiftIcon = null;
    target.tvCount = null;
    target.tvGift = null;
  }
}
