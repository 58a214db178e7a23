/*
 * Finds the image, title and description views of a USA explanation item by id and stores them in
 * USAExplainationsAdapter.ViewHolder. A missing or wrongly typed view makes construction fail.
 * Unbind releases them once and throws if called again after the target was cleared.
 */
package com.alsanex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class USAExplainationsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private USAExplainationsAdapter.ViewHolder target;

  public USAExplainationsAdapter$ViewHolder_ViewBinding(USAExplainationsAdapter.ViewHolder target, View source
  ) {
    this.target = target;

    target.ivUsaExp = Utils.findRequiredViewAsType(source, R.id.iv_usa_exp, "field 'ivUsaExp'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    USAExplainationsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUsaExp = null;
    target.txtTitle = null;
    target.txtDescription = null;
  }
}
