/*
 * Connects AnswerQuestionActivity to its layout: the constructor finds txtTitle and rvQuestions by
 * id and sends clicks on the continue card to onViewClicked through a debouncing listener. unbind
 * nulls those fields and detaches the listener, and it may succeed only once.
 */
package com.alsanex.activities;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class AnswerQuestionActivity_ViewBinding implements Unbinder {
  private AnswerQuestionActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View cardContinueView;

  public AnswerQuestionActivity_ViewBinding(final AnswerQuestionActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.rvQuestions = Utils.findRequiredViewAsType(source, R.id.rv_questions, "field 'rvQuestions'", RecyclerView.class);
    // Only the view is required here. It is not cast, because the method binding needs nothing
    // beyond a View.
    view = Utils.findRequiredView(source, R.id.card_continue, "method 'onViewClicked'");
    cardContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AnswerQuestionActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.rvQuestions = null;

    cardContinueView.setOnClickListener(null);
    cardContinueView = null;
  }
}
