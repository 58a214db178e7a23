/*
 * Connects the verification screen's layout views to the activity's fields and sends clicks on the
 * accept card and decline text to onViewClicked. The constructor looks up each view by id and
 * fails if a required view is missing or has the wrong type. Only the two clickable views are
 * kept, so that unbind can remove their listeners; llBottom and the answer views are assigned
 * without listeners. unbind nulls every bound field and both listeners once, and a second call
 * throws.
 */
package com.alsanex.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.helpers.SquareImageView;
import com.alsanex.textstyle.BoldTextView;
import com.alsanex.textstyle.RegularTextView;

public class VerificationActivity_ViewBinding implements Unbinder {
  private VerificationActivity target;

  private View cardAcceptView;

  private View txtDeclineView;

  public VerificationActivity_ViewBinding(final VerificationActivity target, View source) {
    this.target = target;

    View view;
    // The same view instance is cast into the field, remembered for unbind and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.card_accept, "field 'cardAccept' and method 'onViewClicked'");
    target.cardAccept = Utils.castView(view, R.id.card_accept, "field 'cardAccept'", CardView.class);
    cardAcceptView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap on accept does not
    // send two verification requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtQuestopnFile = Utils.findRequiredViewAsType(source, R.id.txt_questopn_file, "field 'txtQuestopnFile'", RegularTextView.class);
    target.ivVerify = Utils.findRequiredViewAsType(source, R.id.iv_verify, "field 'ivVerify'", SquareImageView.class);
    target.txtQuestionText = Utils.findRequiredViewAsType(source, R.id.txt_question_text, "field 'txtQuestionText'", RegularTextView.class);
    target.txtAnswer = Utils.findRequiredViewAsType(source, R.id.txt_answer, "field 'txtAnswer'", RegularTextView.class);
    view = Utils.findRequiredView(source, R.id.txt_decline, "field 'txtDecline' and method 'onViewClicked'");
    target.txtDecline = Utils.castView(view, R.id.txt_decline, "field 'txtDecline'", BoldTextView.class);
    txtDeclineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VerificationActivity target = this.target;
    // The null target marks bindings that were already cleared, so a repeat unbind fails instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardAccept = null;
    target.txtQuestopnFile = null;
    target.ivVerify = null;
    target.txtQuestionText = null;
    target.txtAnswer = null;
    target.txtDecline = null;
    target.llBottom = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listener classes.
    cardAcceptView.setOnClickListener(null);
    cardAcceptView = null;
    txtDeclineView.setOnClickListener(null);
    txtDeclineView = null;
  }
}
