/*
 * Connects CircleProfileActivity's view fields and click handlers to the views of its inflated
 * layout, and releases them again. The constructor looks up each id in source, casts the view to
 * the field's type and stores it on target. For the four clickable views it also keeps the view
 * and attaches a listener that calls the matching activity method. unbind clears every field and
 * listener and may run only once.
 */
package com.alsanex.activities;

import androidx.core.widget.NestedScrollView;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.helpers.FlowLayout;
import com.alsanex.textstyle.BoldTextView;
import com.alsanex.textstyle.RegularTextView;

public class CircleProfileActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private CircleProfileActivity target;

  /**
   * Clickable views are kept here so unbind can still detach their listeners after the activity's
   * fields are nulled.
   */
  private View viewCardJoin;

  private View viewCardInvite;

  private View viewIbBack;

  private View viewIbMenu;

  /**
   * findRequiredViewAsType throws when an id is missing from the layout or the view has another
   * type, and the description string names the field in that error; a failure stops the remaining
   * bindings.
   */
  public CircleProfileActivity_ViewBinding(final CircleProfileActivity target, View source) {
    this.target = target;

    View view;
    target.ivCircle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'ivCircle'", ImageView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", BoldTextView.class);
    target.tvActiveMembers = Utils.findRequiredViewAsType(source, R.id.tv_active_members, "field 'tvActiveMembers'", BoldTextView.class);
    target.tvOpentalks = Utils.findRequiredViewAsType(source, R.id.tv_opentalks, "field 'tvOpentalks'", BoldTextView.class);
    target.tvMinutesTalked = Utils.findRequiredViewAsType(source, R.id.tv_minutes_talked, "field 'tvMinutesTalked'", BoldTextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", RegularTextView.class);
    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'txtCategory'", TextView.class);
    target.txtPopularTags = Utils.findRequiredViewAsType(source, R.id.txt_popular_tags, "field 'txtPopularTags'", BoldTextView.class);
    target.flowPopularTags = Utils.findRequiredViewAsType(source, R.id.flow_popular_tags, "field 'flowPopularTags'", FlowLayout.class);
    // The card is looked up once as a plain View, then cast for the field, and that same view gets
    // the listener; the message names both the field and its click method.
    view = Utils.findRequiredView(source, R.id.card_invite, "field 'cardInvite' and method 'shareClick'");
    target.cardInvite = Utils.castView(view, R.id.card_invite, "field 'cardInvite'", CardView.class);
    viewCardInvite = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not run shareClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_join, "field 'cardJoin' and method 'joinClick'");
    target.cardJoin = Utils.castView(view, R.id.card_join, "field 'cardJoin'", CardView.class);
    viewCardJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.joinClick();
      }
    });
    target.txtJoin = Utils.findRequiredViewAsType(source, R.id.txt_join, "field 'txtJoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    viewIbBack = view;
    // Both header buttons share onViewClicked, which tells them apart by the id of the view passed
    // in as v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_menu, "field 'ibMenu' and method 'onViewClicked'");
    target.ibMenu = Utils.castView(view, R.id.ib_menu, "field 'ibMenu'", ImageButton.class);
    viewIbMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.llCat = Utils.findRequiredViewAsType(source, R.id.ll_cat, "field 'llCat'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  /**
   * target is copied to a local before this.target is nulled, so the activity's fields can still
   * be cleared; a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    CircleProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCircle = null;
    target.frameLayout = null;
    target.tvName = null;
    target.tvActiveMembers = null;
    target.tvOpentalks = null;
    target.tvMinutesTalked = null;
    target.txtDescription = null;
    target.txtCategory = null;
    target.txtPopularTags = null;
    target.flowPopularTags = null;
    target.cardInvite = null;
    target.cardJoin = null;
    target.txtJoin = null;
    target.ibBack = null;
    target.ibMenu = null;
    target.rlHeader = null;
    target.llCat = null;
    target.nestedScrollView = null;

    // Listeners are removed from the kept views so those views no longer hold the listener objects
    // that reference target.
    viewCardInvite.setOnClickListener(null);
    viewCardInvite = null;
    viewCardJoin.setOnClickListener(null);
    viewCardJoin = null;
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewIbMenu.setOnClickListener(null);
    viewIbMenu = null;
  }
}
