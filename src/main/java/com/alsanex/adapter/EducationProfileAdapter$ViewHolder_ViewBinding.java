/*
 * Connects an EducationProfileAdapter.ViewHolder to the nine views of one profile education row,
 * and releases them again. The constructor looks up each view by id in the row's root, checks that
 * it can be cast to the field's class, and stores it in the holder. ButterKnife.bind in the
 * holder's constructor creates this object, so every lookup happens when the holder is built.
 * unbind nulls the same nine fields.
 */
package com.alsanex.adapter;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.alsanex.R;
import com.alsanex.textstyle.RegularTextView;

public class EducationProfileAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EducationProfileAdapter.ViewHolder target;

  public EducationProfileAdapter$ViewHolder_ViewBinding(EducationProfileAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view that cannot be cast to the requested class, throws
    // IllegalStateException here, naming the field from the description string.
    target.etInstituteName = Utils.findRequiredViewAsType(source, R.id.et_institute_name, "field 'etInstituteName'", AutoCompleteTextView.class);
    target.etYearOfCompletion = Utils.findRequiredViewAsType(source, R.id.et_year_of_completion, "field 'etYearOfCompletion'", TextInputEditText.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.rlEditEducation = Utils.findRequiredViewAsType(source, R.id.rl_edit_education, "field 'rlEditEducation'", RelativeLayout.class);
    target.tvInstitute = Utils.findRequiredViewAsType(source, R.id.tv_institute, "field 'tvInstitute'", RegularTextView.class);
    target.tvYearOfCompletion = Utils.findRequiredViewAsType(source, R.id.tv_year_of_completion, "field 'tvYearOfCompletion'", RegularTextView.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.rlViewEducation = Utils.findRequiredViewAsType(source, R.id.rl_view_education, "field 'rlViewEducation'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EducationProfileAdapter.ViewHolder target = this.target;
    // unbind works once: the target is cleared before the fields, so a repeated call throws
    // instead of reaching a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInstituteName = null;
    target.etYearOfCompletion = null;
    target.ivCheck = null;
    target.rlEditEducation = null;
    target.tvInstitute = null;
    target.tvYearOfCompletion = null;
    target.ivCancel = null;
    target.ivEdit = null;
    target.rlViewEducation = null;
  }
}
