/*
 * Binds CircleQuestionsFragment's recycler view, title and add button from the inflated layout and
 * wires the button's click to onAddQuestionClick. unbind clears those fields and the listener and
 * throws if called twice.
 */
package com.alsanex.fragments;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class CircleQuestionsFragment_ViewBinding implements Unbinder {
  private CircleQuestionsFragment target;

  private View addQuestionView;

  public CircleQuestionsFragment_ViewBinding(final CircleQuestionsFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the layout lacks the id or the view type differs.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_question, "field 'mAddQuestionButton' and method 'onAddQuestionClick'");
    target.mAddQuestionButton = Utils.castView(view, R.id.btn_add_question, "field 'mAddQuestionButton'", Button.class);
    // Held separately so unbind can remove the click listener after the fragment's field has been
    // nulled.
    addQuestionView = view;
    // Debouncing drops rapid repeat taps, so one burst resets the adapter only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddQuestionClick();
      }
    });
  }

  @Override
  public void unbind() {
    CircleQuestionsFragment target = this.target;
    // target doubles as the "still bound" flag; null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mTitleTextView = null;
    target.mAddQuestionButton = null;

    addQuestionView.setOnClickListener(null);
    addQuestionView = null;
  }
}
