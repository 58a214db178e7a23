/*
 * Ties the eight views of one quick-play opinion row to the fields of its holder, and later
 * detaches them. The constructor fills every field from the row's root view at once. Unbind drops
 * all of them and marks the binding as spent, so each holder gets one bind and one unbind.
 */
package com.alsanex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class OpinionQuickPlayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OpinionQuickPlayAdapter.ViewHolder target;

  public OpinionQuickPlayAdapter$ViewHolder_ViewBinding(OpinionQuickPlayAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. The quoted
    // field name goes into the exception thrown when a required view is absent or has the wrong
    // type.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.ivUser1 = Utils.findRequiredViewAsType(source, R.id.iv_user1, "field 'ivUser1'", ImageView.class);
    target.ivUser2 = Utils.findRequiredViewAsType(source, R.id.iv_user2, "field 'ivUser2'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.cardView1 = Utils.findRequiredViewAsType(source, R.id.card_view_1, "field 'cardView1'", CardView.class);
    target.cardView2 = Utils.findRequiredViewAsType(source, R.id.card_view_2, "field 'cardView2'", CardView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvCountListen = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvCountListen'", TextView.class);
  }

  @Override
  public void unbind() {
    OpinionQuickPlayAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUser = null;
    target.ivUser1 = null;
    target.ivUser2 = null;
    target.cardView = null;
    target.cardView1 = null;
    target.cardView2 = null;
    target.tvUserName = null;
    target.tvCountListen = null;
  }
}
