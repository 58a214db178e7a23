/*
 * Connects an EducationAdapter.ViewHolder to the views of one education row. The constructor looks
 * up twelve views by id in the row's root view and stores each in the matching holder field.
 * unbind clears those fields again. ButterKnife.bind in the holder's constructor creates this
 * object, so the lookups run once per holder, before any data is bound. The held target reference
 * also serves as the flag that tells a first unbind call from a repeat.
 */
package com.alsanex.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class EducationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EducationAdapter.ViewHolder target;

  public EducationAdapter$ViewHolder_ViewBinding(EducationAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field given in the quoted description,
    // when the id is missing from the layout or the view cannot be cast to the requested class. A
    // layout change therefore fails here, not later as a NullPointerException.
    target.txtInstituteName = Utils.findRequiredViewAsType(source, R.id.txt_institute_name, "field 'txtInstituteName'", TextView.class);
    target.ibMenu = Utils.findRequiredViewAsType(source, R.id.ib_menu, "field 'ibMenu'", ImageButton.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    target.txtBranch = Utils.findRequiredViewAsType(source, R.id.txt_branch, "field 'txtBranch'", TextView.class);
    target.txtDegree = Utils.findRequiredViewAsType(source, R.id.txt_degree, "field 'txtDegree'", TextView.class);
    target.txtPassingYear = Utils.findRequiredViewAsType(source, R.id.txt_passing_year, "field 'txtPassingYear'", TextView.class);
    target.llCourse = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'llCourse'", LinearLayout.class);
    target.txtNext = Utils.findRequiredViewAsType(source, R.id.txt_next, "field 'txtNext'", TextView.class);
    target.cardAddCourse = Utils.findRequiredViewAsType(source, R.id.card_add_course, "field 'cardAddCourse'", CardView.class);
    target.rlAddCourse = Utils.findRequiredViewAsType(source, R.id.rl_add_course, "field 'rlAddCourse'", RelativeLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.txtPleaseAddCourse = Utils.findRequiredViewAsType(source, R.id.txt_please_add_course, "field 'txtPleaseAddCourse'", TextView.class);
  }

  @Override
  public void unbind() {
    EducationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call stops at the check above instead of touching a
    // released holder.
    this.target = null;

    target.txtInstituteName = null;
    target.ibMenu = null;
    target.txtLocation = null;
    target.txtBranch = null;
    target.txtDegree = null;
    target.txtPassingYear = null;
    target.llCourse = null;
    target.txtNext = null;
    target.cardAddCourse = null;
    target.rlAddCourse = null;
    target.llMain = null;
    target.txtPleaseAddCourse = null;
  }
}
