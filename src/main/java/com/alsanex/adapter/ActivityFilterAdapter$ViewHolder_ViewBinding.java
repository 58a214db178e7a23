/*
 * Binds the filter row holder's text and tick views by id and clears them again on unbind.
 */
package com.alsanex.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.textstyle.RegularTextView;

public class ActivityFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActivityFilterAdapter.ViewHolder target;

  public ActivityFilterAdapter$ViewHolder_ViewBinding(ActivityFilterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or if the view has
    // another type.
    target.txtActivityFilter = Utils.findRequiredViewAsType(source, R.id.txt_activity_filter, "field 'txtActivityFilter'", RegularTextView.class);
    target.ivTick = Utils.findRequiredViewAsType(source, R.id.iv_tick, "field 'ivTick'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityFilterAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtActivityFilter = null;
    target.ivTick = null;
  }
}
