/*
 * Connects a SelectInstitutesAdapter.ViewHolder to the child views of one inflated row. The
 * constructor looks up each required view by id and assigns it to the matching holder field, and
 * unbind later drops those references. Each binding instance serves one holder and can be unbound
 * only once.
 */
package com.alsanex.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.textstyle.RegularTextView;

public class SelectInstitutesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind call is detected.
   */
  private SelectInstitutesAdapter.ViewHolder target;

  public SelectInstitutesAdapter$ViewHolder_ViewBinding(SelectInstitutesAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source and the view to be of the given class. The
    // quoted text names the field in the error raised when either check fails.
    target.txtInstituteName = Utils.findRequiredViewAsType(source, R.id.txt_institute_name, "field 'txtInstituteName'", RegularTextView.class);
    target.ibDeleteInstitute = Utils.findRequiredViewAsType(source, R.id.ib_delete_institute, "field 'ibDeleteInstitute'", ImageButton.class);
    target.yearSpinner = Utils.findRequiredViewAsType(source, R.id.year_spinner, "field 'yearSpinner'", Spinner.class);
    target.txt_institute_name_year = Utils.findRequiredViewAsType(source, R.id.txt_institute_name_year, "field 'txt_institute_name_year'", TextView.class);
    target.ll_year = Utils.findRequiredViewAsType(source, R.id.ll_year, "field 'll_year'", LinearLayout.class);
    target.rl_institutes = Utils.findRequiredViewAsType(source, R.id.rl_institutes, "field 'rl_institutes'", RelativeLayout.class);
    // viewLine is fetched as a plain View, so no type check is made for it.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    SelectInstitutesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so this binding counts as spent from
    // here on.
    this.target = null;

    target.txtInstituteName = null;
    target.ibDeleteInstitute = null;
    target.yearSpinner = null;
    target.txt_institute_name_year = null;
    target.ll_year = null;
    target.rl_institutes = null;
    target.viewLine = null;
  }
}
