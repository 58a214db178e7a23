/*
 * Connects the views of AreYouAStudentActivity's layout to its fields and sends two kinds of click
 * to it. unbind undoes all of this. The constructor looks up each id under source, casts the view
 * and stores it on the target. Clicks on tv_edit go to onClick(View), and clicks on card_continue
 * go to onViewClicked(). Both clicked views are also kept here, so unbind can remove their
 * listeners after the target's fields are cleared; unbind can succeed only once.
 */
package com.alsanex.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.textstyle.LightTextView;
import com.alsanex.textstyle.RegularTextView;

public class AreYouAStudentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is what marks the bindings as cleared.
   */
  private AreYouAStudentActivity target;

  /**
   * Kept apart from target.tvEdit so its listener can still be removed once unbind has nulled the
   * target's fields.
   */
  private View tvEditView;

  private View cardContinueView;

  public AreYouAStudentActivity_ViewBinding(AreYouAStudentActivity target, View source) {
    this.target = target;

    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    View view;
    // tv_edit is both a field and a click source, so it is looked up once, then cast and wired
    // from the same view; a missing id throws with this description in the message.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", RegularTextView.class);
    tvEditView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.gvStudent = Utils.findRequiredViewAsType(source, R.id.gv_student, "field 'gvStudent'", GridView.class);
    target.gvGender = Utils.findRequiredViewAsType(source, R.id.gv_gender, "field 'gvGender'", GridView.class);
    // card_continue's handler takes no argument, unlike tv_edit's, which receives the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.card_continue, "field 'cardContinue' and method 'onViewClicked'");
    target.cardContinue = Utils.castView(view, R.id.card_continue, "field 'cardContinue'", CardView.class);
    cardContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", LightTextView.class);
    target.llStudent = Utils.findRequiredViewAsType(source, R.id.ll_student, "field 'llStudent'", LinearLayout.class);
    target.txtDone = Utils.findRequiredViewAsType(source, R.id.txt_done, "field 'txtDone'", TextView.class);
  }

  @Override
  public void unbind() {
    AreYouAStudentActivity target = this.target;
    // A second unbind throws here instead of failing later on the nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUser = null;
    target.tvEdit = null;
    target.rlUser = null;
    target.edtName = null;
    target.gvStudent = null;
    target.gvGender = null;
    target.cardContinue = null;
    target.txtTitle = null;
    target.llStudent = null;
    target.txtDone = null;

    // Listeners are removed through the views kept by this binding, because the target's own
    // references were nulled just above.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    cardContinueView.setOnClickListener(null);
    cardContinueView = null;
  }
}
