/*
 * Wires PersonalInformationActivity's title, name field, gender and student grids, done label and
 * continue card to views found in the source hierarchy. Only the continue card gets a listener, a
 * debouncing one that calls onViewClicked, so the submit path begins there. unbind reverses every
 * assignment, removes that listener and throws if it is called a second time.
 */
package com.alsanex.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.textstyle.LightTextView;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  private PersonalInformationActivity target;

  private View cardContinueView;

  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", LightTextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.gvGender = Utils.findRequiredViewAsType(source, R.id.gv_gender, "field 'gvGender'", GridView.class);
    target.txtDone = Utils.findRequiredViewAsType(source, R.id.txt_done, "field 'txtDone'", TextView.class);
    // Looked up as a plain View first, so the same instance serves both the typed field and the
    // click listener. The description string names both uses for the error raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.card_continue, "field 'cardContinue' and method 'onViewClicked'");
    target.cardContinue = Utils.castView(view, R.id.card_continue, "field 'cardContinue'", CardView.class);
    cardContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.gvStudent = Utils.findRequiredViewAsType(source, R.id.gv_student, "field 'gvStudent'", GridView.class);
  }

  @Override
  public void unbind() {
    PersonalInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.edtName = null;
    target.gvGender = null;
    target.txtDone = null;
    target.cardContinue = null;
    target.gvStudent = null;

    // The listener is removed through the kept view reference, because the activity's field was
    // already nulled above.
    cardContinueView.setOnClickListener(null);
    cardContinueView = null;
  }
}
