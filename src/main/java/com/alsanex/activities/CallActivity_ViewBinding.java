package com.alsanex.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.textstyle.RegularTextView;

/**
 * Wires CallActivity's call screen. Each required view id is looked up under source and stored on
 * a target field. Twelve of those views, plus an optional txt_decline, also get a debouncing click
 * listener. Every listener forwards to the same target.onClick(View), so that method must tell the
 * sources apart by the view it is given. The clickable views are kept in this class's own fields
 * so that unbind, which may run once, can first null the target's fields and then detach each
 * listener.
 */
public class CallActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private CallActivity target;

  /**
   * Each of these View fields mirrors one clickable target field, and txt_decline has only this
   * one. They exist so listeners can be detached after the target's fields are nulled. All but
   * declineView are non-null until unbind.
   */
  private View extendCallView;

  private View muteView;

  private View endCallView;

  private View userView;

  private View userNameView;

  private View viewProfileView;

  private View useWordsView;

  private View speakerView;

  private View videoView;

  private View cancelView;

  private View denyView;

  private View acceptView;

  private View declineView;

  public CallActivity_ViewBinding(CallActivity target, View source) {
    this.target = target;

    target.txtMaxCallDuration = Utils.findRequiredViewAsType(source, R.id.txt_max_call_duration, "field 'txtMaxCallDuration'", TextView.class);
    View view;
    // Unlike the plain lookups, a clickable view is fetched with findRequiredView first, so that
    // the same instance can be cast for the field, stored here and given a listener.
    view = Utils.findRequiredView(source, R.id.card_extend_call, "field 'cardExtendCall'");
    target.cardExtendCall = Utils.castView(view, R.id.card_extend_call, "field 'cardExtendCall'", CardView.class);
    extendCallView = view;
    // This listener and every one after it call target.onClick(v) with the clicked view. Adding a
    // new clickable id means handling it there too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_mute is the clickable container; the icon inside it is bound separately as ivMute further
    // down and gets no listener.
    view = Utils.findRequiredView(source, R.id.ll_mute, "field 'llMute'");
    target.llMute = Utils.castView(view, R.id.ll_mute, "field 'llMute'", LinearLayout.class);
    muteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_end_call, "field 'ibEndCall'");
    target.ibEndCall = Utils.castView(view, R.id.ib_end_call, "field 'ibEndCall'", ImageButton.class);
    endCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtExtendCall = Utils.findRequiredViewAsType(source, R.id.txt_extend_call, "field 'txtExtendCall'", TextView.class);
    // iv_user is both an image the activity sets and a tap target, so it goes through the
    // clickable path rather than findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'ivUser'");
    target.ivUser = Utils.castView(view, R.id.iv_user, "field 'ivUser'", ImageView.class);
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivShapeCircle = Utils.findRequiredViewAsType(source, R.id.iv_shape_circle, "field 'ivShapeCircle'", ImageView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    // The user name text is clickable as well, alongside txt_view_profile below; both send their
    // own view to onClick.
    view = Utils.findRequiredView(source, R.id.txt_user_name, "field 'txtUserName'");
    target.txtUserName = Utils.castView(view, R.id.txt_user_name, "field 'txtUserName'", TextView.class);
    userNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_view_profile, "field 'txtViewProfile'");
    target.txtViewProfile = Utils.castView(view, R.id.txt_view_profile, "field 'txtViewProfile'", TextView.class);
    viewProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtCallStatus = Utils.findRequiredViewAsType(source, R.id.txt_call_status, "field 'txtCallStatus'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_use_words, "field 'txtUseWords'");
    target.txtUseWords = Utils.castView(view, R.id.txt_use_words, "field 'txtUseWords'", TextView.class);
    useWordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtCallDuration = Utils.findRequiredViewAsType(source, R.id.txt_call_duration, "field 'txtCallDuration'", TextView.class);
    target.txtCreditCount = Utils.findRequiredViewAsType(source, R.id.txt_credit_count, "field 'txtCreditCount'", TextView.class);
    target.llCallStatus = Utils.findRequiredViewAsType(source, R.id.ll_call_status, "field 'llCallStatus'", LinearLayout.class);
    // ll_speaker and ll_video are the clickable rows; ivSpeaker and ivVideo, bound below, are only
    // looked up.
    view = Utils.findRequiredView(source, R.id.ll_speaker, "field 'llSpeaker'");
    target.llSpeaker = Utils.castView(view, R.id.ll_speaker, "field 'llSpeaker'", LinearLayout.class);
    speakerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'llVideo'");
    target.llVideo = Utils.castView(view, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views are only looked up and cast; they get no listeners, so unbind just nulls their
    // fields.
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.llUserContainerMain = Utils.findRequiredViewAsType(source, R.id.ll_user_container_main, "field 'llUserContainerMain'", LinearLayout.class);
    target.txtDurationProfile = Utils.findRequiredViewAsType(source, R.id.txt_duration_profile, "field 'txtDurationProfile'", RegularTextView.class);
    target.rlReturnToCall = Utils.findRequiredViewAsType(source, R.id.rl_return_to_call, "field 'rlReturnToCall'", RelativeLayout.class);
    target.frameProfile = Utils.findRequiredViewAsType(source, R.id.frame_profile, "field 'frameProfile'", FrameLayout.class);
    target.llProfile = Utils.findRequiredViewAsType(source, R.id.ll_profile, "field 'llProfile'", LinearLayout.class);
    target.cardMisBehave = Utils.findRequiredViewAsType(source, R.id.card_mis_behave, "field 'cardMisBehave'", CardView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.ivSpeaker = Utils.findRequiredViewAsType(source, R.id.iv_speaker, "field 'ivSpeaker'", ImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.ivMute = Utils.findRequiredViewAsType(source, R.id.iv_mute, "field 'ivMute'", ImageView.class);
    target.frameVideo = Utils.findRequiredViewAsType(source, R.id.frame_video, "field 'frameVideo'", FrameLayout.class);
    target.txtTapToReturn = Utils.findRequiredViewAsType(source, R.id.txt_tap_to_return, "field 'txtTapToReturn'", RegularTextView.class);
    // txt_cancel, txt_deny and txt_accept are the last required clickable views; a missing one
    // throws in the constructor before the rest are bound.
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel'");
    target.txtCancel = Utils.castView(view, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llVideoReqCancel = Utils.findRequiredViewAsType(source, R.id.ll_video_req_cancel, "field 'llVideoReqCancel'", LinearLayout.class);
    target.txtVideoMsg = Utils.findRequiredViewAsType(source, R.id.txt_video_msg, "field 'txtVideoMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_deny, "field 'txtDeny'");
    target.txtDeny = Utils.castView(view, R.id.txt_deny, "field 'txtDeny'", TextView.class);
    denyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_accept, "field 'txtAccept'");
    target.txtAccept = Utils.castView(view, R.id.txt_accept, "field 'txtAccept'", TextView.class);
    acceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llAcceptDeny = Utils.findRequiredViewAsType(source, R.id.ll_accept_deny, "field 'llAcceptDeny'", LinearLayout.class);
    target.llActions = Utils.findRequiredViewAsType(source, R.id.ll_actions, "field 'llActions'", LinearLayout.class);
    target.hintTextSwitcher = Utils.findRequiredViewAsType(source, R.id.hint_text_switcher, "field 'hintTextSwitcher'", TextSwitcher.class);
    // txt_decline is optional: findViewById returns null when the layout lacks it, and then no
    // field or listener is set and binding goes on.
    view = source.findViewById(R.id.txt_decline);
    if (view != null) {
      declineView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    CallActivity target = this.target;
    // Checking before clearing makes a repeated unbind throw at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All target fields bound above are cleared, so the activity no longer holds references to the
    // views after unbinding.
    target.txtMaxCallDuration = null;
    target.cardExtendCall = null;
    target.llMute = null;
    target.ibEndCall = null;
    target.txtExtendCall = null;
    target.ivUser = null;
    target.ivShapeCircle = null;
    target.ivLevel = null;
    target.txtUserName = null;
    target.txtLocation = null;
    target.txtViewProfile = null;
    target.txtCallStatus = null;
    target.txtTitle = null;
    target.txtUseWords = null;
    target.txtCallDuration = null;
    target.txtCreditCount = null;
    target.llCallStatus = null;
    target.llSpeaker = null;
    target.llVideo = null;
    target.rlBottom = null;
    target.llUserContainerMain = null;
    target.txtDurationProfile = null;
    target.rlReturnToCall = null;
    target.frameProfile = null;
    target.llProfile = null;
    target.cardMisBehave = null;
    target.rlMain = null;
    target.ivSpeaker = null;
    target.ivVideo = null;
    target.ivMute = null;
    target.frameVideo = null;
    target.txtTapToReturn = null;
    target.txtCancel = null;
    target.llVideoReqCancel = null;
    target.txtVideoMsg = null;
    target.txtDeny = null;
    target.txtAccept = null;
    target.llAcceptDeny = null;
    target.llActions = null;
    target.hintTextSwitcher = null;

    // Listeners are detached through this class's own copies, since the target's fields were
    // nulled above; each copy is nulled after its listener is removed.
    extendCallView.setOnClickListener(null);
    extendCallView = null;
    muteView.setOnClickListener(null);
    muteView = null;
    endCallView.setOnClickListener(null);
    endCallView = null;
    userView.setOnClickListener(null);
    userView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    viewProfileView.setOnClickListener(null);
    viewProfileView = null;
    useWordsView.setOnClickListener(null);
    useWordsView = null;
    speakerView.setOnClickListener(null);
    speakerView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    denyView.setOnClickListener(null);
    denyView = null;
    acceptView.setOnClickListener(null);
    acceptView = null;
    // Only txt_decline can be absent, so it alone needs a null check before its listener is
    // removed.
    if (declineView != null) {
      declineView.setOnClickListener(null);
      declineView = null;
    }
  }
}
