/*
 * Connects MoreOptionsFragment's two badge fields and its shared onClick handler to a created
 * view. The constructor looks up both text views as required views, then finds each of the nine
 * menu rows and attaches a debouncing listener that forwards the click to target.onClick, where
 * the view id picks the action. Each row view is kept in its own field so that unbind can detach
 * its listener. unbind clears the target, nulls both badge fields, removes every row listener and
 * can succeed only once.
 */
package com.alsanex.fragments;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.textstyle.RegularTextView;

public class MoreOptionsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving bindings; it is set to null first in unbind, which marks the binding as
   * released.
   */
  private MoreOptionsFragment target;

  /**
   * Each row field exists only so that unbind can find the view again and remove its listener.
   */
  private View viewReferToAFriend;

  private View viewRateToAFriend;

  private View viewSetting;

  private View viewActivityLog;

  private View viewChat;

  private View viewPracticeContent;

  private View viewBuddyTalk;

  private View viewLearnEnglish;

  private View viewProfileLogo;

  @UiThread
  public MoreOptionsFragment_ViewBinding(final MoreOptionsFragment target, View source) {
    this.target = target;

    View view;
    // Both badge views are required; a missing id or a view that is not a RegularTextView throws
    // with the quoted field name in the message.
    target.mNotificatonCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_notification_count, "field 'mNotificatonCountTextView'", RegularTextView.class);
    target.mChatCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_fresh_chat_count, "field 'mChatCountTextView'", RegularTextView.class);
    // All nine rows follow the same pattern: find the required view, remember it, then forward
    // debounced clicks to the single onClick method. Lookup order does not matter.
    view = Utils.findRequiredView(source, R.id.ll_refer_to_a_friend, "method 'onClick'");
    viewReferToAFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rate_to_a_friend, "method 'onClick'");
    viewRateToAFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity_log, "method 'onClick'");
    viewActivityLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chat, "method 'onClick'");
    viewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_practice_content, "method 'onClick'");
    viewPracticeContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This row is bound before the learn-English row, although the annotation lists it last; the
    // order has no effect on behaviour.
    view = Utils.findRequiredView(source, R.id.ll_buddy_talk, "method 'onClick'");
    viewBuddyTalk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_learn_english, "method 'onClick'");
    viewLearnEnglish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_profile_logo, "method 'onClick'");
    viewProfileLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MoreOptionsFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the badge fields stops the fragment from holding views after its view is destroyed.
    target.mNotificatonCountTextView = null;
    target.mChatCountTextView = null;

    // Removing each listener breaks the link from the row views back to the fragment through the
    // anonymous listeners.
    viewReferToAFriend.setOnClickListener(null);
    viewReferToAFriend = null;
    viewRateToAFriend.setOnClickListener(null);
    viewRateToAFriend = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewActivityLog.setOnClickListener(null);
    viewActivityLog = null;
    viewChat.setOnClickListener(null);
    viewChat = null;
    viewPracticeContent.setOnClickListener(null);
    viewPracticeContent = null;
    viewBuddyTalk.setOnClickListener(null);
    viewBuddyTalk = null;
    viewLearnEnglish.setOnClickListener(null);
    viewLearnEnglish = null;
    viewProfileLogo.setOnClickListener(null);
    viewProfileLogo = null;
  }
}
