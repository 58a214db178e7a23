/*
 * Connects TopicsFragment's annotated fields to views in an inflated layout, and sends taps on the
 * talk-now card to the fragment's onClick through a debouncing listener. The constructor does
 * every lookup at once. unbind reverses that work by clearing each field and removing the click
 * listener.
 */
package com.alsanex.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.textstyle.RegularTextView;
import com.alsanex.textstyle.ThinTextView;

public class TopicsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared, so a second unbind throws.
   */
  private TopicsFragment target;

  /**
   * Kept because unbind clears the fragment's cardTalkNow field before it removes the click
   * listener.
   */
  private View cardTalkNowView;

  public TopicsFragment_ViewBinding(final TopicsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type fails here with a message
    // naming the field.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", ThinTextView.class);
    target.rvTopics = Utils.findRequiredViewAsType(source, R.id.rv_topics, "field 'rvTopics'", RecyclerView.class);
    target.ivShape = Utils.findRequiredViewAsType(source, R.id.iv_shape, "field 'ivShape'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.card_talk_now, "field 'cardTalkNow' and method 'onClick'");
    target.cardTalkNow = Utils.castView(view, R.id.card_talk_now, "field 'cardTalkNow'", CardView.class);
    cardTalkNowView = view;
    // The debouncing listener drops taps that come too quickly after one another, so a double tap
    // does not run startTalkNow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ivAnim = Utils.findRequiredViewAsType(source, R.id.iv_anim, "field 'ivAnim'", ImageView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.txtCoachmark = Utils.findRequiredViewAsType(source, R.id.txt_coachmark, "field 'txtCoachmark'", RegularTextView.class);
    target.flCoachmark = Utils.findRequiredViewAsType(source, R.id.fl_coachmark, "field 'flCoachmark'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TopicsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.rvTopics = null;
    target.ivShape = null;
    target.cardTalkNow = null;
    target.swipeRefreshLayout = null;
    target.ivAnim = null;
    target.rlMain = null;
    target.txtCoachmark = null;
    target.flCoachmark = null;

    cardTalkNowView.setOnClickListener(null);
    cardTalkNowView = null;
  }
}
