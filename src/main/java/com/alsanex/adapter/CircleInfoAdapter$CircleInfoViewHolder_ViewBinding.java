/*
 * Connects a CircleInfoAdapter.CircleInfoViewHolder to its row layout for ButterKnife. The
 * constructor looks up eight views by id into the holder's fields, and unbind sets them back to
 * null. Every lookup is required and typed, so a missing id or a view of another class fails when
 * the holder is created, and the message names the field.
 */
package com.alsanex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.textstyle.RegularTextView;

public class CircleInfoAdapter$CircleInfoViewHolder_ViewBinding implements Unbinder {
  private CircleInfoAdapter.CircleInfoViewHolder target;

  public CircleInfoAdapter$CircleInfoViewHolder_ViewBinding(
      CircleInfoAdapter.CircleInfoViewHolder target, View source) {
    this.target = target;

    target.mCircleTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_circle_title, "field 'mCircleTitleTextView'", TextView.class);
    target.mCircleTopicTextView = Utils.findRequiredViewAsType(source, R.id.tv_topics, "field 'mCircleTopicTextView'", TextView.class);
    target.mQATextView = Utils.findRequiredViewAsType(source, R.id.tv_answer_question, "field 'mQATextView'", TextView.class);
    target.mTagsRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_tag, "field 'mTagsRelativeLayout'", RelativeLayout.class);
    target.mQARelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_question_answer, "field 'mQARelativeLayout'", RelativeLayout.class);
    target.mMoreImageView = Utils.findRequiredViewAsType(source, R.id.iv_more_option, "field 'mMoreImageView'", ImageView.class);
    target.txtEditTags = Utils.findRequiredViewAsType(source, R.id.txt_edit_tags, "field 'txtEditTags'", RegularTextView.class);
    target.txtEditQuestion = Utils.findRequiredViewAsType(source, R.id.txt_edit_question, "field 'txtEditQuestion'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a repeated unbind throw instead of running again. The holder's
    // fields are nulled afterwards so the holder no longer references the row views.
    CircleInfoAdapter.CircleInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCircleTitleTextView = null;
    target.mCircleTopicTextView = null;
    target.mQATextView = null;
    target.mTagsRelativeLayout = null;
    target.mQARelativeLayout = null;
    target.mMoreImageView = null;
    target.txtEditTags = null;
    target.txtEditQuestion = null;
  }
}
