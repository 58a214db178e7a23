/*
 * Connects SelectInstituteActivity to its layout. The constructor finds each required view by id
 * in source and stores it in the activity's fields. It wires the add-institute text and the
 * continue card to debounced listeners that call txt_add_new_institute and card_continue. unbind
 * clears the fields and the listeners and can run only once.
 */
package com.alsanex.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class SelectInstituteActivity_ViewBinding implements Unbinder {
  private SelectInstituteActivity target;

  /**
   * These two references let unbind detach the listeners after the activity's fields have been
   * cleared.
   */
  private View txtAddNewInstituteView;

  private View cardContinueView;

  public SelectInstituteActivity_ViewBinding(final SelectInstituteActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.rvInstitute = Utils.findRequiredViewAsType(source, R.id.rv_institute, "field 'rvInstitute'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_add_new_institute, "field 'txtAddNewInstitute' and method 'txt_add_new_institute'");
    target.txtAddNewInstitute = Utils.castView(view, R.id.txt_add_new_institute, "field 'txtAddNewInstitute'", TextView.class);
    txtAddNewInstituteView = view;
    // The debouncing listener ignores taps that follow quickly on an earlier one, so a double tap
    // does not start AddInstituteActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.txt_add_new_institute();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_continue, "field 'cardContinue' and method 'card_continue'");
    target.cardContinue = Utils.castView(view, R.id.card_continue, "field 'cardContinue'", CardView.class);
    cardContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.card_continue();
      }
    });
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SelectInstituteActivity target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.rvInstitute = null;
    target.txtAddNewInstitute = null;
    target.cardContinue = null;
    target.rlMain = null;

    txtAddNewInstituteView.setOnClickListener(null);
    txtAddNewInstituteView = null;
    cardContinueView.setOnClickListener(null);
    cardContinueView = null;
  }
}
