/*
 * Binds six views of an education row to its holder and releases them again. Five views are found
 * by id and cast to their declared types. The separator is a plain View, so it is looked up
 * without a cast. Each lookup throws when its id is absent, and names the field in the message.
 */
package com.alsanex.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class ProfileInstitutesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProfileInstitutesAdapter.ViewHolder target;

  public ProfileInstitutesAdapter$ViewHolder_ViewBinding(ProfileInstitutesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtInstituteName = Utils.findRequiredViewAsType(source, R.id.txt_institute_name, "field 'txtInstituteName'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    target.txtCourse = Utils.findRequiredViewAsType(source, R.id.txt_course, "field 'txtCourse'", TextView.class);
    target.txtCourseValue = Utils.findRequiredViewAsType(source, R.id.txt_course_value, "field 'txtCourseValue'", TextView.class);
    target.llCourse = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'llCourse'", LinearLayout.class);
    target.seperator = Utils.findRequiredView(source, R.id.seperator, "field 'seperator'");
  }

  @Override
  public void unbind() {
    ProfileInstitutesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later unbind finds it null and throws instead of
    // running again.
    this.target = null;

    target.txtInstituteName = null;
    target.txtLocation = null;
    target.txtCourse = null;
    target.txtCourseValue = null;
    target.llCourse = null;
    target.seperator = null;
  }
}
