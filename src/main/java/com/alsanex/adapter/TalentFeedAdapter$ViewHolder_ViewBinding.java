/*
 * Looks up each view field of the talent feed ViewHolder in an item view and fills it in, then
 * clears them again on unbind. The constructor resolves every id against the source view with
 * Utils.findRequiredViewAsType, which throws if a view is missing or has a different type. The
 * binding keeps its target only until unbind, and unbind can run once.
 */
package com.alsanex.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class TalentFeedAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is set to null by unbind, which marks the bindings as cleared.
   */
  private TalentFeedAdapter.ViewHolder target;

  public TalentFeedAdapter$ViewHolder_ViewBinding(TalentFeedAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The field name in each message appears in the exception, so a layout without one of these
    // ids, or with the wrong view class, names the field that failed.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.rowFG = Utils.findRequiredViewAsType(source, R.id.rowFG, "field 'rowFG'", RelativeLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", TextView.class);
    target.trendingTextView = Utils.findRequiredViewAsType(source, R.id.txt_trending, "field 'trendingTextView'", TextView.class);
    target.txtLikesCount = Utils.findRequiredViewAsType(source, R.id.txt_likes_count, "field 'txtLikesCount'", TextView.class);
    target.txtListensCount = Utils.findRequiredViewAsType(source, R.id.txt_listens_count, "field 'txtListensCount'", TextView.class);
    target.txtCommentsCount = Utils.findRequiredViewAsType(source, R.id.txt_comments_count, "field 'txtCommentsCount'", TextView.class);
    target.txtReported = Utils.findRequiredViewAsType(source, R.id.txt_reported, "field 'txtReported'", TextView.class);
    target.txtComplimemntsCount = Utils.findRequiredViewAsType(source, R.id.txt_compliments_count, "field 'txtComplimemntsCount'", TextView.class);
    target.txtTimeAgo = Utils.findRequiredViewAsType(source, R.id.txt_time_ago, "field 'txtTimeAgo'", TextView.class);
    target.ibMenu = Utils.findRequiredViewAsType(source, R.id.ib_menu, "field 'ibMenu'", ImageButton.class);
    target.txtEdit = Utils.findRequiredViewAsType(source, R.id.txt_edit, "field 'txtEdit'", TextView.class);
    target.txtShowHide = Utils.findRequiredViewAsType(source, R.id.txt_show_hide, "field 'txtShowHide'", TextView.class);
    target.cardMain = Utils.findRequiredViewAsType(source, R.id.card_main, "field 'cardMain'", CardView.class);
  }

  @Override
  public void unbind() {
    TalentFeedAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops the holder before clearing its fields, so even a partial clear leaves it
    // unbound.
    this.target = null;

    // Nulling every view field lets the holder stop holding views from the inflated row once it is
    // unbound.
    target.ivUser = null;
    target.rowFG = null;
    target.cardView = null;
    target.txtTitle = null;
    target.txtUserName = null;
    target.trendingTextView = null;
    target.txtLikesCount = null;
    target.txtListensCount = null;
    target.txtCommentsCount = null;
    target.txtReported = null;
    target.txtComplimemntsCount = null;
    target.txtTimeAgo = null;
    target.ibMenu = null;
    target.txtEdit = null;
    target.txtShowHide = null;
    target.cardMain = null;
  }
}
