/*
 * Wires the language name text and the radio button of a language row layout into
 * TalentLanguageAdapter.NormalViewHolder, and later nulls them. Unbind may run only once, since it
 * clears the stored target before releasing the fields.
 */
package com.alsanex.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class TalentLanguageAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private TalentLanguageAdapter.NormalViewHolder target;

  public TalentLanguageAdapter$NormalViewHolder_ViewBinding(TalentLanguageAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception naming the field if the layout lacks this id or the view has another
    // type.
    target.txtLanguage = Utils.findRequiredViewAsType(source, R.id.txt_language, "field 'txtLanguage'", TextView.class);
    target.radioBtn = Utils.findRequiredViewAsType(source, R.id.radio_btn, "field 'radioBtn'", RadioButton.class);
  }

  @Override
  public void unbind() {
    TalentLanguageAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLanguage = null;
    target.radioBtn = null;
  }
}
