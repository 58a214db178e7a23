/*
 * Connects a ClaimAlsanexIdActivity to its layout. The constructor looks up four views by id and
 * stores them in the activity's fields, and routes taps on the next and decline views to the
 * activity's onClick. unbind undoes all of this and may run only once per binding.
 */
package com.alsanex.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class ClaimAlsanexIdActivity_ViewBinding implements Unbinder {
  private ClaimAlsanexIdActivity target;

  /**
   * Both click views are held here rather than on the activity, so unbind can remove their
   * listeners later.
   */
  private View nextView;

  private View declineView;

  @UiThread
  public ClaimAlsanexIdActivity_ViewBinding(final ClaimAlsanexIdActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // has another type, so the layout and the fields must stay in step.
    target.tvAlsanexId = Utils.findRequiredViewAsType(source, R.id.tv_alsanex_id, "field 'tvAlsanexId'", TextView.class);
    target.etAlsanexId = Utils.findRequiredViewAsType(source, R.id.et_alsanex_id, "field 'etAlsanexId'", AppCompatEditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_next, "method 'onClick'");
    nextView = view;
    // The debouncing listener drops rapid repeat taps. Both views share onClick and pass
    // themselves as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_decline, "method 'onClick'");
    declineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClaimAlsanexIdActivity target = this.target;
    // Target is cleared on the first unbind, so a second call throws instead of touching fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAlsanexId = null;
    target.etAlsanexId = null;
    target.tvName = null;
    target.ivUser = null;

    nextView.setOnClickListener(null);
    nextView = null;
    declineView.setOnClickListener(null);
    declineView = null;
  }
}
