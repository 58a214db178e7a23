/*
 * Connects AddValidationFragment to its inflated layout: the constructor looks up each required
 * view by ID, checks its type, stores it in the fragment's fields and attaches click handlers.
 * Three of the views get debounced listeners that call the fragment's onAskQuestionClick,
 * onUploadClick and onSkipClick. Those views are kept here, and unbind() detaches their listeners
 * and nulls every fragment field. unbind() may run only once.
 */
package com.alsanex.fragments;

import com.google.android.material.textfield.TextInputEditText;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class AddValidationFragment_ViewBinding implements Unbinder {
  /**
   * Holds a value from construction until unbind(), where setting it to null marks the bindings as
   * cleared.
   */
  private AddValidationFragment target;

  /**
   * These three views are kept only so that unbind() can remove their click listeners.
   */
  private View askQuestionView;
  private View uploadView;
  private View skipView;

  public AddValidationFragment_ViewBinding(final AddValidationFragment target, View source) {
    this.target = target;

    // The description string names the field and method, and it appears in the error thrown when
    // the ID is missing from the layout.
    View view = Utils.findRequiredView(source, R.id.cv_ask_question, "field 'mAskQuestionCardView' and method 'onAskQuestionClick'");
    target.mAskQuestionCardView = Utils.castView(view, R.id.cv_ask_question, "field 'mAskQuestionCardView'", CardView.class);
    askQuestionView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick forwards to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAskQuestionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_upload, "field 'mUploadCardView' and method 'onUploadClick'");
    target.mUploadCardView = Utils.castView(view, R.id.cv_upload, "field 'mUploadCardView'", CardView.class);
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadClick();
      }
    });
    // Views without click handlers are found and type-checked in one call, and no reference is
    // kept here.
    target.mAddQuestionLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_add_question, "field 'mAddQuestionLinearLayout'", LinearLayout.class);
    target.mUploadLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_upload_file, "field 'mUploadLinearLayout'", LinearLayout.class);
    target.mQuestionUploadEditText = Utils.findRequiredViewAsType(source, R.id.et_question_upload, "field 'mQuestionUploadEditText'", TextInputEditText.class);
    target.mQuestionEditText = Utils.findRequiredViewAsType(source, R.id.et_question, "field 'mQuestionEditText'", TextInputEditText.class);
    target.mCircleQuestionCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_circle_question_count, "field 'mCircleQuestionCountTextView'", TextView.class);
    target.mCircleQuestionCountUploadTextView = Utils.findRequiredViewAsType(source, R.id.tv_circle_question_count_upload, "field 'mCircleQuestionCountUploadTextView'", TextView.class);
    // tv_skip has a click method but no field in the fragment, so only the listener is attached.
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onSkipClick'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddValidationFragment target = this.target;
    // A second unbind() call throws here instead of dereferencing the already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAskQuestionCardView = null;
    target.mUploadCardView = null;
    target.mAddQuestionLinearLayout = null;
    target.mUploadLinearLayout = null;
    target.mQuestionUploadEditText = null;
    target.mQuestionEditText = null;
    target.mCircleQuestionCountTextView = null;
    target.mCircleQuestionCountUploadTextView = null;

    // Removing the listeners drops the anonymous classes' references to the fragment held by these
    // views.
    askQuestionView.setOnClickListener(null);
    askQuestionView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
