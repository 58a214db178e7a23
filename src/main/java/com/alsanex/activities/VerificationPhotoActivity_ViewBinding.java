/*
 * Attaches seven views of the verification layout to VerificationPhotoActivity's fields. The
 * upload text goes to onUploadClick and the action button to onActionButtonClick. unbind, allowed
 * only once, clears those fields and removes both listeners.
 */
package com.alsanex.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class VerificationPhotoActivity_ViewBinding implements Unbinder {
  private VerificationPhotoActivity target;

  /**
   * Both click views are kept so unbind can still detach their listeners after the activity's
   * fields have been cleared.
   */
  private View uploadView;

  private View actionButtonView;

  public VerificationPhotoActivity_ViewBinding(final VerificationPhotoActivity target,
      View source) {
    this.target = target;

    View view;
    target.mUploadQuestionTextView = Utils.findRequiredViewAsType(source, R.id.tv_upload_question, "field 'mUploadQuestionTextView'", TextView.class);
    target.mQuestionTextView = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'mQuestionTextView'", TextView.class);
    // The view is found once, cast into the typed field and reused for the listener, so the field
    // and the click source are the same object.
    view = Utils.findRequiredView(source, R.id.tv_upload, "field 'mUploadTextView' and method 'onUploadClick'");
    target.mUploadTextView = Utils.castView(view, R.id.tv_upload, "field 'mUploadTextView'", TextView.class);
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUploadClick();
      }
    });
    target.mCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_circle_question_count_upload, "field 'mCountTextView'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    target.mAnswerEditText = Utils.findRequiredViewAsType(source, R.id.et_answer_text, "field 'mAnswerEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.action_button, "field 'mActionButton' and method 'onActionButtonClick'");
    target.mActionButton = Utils.castView(view, R.id.action_button, "field 'mActionButton'", Button.class);
    actionButtonView = view;
    // The debouncing listener ignores repeat clicks until the first has been handled, which keeps
    // quick double taps from starting two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    VerificationPhotoActivity target = this.target;
    // A second unbind throws instead of running on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUploadQuestionTextView = null;
    target.mQuestionTextView = null;
    target.mUploadTextView = null;
    target.mCountTextView = null;
    target.mImageView = null;
    target.mAnswerEditText = null;
    target.mActionButton = null;

    // Listeners are removed so the views no longer refer to the activity once it is unbound.
    uploadView.setOnClickListener(null);
    uploadView = null;
    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
  }
}
