/*
 * Binds ComplimentAdapter.ViewHolder's tick image, compliment icon and compliment text fields to
 * views in the item layout, and releases them later. The constructor looks each view up by id and
 * expected type, and fails if one is absent.
 */
package com.alsanex.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.textstyle.RegularTextView;

public class ComplimentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ComplimentAdapter.ViewHolder target;

  public ComplimentAdapter$ViewHolder_ViewBinding(ComplimentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivTick = Utils.findRequiredViewAsType(source, R.id.iv_tick, "field 'ivTick'", ImageView.class);
    target.ivCompliment = Utils.findRequiredViewAsType(source, R.id.iv_compliment, "field 'ivCompliment'", ImageView.class);
    target.tvCompliment = Utils.findRequiredViewAsType(source, R.id.tv_compliment, "field 'tvCompliment'", RegularTextView.class);
  }

  @Override
  public void unbind() {
    ComplimentAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTick = null;
    target.ivCompliment = null;
    target.tvCompliment = null;
  }
}
