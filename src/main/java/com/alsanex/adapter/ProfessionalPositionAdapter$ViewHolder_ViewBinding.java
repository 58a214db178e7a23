/*
 * Ties the three text views of a position row to its holder and clears them again. The constructor
 * looks up each view by id and throws if one is missing. Unbind may run only once per binding; a
 * second call throws IllegalStateException.
 */
package com.alsanex.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class ProfessionalPositionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProfessionalPositionAdapter.ViewHolder target;

  public ProfessionalPositionAdapter$ViewHolder_ViewBinding(
      ProfessionalPositionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtInstituteName = Utils.findRequiredViewAsType(source, R.id.txt_institute_name, "field 'txtInstituteName'", TextView.class);
    target.txt_graduate = Utils.findRequiredViewAsType(source, R.id.txt_graduate, "field 'txt_graduate'", TextView.class);
    target.txt_location = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txt_location'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfessionalPositionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtInstituteName = null;
    target.txt_graduate = null;
    target.txt_location = null;
  }
}
