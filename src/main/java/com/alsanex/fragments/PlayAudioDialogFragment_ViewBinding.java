/*
 * Binds the views of a PlayAudioDialogFragment's layout onto the fragment's fields and wires its
 * click handlers, then undoes both on request. The constructor looks up each view by resource id
 * in the given root, casts it to the field's type and assigns it to the target. For clickable
 * views it also keeps a private reference and installs a debounced listener that forwards the
 * click to the target's single onViewClicked method. unbind clears every target field, detaches
 * each stored listener and drops the references, and may succeed only once per binding.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.audioplayer.MediaSeekBar;
import com.alsanex.helpers.TimeAgoTextView;
import com.alsanex.talklist.views.AddBuddyUI;
import com.alsanex.view.FollowButton;

/**
 * Implements ButterKnife's Unbinder, so the fragment can keep this object and call unbind when its
 * view is destroyed to undo everything the constructor set.
 */
public class PlayAudioDialogFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. It is set in the constructor and nulled on unbind, and that
   * null is what marks the binding as already cleared.
   */
  private PlayAudioDialogFragment target;

  /**
   * Each view* field keeps the clicked view itself, so unbind can remove its listener after the
   * matching fragment field is nulled; viewLlCompliments has no fragment field at all.
   */
  private View viewTxtCancel;

  private View viewIvUser;

  private View viewLlProfile;

  private View viewLlBack;

  private View viewTxtPrevious;

  private View viewTxtNext;

  private View viewIbPlay;

  private View viewTxtLikesCount;

  private View viewTxtCommentsCount;

  private View viewIcShareIcon;

  private View viewIvMoreOption;

  private View viewTxtReport;

  private View viewTxtBlock;

  private View viewTxtGoToProfile;

  private View viewLlCompliments;

  private View viewRlTalentCompliment;

  private View viewIvCompliment;

  /**
   * Every lookup below is required. If source has no view with the id, or the view is not of the
   * requested class, ButterKnife throws an IllegalStateException whose message includes the quoted
   * description. A layout change that drops or retypes any of these ids therefore fails here
   * rather than later with a null field. Assignments happen in the order written, so an exception
   * leaves earlier fields set and later ones null.
   */
  public PlayAudioDialogFragment_ViewBinding(final PlayAudioDialogFragment target, View source) {
    this.target = target;

    View view;
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txtFullName = Utils.findRequiredViewAsType(source, R.id.txt_name_full, "field 'txtFullName'", TextView.class);
    // Clickable views are found untyped first, so the same View can be cast into the field and
    // also kept in viewTxtCancel for unbind. The description names both the field and the handler,
    // so a failure message points at either binding.
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel' and method 'onViewClicked'");
    target.txtCancel = Utils.castView(view, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    viewTxtCancel = view;
    // ButterKnife calls doClick only after filtering out rapid repeated clicks on debounced views.
    // Every clickable view here shares onViewClicked, so the fragment must tell them apart by
    // v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target here is the final constructor parameter captured by the listener, not the field.
        // The click would still reach the fragment after unbind nulls this.target, which is why
        // unbind also removes the listeners.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'ivUser' and method 'onViewClicked'");
    target.ivUser = Utils.castView(view, R.id.iv_user, "field 'ivUser'", ImageView.class);
    viewIvUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views use findRequiredViewAsType, which combines the lookup and the cast; they
    // get no listener and no entry among the view* fields.
    target.txtBack = Utils.findRequiredViewAsType(source, R.id.txt_back, "field 'txtBack'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TimeAgoTextView.class);
    target.followButton = Utils.findRequiredViewAsType(source, R.id.btn_material_follow, "field 'followButton'", FollowButton.class);
    target.addBuddyUI = Utils.findRequiredViewAsType(source, R.id.add_buddy_ui, "field 'addBuddyUI'", AddBuddyUI.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llProfile, "field 'llProfile' and method 'onViewClicked'");
    target.llProfile = Utils.castView(view, R.id.llProfile, "field 'llProfile'", LinearLayout.class);
    viewLlProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.trendingTextView = Utils.findRequiredViewAsType(source, R.id.trending_text_view, "field 'trendingTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_previous, "field 'txtPrevious' and method 'onViewClicked'");
    target.txtPrevious = Utils.castView(view, R.id.txt_previous, "field 'txtPrevious'", TextView.class);
    viewTxtPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_next, "field 'txtNext' and method 'onViewClicked'");
    target.txtNext = Utils.castView(view, R.id.txt_next, "field 'txtNext'", TextView.class);
    viewTxtNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.rlPrevNext = Utils.findRequiredViewAsType(source, R.id.rl_prev_next, "field 'rlPrevNext'", RelativeLayout.class);
    target.progressBarLoadMore = Utils.findRequiredViewAsType(source, R.id.progress_bar_load_more, "field 'progressBarLoadMore'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ib_play, "field 'ibPlay' and method 'onViewClicked'");
    target.ibPlay = Utils.castView(view, R.id.ib_play, "field 'ibPlay'", ImageButton.class);
    viewIbPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // seekbar and mediaseekbar come from separate ids, so the layout must contain both views for
    // the constructor to complete.
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.mediaseekbar = Utils.findRequiredViewAsType(source, R.id.mediaseekbar, "field 'mediaseekbar'", MediaSeekBar.class);
    target.txtCurrentProgress = Utils.findRequiredViewAsType(source, R.id.txt_current_progress, "field 'txtCurrentProgress'", TextView.class);
    target.txtFileLength = Utils.findRequiredViewAsType(source, R.id.txt_file_length, "field 'txtFileLength'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.rlTimes = Utils.findRequiredViewAsType(source, R.id.rl_times, "field 'rlTimes'", RelativeLayout.class);
    target.txtTranscribedText = Utils.findRequiredViewAsType(source, R.id.txt_transcribed_text, "field 'txtTranscribedText'", TextView.class);
    target.txtPlayCount = Utils.findRequiredViewAsType(source, R.id.txt_play_count, "field 'txtPlayCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_likes_count, "field 'txtLikesCount' and method 'onViewClicked'");
    target.txtLikesCount = Utils.castView(view, R.id.txt_likes_count, "field 'txtLikesCount'", TextView.class);
    viewTxtLikesCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_comments_count, "field 'txtCommentsCount' and method 'onViewClicked'");
    target.txtCommentsCount = Utils.castView(view, R.id.txt_comments_count, "field 'txtCommentsCount'", TextView.class);
    viewTxtCommentsCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_share_icon, "field 'icShareIcon' and method 'onViewClicked'");
    target.icShareIcon = Utils.castView(view, R.id.ic_share_icon, "field 'icShareIcon'", ImageView.class);
    viewIcShareIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_option, "field 'ivMoreOption' and method 'onViewClicked'");
    target.ivMoreOption = Utils.castView(view, R.id.iv_more_option, "field 'ivMoreOption'", ImageView.class);
    viewIvMoreOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtListen = Utils.findRequiredViewAsType(source, R.id.txt_listen, "field 'txtListen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_report, "field 'txtReport' and method 'onViewClicked'");
    target.txtReport = Utils.castView(view, R.id.txt_report, "field 'txtReport'", TextView.class);
    viewTxtReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_block, "field 'txtBlock' and method 'onViewClicked'");
    target.txtBlock = Utils.castView(view, R.id.txt_block, "field 'txtBlock'", TextView.class);
    viewTxtBlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_go_to_profile, "field 'txtGoToProfile' and method 'onViewClicked'");
    target.txtGoToProfile = Utils.castView(view, R.id.txt_go_to_profile, "field 'txtGoToProfile'", TextView.class);
    viewTxtGoToProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The report and block choices are bound as individual RadioButtons plus their RadioGroups.
    // Only each id's presence and type are checked here, not that the buttons sit inside those
    // groups.
    target.optionsLayout = Utils.findRequiredViewAsType(source, R.id.options_layout, "field 'optionsLayout'", LinearLayout.class);
    target.txtAnnoying = Utils.findRequiredViewAsType(source, R.id.txt_annoying, "field 'txtAnnoying'", RadioButton.class);
    target.txtInterested = Utils.findRequiredViewAsType(source, R.id.txt_interested, "field 'txtInterested'", RadioButton.class);
    target.blockUserLayout = Utils.findRequiredViewAsType(source, R.id.block_user_layout, "field 'blockUserLayout'", RadioGroup.class);
    target.txtAbusive = Utils.findRequiredViewAsType(source, R.id.txt_abusive, "field 'txtAbusive'", RadioButton.class);
    target.txtIrrelevant = Utils.findRequiredViewAsType(source, R.id.txt_irrelevant, "field 'txtIrrelevant'", RadioButton.class);
    target.blockTalentLayout = Utils.findRequiredViewAsType(source, R.id.block_talent_layout, "field 'blockTalentLayout'", RadioGroup.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.cancelBackTextView = Utils.findRequiredViewAsType(source, R.id.txt_cancel_back, "field 'cancelBackTextView'", TextView.class);
    target.txtTitleReport = Utils.findRequiredViewAsType(source, R.id.txt_title_report, "field 'txtTitleReport'", TextView.class);
    target.txt_back_block = Utils.findRequiredViewAsType(source, R.id.txt_back_block, "field 'txt_back_block'", TextView.class);
    // These two are bound as plain View, so no type is checked and any view with these ids is
    // accepted.
    target.talentView = Utils.findRequiredView(source, R.id.view_talent, "field 'talentView'");
    target.reportTalentView = Utils.findRequiredView(source, R.id.view_report_talent, "field 'reportTalentView'");
    target.mComplimentRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_compliments, "field 'mComplimentRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_compliment, "field 'ivCompliment' and method 'onViewClicked'");
    target.ivCompliment = Utils.castView(view, R.id.iv_compliment, "field 'ivCompliment'", ImageView.class);
    viewIvCompliment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtCredit = Utils.findRequiredViewAsType(source, R.id.txt_credit, "field 'txtCredit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_talent_compliment, "field 'rlTalentCompliment' and method 'onViewClicked'");
    target.rlTalentCompliment = Utils.castView(view, R.id.rl_talent_compliment, "field 'rlTalentCompliment'", ConstraintLayout.class);
    viewRlTalentCompliment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTalent = Utils.findRequiredViewAsType(source, R.id.ll_talent, "field 'llTalent'", LinearLayout.class);
    target.recyclerViewTalentCompliment = Utils.findRequiredViewAsType(source, R.id.recycler_view_talent_compliment, "field 'recyclerViewTalentCompliment'", RecyclerView.class);
    target.constraintLayoutSendCompliment = Utils.findRequiredViewAsType(source, R.id.constraint_layout_send_compliment, "field 'constraintLayoutSendCompliment'", ConstraintLayout.class);
    // ll_compliments is bound for its click only. The view is never stored on the fragment, which
    // sees it only as the View passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_compliments, "method 'onViewClicked'");
    viewLlCompliments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the bindings in two phases: the fragment's fields first, then the click listeners on
   * the views this object kept.
   */
  @Override
  public void unbind() {
    PlayAudioDialogFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared up front and the rest of the method works on the local copy.
    this.target = null;

    // Nulling the fragment's fields drops its references to the old hierarchy, so code that
    // touches them after onDestroyView sees null instead of a detached view.
    target.txt_title = null;
    target.txtFullName = null;
    target.txtCancel = null;
    target.ivUser = null;
    target.txtBack = null;
    target.txtTime = null;
    target.followButton = null;
    target.addBuddyUI = null;
    target.txtLocation = null;
    target.llProfile = null;
    target.llBack = null;
    target.scrollView = null;
    target.trendingTextView = null;
    target.txtPrevious = null;
    target.txtNext = null;
    target.ivEdit = null;
    target.rlPrevNext = null;
    target.progressBarLoadMore = null;
    target.ibPlay = null;
    target.seekbar = null;
    target.mediaseekbar = null;
    target.txtCurrentProgress = null;
    target.txtFileLength = null;
    target.progressBar = null;
    target.rlTimes = null;
    target.txtTranscribedText = null;
    target.txtPlayCount = null;
    target.txtLikesCount = null;
    target.txtCommentsCount = null;
    target.icShareIcon = null;
    target.ivMoreOption = null;
    target.txtListen = null;
    target.txtReport = null;
    target.txtBlock = null;
    target.txtGoToProfile = null;
    target.optionsLayout = null;
    target.txtAnnoying = null;
    target.txtInterested = null;
    target.blockUserLayout = null;
    target.txtAbusive = null;
    target.txtIrrelevant = null;
    target.blockTalentLayout = null;
    target.ivClose = null;
    target.cancelBackTextView = null;
    target.txtTitleReport = null;
    target.txt_back_block = null;
    target.talentView = null;
    target.reportTalentView = null;
    target.mComplimentRecyclerView = null;
    target.ivCompliment = null;
    target.txtCredit = null;
    target.rlTalentCompliment = null;
    target.llTalent = null;
    target.recyclerViewTalentCompliment = null;
    target.constraintLayoutSendCompliment = null;

    // Detaching each listener releases the anonymous DebouncingOnClickListener that captured the
    // fragment, so the views no longer hold it. The same 17 views that received listeners in the
    // constructor are listed here.
    viewTxtCancel.setOnClickListener(null);
    viewTxtCancel = null;
    viewIvUser.setOnClickListener(null);
    viewIvUser = null;
    viewLlProfile.setOnClickListener(null);
    viewLlProfile = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewTxtPrevious.setOnClickListener(null);
    viewTxtPrevious = null;
    viewTxtNext.setOnClickListener(null);
    viewTxtNext = null;
    viewIbPlay.setOnClickListener(null);
    viewIbPlay = null;
    viewTxtLikesCount.setOnClickListener(null);
    viewTxtLikesCount = null;
    viewTxtCommentsCount.setOnClickListener(null);
    viewTxtCommentsCount = null;
    viewIcShareIcon.setOnClickListener(null);
    viewIcShareIcon = null;
    viewIvMoreOption.setOnClickListener(null);
    viewIvMoreOption = null;
    viewTxtReport.setOnClickListener(null);
    viewTxtReport = null;
    viewTxtBlock.setOnClickListener(null);
    viewTxtBlock = null;
    viewTxtGoToProfile.setOnClickListener(null);
    viewTxtGoToProfile = null;
    viewIvCompliment.setOnClickListener(null);
    viewIvCompliment = null;
    viewRlTalentCompliment.setOnClickListener(null);
    viewRlTalentCompliment = null;
    // viewLlCompliments is released like the others even though there was no fragment field to
    // clear for it above.
    viewLlCompliments.setOnClickListener(null);
    viewLlCompliments = null;
  }
}
