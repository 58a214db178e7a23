/*
 * Connects the language name, delete button, four proficiency labels and proficiency seek bar of a
 * language row to its view holder fields, and clears them again on unbind. Each view is looked up
 * by id in the row view. A lookup fails, naming the field, if the view is missing or not of the
 * expected type.
 */
package com.alsanex.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class LanguageProficiencyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LanguageProficiencyAdapter.ViewHolder target;

  @UiThread
  public LanguageProficiencyAdapter$ViewHolder_ViewBinding(LanguageProficiencyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtLanguage = Utils.findRequiredViewAsType(source, R.id.txt_language, "field 'txtLanguage'", TextView.class);
    target.ibDelete = Utils.findRequiredViewAsType(source, R.id.ib_delete, "field 'ibDelete'", ImageButton.class);
    target.txtBeginner = Utils.findRequiredViewAsType(source, R.id.txt_beginner, "field 'txtBeginner'", TextView.class);
    target.txtControversial = Utils.findRequiredViewAsType(source, R.id.txt_controversial, "field 'txtControversial'", TextView.class);
    target.txtFluent = Utils.findRequiredViewAsType(source, R.id.txt_fluent, "field 'txtFluent'", TextView.class);
    target.txtNative = Utils.findRequiredViewAsType(source, R.id.txt_native, "field 'txtNative'", TextView.class);
    // The view under this id must be a SeekBar or a subclass, or the lookup fails.
    target.seekBarProficiency = Utils.findRequiredViewAsType(source, R.id.seek_bar_proficiency, "field 'seekBarProficiency'", SeekBar.class);
  }

  @Override
  public void unbind() {
    LanguageProficiencyAdapter.ViewHolder target = this.target;
    // Unbind can run only once; a second call sees a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLanguage = null;
    target.ibDelete = null;
    target.txtBeginner = null;
    target.txtControversial = null;
    target.txtFluent = null;
    target.txtNative = null;
    target.seekBarProficiency = null;
  }
}
