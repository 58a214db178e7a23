/*
 * Attaches CounterOpinionPlayAdapter.ViewHolder's eight view fields to views in the quick play
 * item layout: the user images, the three cards, the name and the play count text. unbind releases
 * them again. Each lookup checks both the id and the view type, and fails when the layout lacks
 * the view.
 */
package com.alsanex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class CounterOpinionPlayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CounterOpinionPlayAdapter.ViewHolder target;

  public CounterOpinionPlayAdapter$ViewHolder_ViewBinding(CounterOpinionPlayAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each field name is passed as the description used in the failure message if that view is
    // missing.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.cardView1 = Utils.findRequiredViewAsType(source, R.id.card_view_1, "field 'cardView1'", CardView.class);
    target.cardView2 = Utils.findRequiredViewAsType(source, R.id.card_view_2, "field 'cardView2'", CardView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvCountListen = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvCountListen'", TextView.class);
    target.ivUser1 = Utils.findRequiredViewAsType(source, R.id.iv_user1, "field 'ivUser1'", ImageView.class);
    target.ivUser2 = Utils.findRequiredViewAsType(source, R.id.iv_user2, "field 'ivUser2'", ImageView.class);
  }

  @Override
  public void unbind() {
    CounterOpinionPlayAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so repeating it throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUser = null;
    target.cardView = null;
    target.cardView1 = null;
    target.cardView2 = null;
    target.tvUserName = null;
    target.tvCountListen = null;
    target.ivUser1 = null;
    target.ivUser2 = null;
  }
}
