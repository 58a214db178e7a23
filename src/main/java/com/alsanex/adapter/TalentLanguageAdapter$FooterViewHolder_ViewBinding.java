/*
 * Binds the footer row's "add other language" text view into
 * TalentLanguageAdapter.FooterViewHolder and releases it again. The constructor looks the view up
 * by id in the row layout, and unbind clears both the holder reference and the field.
 */
package com.alsanex.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class TalentLanguageAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private TalentLanguageAdapter.FooterViewHolder target;

  public TalentLanguageAdapter$FooterViewHolder_ViewBinding(TalentLanguageAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    target.txtAddOtherLanguage = Utils.findRequiredViewAsType(source, R.id.txt_add_other_language, "field 'txtAddOtherLanguage'", TextView.class);
  }

  @Override
  public void unbind() {
    TalentLanguageAdapter.FooterViewHolder target = this.target;
    // A second unbind finds the reference already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAddOtherLanguage = null;
  }
}
