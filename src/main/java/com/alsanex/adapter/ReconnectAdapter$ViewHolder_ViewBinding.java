/*
 * Looks up the nine views of a ReconnectAdapter.ViewHolder card by id and assigns them to the
 * holder's fields, then nulls them all in unbind. The constructor runs when the holder binds
 * itself, and bindItem in ReconnectAdapter relies on these fields being set.
 */
package com.alsanex.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.textstyle.BoldTextView;
import com.alsanex.textstyle.LightTextView;

public class ReconnectAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind; a null here makes any later unbind
   * throw.
   */
  private ReconnectAdapter.ViewHolder holder;

  @UiThread
  public ReconnectAdapter$ViewHolder_ViewBinding(ReconnectAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Each required lookup throws with the quoted field name when the id is absent or the view has
    // another class, for example if tv_name stopped being a BoldTextView.
    holder.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", LightTextView.class);
    holder.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    holder.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", BoldTextView.class);
    holder.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", LightTextView.class);
    holder.tvStudent = Utils.findRequiredViewAsType(source, R.id.tv_student, "field 'tvStudent'", LightTextView.class);
    holder.tvOpentalks = Utils.findRequiredViewAsType(source, R.id.tv_opentalks, "field 'tvOpentalks'", BoldTextView.class);
    holder.tvMinutesOfOpentalks = Utils.findRequiredViewAsType(source, R.id.tv_minutes_of_opentalks, "field 'tvMinutesOfOpentalks'", BoldTextView.class);
    holder.cardTalkNow = Utils.findRequiredViewAsType(source, R.id.card_talk_now, "field 'cardTalkNow'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReconnectAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so that the same binding cannot be undone twice.
    this.holder = null;

    holder.txtTitle = null;
    holder.ivUser = null;
    holder.ivLevel = null;
    holder.tvName = null;
    holder.tvLocation = null;
    holder.tvStudent = null;
    holder.tvOpentalks = null;
    holder.tvMinutesOfOpentalks = null;
    holder.cardTalkNow = null;
  }
}
