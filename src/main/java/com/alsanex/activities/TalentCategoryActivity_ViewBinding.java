/*
 * Binds the rv_categories RecyclerView of a TalentCategoryActivity layout into its rvCategories
 * field and clears that field again on unbind.
 */
package com.alsanex.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class TalentCategoryActivity_ViewBinding implements Unbinder {
  private TalentCategoryActivity target;

  public TalentCategoryActivity_ViewBinding(TalentCategoryActivity target, View source) {
    this.target = target;

    target.rvCategories = Utils.findRequiredViewAsType(source, R.id.rv_categories, "field 'rvCategories'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TalentCategoryActivity target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategories = null;
  }
}
