/*
 * Connects the seven views of a question row to a CircleQuestionAdapter.QuestionViewHolder and
 * disconnects them again. The constructor finds each view by id inside source and requires that it
 * exists with the expected type: two TextViews, two TextInputEditTexts, an ImageView, a Switch and
 * a LinearLayout. unbind first clears its own reference to the holder and then nulls every field.
 * Because of this order, a second unbind throws IllegalStateException rather than touching a
 * holder it no longer owns.
 */
package com.alsanex.adapter;

import com.google.android.material.textfield.TextInputEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class CircleQuestionAdapter$QuestionViewHolder_ViewBinding implements Unbinder {
  private CircleQuestionAdapter.QuestionViewHolder target;

  public CircleQuestionAdapter$QuestionViewHolder_ViewBinding(CircleQuestionAdapter.QuestionViewHolder target,
      View source) {
    this.target = target;

    target.mAddQuestion = Utils.findRequiredViewAsType(source, R.id.tv_add_question, "field 'mAddQuestion'", TextView.class);
    target.mQuestionCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_circle_question_count, "field 'mQuestionCountTextView'", TextView.class);
    target.mEditQuestion = Utils.findRequiredViewAsType(source, R.id.et_question, "field 'mEditQuestion'", TextInputEditText.class);
    target.mEditAnswerType = Utils.findRequiredViewAsType(source, R.id.et_answer_type, "field 'mEditAnswerType'", TextInputEditText.class);
    target.mDeleteImageView = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mDeleteImageView'", ImageView.class);
    target.mRequiredSwith = Utils.findRequiredViewAsType(source, R.id.switch_required_question, "field 'mRequiredSwith'", Switch.class);
    // This LinearLayout is the container into which the adapter adds and removes dropdown option
    // rows.
    target.mAnswerTypeLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_answer_type, "field 'mAnswerTypeLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CircleQuestionAdapter.QuestionViewHolder target = this.target;
    // The target reference doubles as the "still bound" flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddQuestion = null;
    target.mQuestionCountTextView = null;
    target.mEditQuestion = null;
    target.mEditAnswerType = null;
    target.mDeleteImageView = null;
    target.mRequiredSwith = null;
    target.mAnswerTypeLinearLayout = null;
  }
}
