/*
 * Connects an AnswerQuestionsAdapter.ViewHolder to its row layout for ButterKnife. The constructor
 * looks up six views by id and stores them in the holder's fields, and unbind clears them again.
 * Each lookup is required and typed, so a layout missing one of these ids fails when the holder is
 * bound, and the error names the quoted field.
 */
package com.alsanex.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.textstyle.LightTextView;

public class AnswerQuestionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnswerQuestionsAdapter.ViewHolder target;

  public AnswerQuestionsAdapter$ViewHolder_ViewBinding(AnswerQuestionsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtQuestion = Utils.findRequiredViewAsType(source, R.id.txt_question, "field 'txtQuestion'", TextView.class);
    target.edtAnswer = Utils.findRequiredViewAsType(source, R.id.edt_answer, "field 'edtAnswer'", EditText.class);
    target.ll_text = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'll_text'", LinearLayout.class);
    target.ll_dropdown = Utils.findRequiredViewAsType(source, R.id.ll_dropdown, "field 'll_dropdown'", LinearLayout.class);
    target.spinner_answer = Utils.findRequiredViewAsType(source, R.id.spinner_answer, "field 'spinner_answer'", Spinner.class);
    target.txtWordCount = Utils.findRequiredViewAsType(source, R.id.txt_word_count, "field 'txtWordCount'", LightTextView.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws, so a binding can be cleared only once.
    // The reference is nulled before the fields are.
    AnswerQuestionsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtQuestion = null;
    target.edtAnswer = null;
    target.ll_text = null;
    target.ll_dropdown = null;
    target.spinner_answer = null;
    target.txtWordCount = null;
  }
}
