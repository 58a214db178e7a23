/*
 * Looks up the intro image, title and description views by id in an intro item layout and stores
 * them in TalkingBuddiesIntroAdapter.ViewHolder. Unbind nulls the stored target first, so a repeat
 * call throws IllegalStateException. It then clears the three fields so the holder no longer
 * references the views.
 */
package com.alsanex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class TalkingBuddiesIntroAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TalkingBuddiesIntroAdapter.ViewHolder target;

  public TalkingBuddiesIntroAdapter$ViewHolder_ViewBinding(TalkingBuddiesIntroAdapter.ViewHolder target, View source
  ) {
    this.target = target;

    target.ivIntroTalkingBuddies = Utils.findRequiredViewAsType(source, R.id.iv_intro_talking_buddies, "field 'ivIntroTalkingBuddies'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    TalkingBuddiesIntroAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIntroTalkingBuddies = null;
    target.txtTitle = null;
    target.txtDescription = null;
  }
}
